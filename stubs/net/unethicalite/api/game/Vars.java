package net.unethicalite.api.game;

import net.runelite.api.Client;

/** Stand-in for the game's variables: the varbits of the stand-in client, 0 when unset. */
public class Vars {
    public static int getBit(int varbit) {
        return Client.current().varbits.getOrDefault(varbit, 0);
    }
}
