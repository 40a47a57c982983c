package net.unethicalite.api.items;

import net.runelite.api.Client;

/** Stand-in for the worn equipment: item counts of the stand-in client. */
public class Equipment {
    public static boolean contains(int itemId) {
        return Client.current().equipment.getOrDefault(itemId, 0) > 0;
    }
}
