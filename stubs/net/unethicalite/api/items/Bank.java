package net.unethicalite.api.items;

import net.runelite.api.Client;

/** Stand-in for the bank: open or closed, and a withdraw moves items from the bank into the inventory. */
public class Bank {
    public static boolean isOpen() {
        return Client.current().bankOpen;
    }

    public static void close() {
        Client.current().bankOpen = false;
        Client.current().record("bank close");
    }

    public static void withdraw(int itemId, int amount) {
        Client client = Client.current();
        int moved = Math.min(amount, client.bank.getOrDefault(itemId, 0));
        client.bank.merge(itemId, -moved, Integer::sum);
        client.inventory.merge(itemId, moved, Integer::sum);
        client.record("bank withdraw " + itemId + " " + amount);
    }
}
