package gg.normetro.api;

import java.util.LinkedHashMap;
import java.util.Map;

/** Stand-in for the framework's inventory setup: the items, and their amounts, that a loadout holds. */
public class InventorySetup {
    private final Map<Integer, Integer> items = new LinkedHashMap<>();

    public void add(int itemId, int amount) {
        items.merge(itemId, amount, Integer::sum);
    }

    public Map<Integer, Integer> getItems() {
        return items;
    }
}
