/*
 * Compares the inventory with the plug-in's inventory setup and withdraws what it lacks from the
 * bank. loadout() reads the setup through the static plug-in field, so that field must have been
 * injected by the module before it is called; each instance keeps the setup object it was built
 * from.
 */
package app.pribero.tasks;

import gg.normetro.api.InventorySetup;
import gg.normetro.pribero.SquirePribeRo;

import java.util.Map;

import javax.inject.Inject;

import net.unethicalite.api.items.Bank;
import net.unethicalite.api.items.Inventory;

/**
 * The required bars, as the plug-in's inventory setup holds them; the plug-in is injected by its module.
 */
public class BankItems {
    @Inject
    private static SquirePribeRo plugin;

    private final InventorySetup setup;

    private BankItems(InventorySetup setup) {
        this.setup = setup;
    }

    public static BankItems loadout() {
        return new BankItems(plugin.getInventorySetup());
    }

    public boolean matchesInventory() {
        for (Map.Entry<Integer, Integer> item : setup.getItems().entrySet()) {
            // Any count other than the required one fails, so holding more of a bar than needed is
            // also a mismatch; an empty setup always matches.
            if (Inventory.getCount(item.getKey()) != item.getValue()) {
                return false;
            }
        }
        return true;
    }

    public void withdraw() {
        for (Map.Entry<Integer, Integer> item : setup.getItems().entrySet()) {
            // Only the shortfall is withdrawn: with 14 required and 5 held, 9 are taken; a surplus
            // gives a negative number and is skipped.
            int missing = item.getValue() - Inventory.getCount(item.getKey());
            if (missing > 0) {
                Bank.withdraw(item.getKey(), missing);
            }
        }
    }
}
