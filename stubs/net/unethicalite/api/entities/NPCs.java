package net.unethicalite.api.entities;

import net.runelite.api.Client;
import net.runelite.api.NPC;
import net.runelite.api.SceneEntity;

/** Stand-in for the NPCs of the scene: those of the stand-in client. */
public class NPCs {
    public static NPC getNearest(int... ids) {
        return SceneEntity.getNearest(Client.current().npcs, ids);
    }
}
