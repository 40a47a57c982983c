package net.runelite.api;

import java.awt.Shape;

import net.runelite.api.coords.WorldPoint;

/** Stand-in for a game object in the scene: its id, place and clickbox; interactions are recorded. */
public class TileObject {
    private final int id;
    private final WorldPoint worldLocation;
    public Shape clickbox;

    public TileObject(int id, WorldPoint worldLocation) {
        this.id = id;
        this.worldLocation = worldLocation;
    }

    public int getId() {
        return id;
    }

    public WorldPoint getWorldLocation() {
        return worldLocation;
    }

    public Shape getClickbox() {
        return clickbox;
    }

    public void interact(String action) {
        Client.current().record("object " + id + " " + action);
    }
}
