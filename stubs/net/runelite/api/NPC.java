package net.runelite.api;

import net.runelite.api.coords.WorldPoint;

/** Stand-in for an NPC in the scene. */
public class NPC extends SceneEntity {
    public NPC(int id, WorldPoint worldLocation) {
        super("npc", id, worldLocation);
    }
}
