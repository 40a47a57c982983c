package net.unethicalite.api.entities;

import java.util.Comparator;
import java.util.stream.IntStream;

import net.runelite.api.Client;
import net.runelite.api.TileObject;

/** Stand-in for the objects of the scene: those of the stand-in client. */
public class TileObjects {
    /** The object with one of the ids nearest to the local player, or null. */
    public static TileObject getNearest(int... ids) {
        return Client.current().objects.stream()
            .filter(object -> IntStream.of(ids).anyMatch(id -> id == object.getId()))
            .min(Comparator.comparingInt(object -> object.getWorldLocation().distanceTo(Players.getLocal().getWorldLocation())))
            .orElse(null);
    }
}
