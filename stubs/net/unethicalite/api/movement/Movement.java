package net.unethicalite.api.movement;

import net.runelite.api.Client;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.api.entities.Players;

/** Stand-in for walking: the destination of the stand-in client; a new destination is recorded. */
public class Movement {
    public static WorldPoint getDestination() {
        return Client.current().destination;
    }

    public static void setDestination(WorldPoint destination) {
        Client.current().destination = destination;
        Client.current().record("walk " + destination);
    }

    /** Whether a new walk may be given: the player is not walking. */
    public static boolean shouldWalk() {
        return !Players.getLocal().isMoving();
    }
}
