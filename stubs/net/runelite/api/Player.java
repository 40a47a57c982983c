package net.runelite.api;

import net.runelite.api.coords.WorldPoint;

/** Stand-in for the local player: animation (-1 for none), moving, interacting and place, set by a driver. */
public class Player {
    public int animation = -1;
    public boolean moving;
    public NPC interacting;
    public WorldPoint worldLocation = new WorldPoint(0, 0, 0);

    public int getAnimation() {
        return animation;
    }

    public boolean isAnimating() {
        return animation != -1;
    }

    public boolean isMoving() {
        return moving;
    }

    public boolean isIdle() {
        return !moving && !isAnimating();
    }

    public NPC getInteracting() {
        return interacting;
    }

    public WorldPoint getWorldLocation() {
        return worldLocation;
    }
}
