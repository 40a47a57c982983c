package net.runelite.api;

import net.runelite.api.coords.WorldPoint;

/** Stand-in for an NPC in the scene: its id and place; interactions are recorded. */
public class NPC {
    private final int id;
    private final WorldPoint worldLocation;

    public NPC(int id, WorldPoint worldLocation) {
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
        Client.current().record("npc " + id + " " + action);
    }
}
