package net.unethicalite.api.entities;

import net.runelite.api.Client;
import net.runelite.api.Player;

/** Stand-in for the players of the scene: the local player of the stand-in client. */
public class Players {
    public static Player getLocal() {
        return Client.current().getLocalPlayer();
    }
}
