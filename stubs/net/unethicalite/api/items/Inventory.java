package net.unethicalite.api.items;

import net.runelite.api.Client;

/** Stand-in for the inventory: item counts of the stand-in client. */
public class Inventory {
    public static boolean contains(int itemId) {
        return getCount(itemId) > 0;
    }

    public static int getCount(int itemId) {
        return Client.current().inventory.getOrDefault(itemId, 0);
    }
}
