package net.unethicalite.api.entities;

import java.util.Comparator;
import java.util.stream.IntStream;

import net.runelite.api.Client;
import net.runelite.api.NPC;

/** Stand-in for the NPCs of the scene: those of the stand-in client. */
public class NPCs {
    /** The NPC with one of the ids nearest to the local player, or null. */
    public static NPC getNearest(int... ids) {
        return Client.current().npcs.stream()
            .filter(npc -> IntStream.of(ids).anyMatch(id -> id == npc.getId()))
            .min(Comparator.comparingInt(npc -> npc.getWorldLocation().distanceTo(Players.getLocal().getWorldLocation())))
            .orElse(null);
    }
}
