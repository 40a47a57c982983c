package net.unethicalite.api.entities;

import net.runelite.api.Client;
import net.runelite.api.SceneEntity;
import net.runelite.api.TileObject;

/** Stand-in for the objects of the scene: those of the stand-in client. */
public class TileObjects {
    public static TileObject getNearest(int... ids) {
        return SceneEntity.getNearest(Client.current().objects, ids);
    }
}
