package net.runelite.api;

import java.awt.Shape;

import net.runelite.api.coords.WorldPoint;

/** Stand-in for a game object in the scene, with the clickbox a driver gives it on the game's image. */
public class TileObject extends SceneEntity {
    public Shape clickbox;

    public TileObject(int id, WorldPoint worldLocation) {
        super("object", id, worldLocation);
    }

    public Shape getClickbox() {
        return clickbox;
    }
}
