package net.runelite.api;

import java.util.Comparator;
import java.util.List;
import java.util.stream.IntStream;

import net.runelite.api.coords.WorldPoint;

/** Stand-in: what the scene's objects and NPCs share, an id and a place; interactions are recorded. */
public abstract class SceneEntity {
    private final String kind;
    private final int id;
    private final WorldPoint worldLocation;

    protected SceneEntity(String kind, int id, WorldPoint worldLocation) {
        this.kind = kind;
        this.id = id;
        this.worldLocation = worldLocation;
    }

    public int getId() {
        return id;
    }

    public WorldPoint getWorldLocation() {
        return worldLocation;
    }

    public void interact(String action) {
        Client.current().record(kind + " " + id + " " + action);
    }

    /** The one with one of the ids nearest to the local player, or null. */
    public static <T extends SceneEntity> T getNearest(List<T> entities, int... ids) {
        WorldPoint player = Client.current().getLocalPlayer().getWorldLocation();
        return entities.stream()
            .filter(entity -> IntStream.of(ids).anyMatch(id -> id == entity.getId()))
            .min(Comparator.comparingInt(entity -> entity.getWorldLocation().distanceTo(player)))
            .orElse(null);
    }
}
