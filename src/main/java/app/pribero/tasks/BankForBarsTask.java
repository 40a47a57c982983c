package app.pribero.tasks;

import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.pribero.SquireGiantsConfig;
import gg.normetro.pribero.SquirePribeRo;

import javax.inject.Inject;

import net.unethicalite.api.items.Bank;

/**
 * Withdraws the bars from the bank and closes it once the inventory matches.
 */
@TaskDesc(name = "Banking for bars", priority = 150)
public class BankForBarsTask extends FoundryConfigTask {
    @Inject
    public BankForBarsTask(FoundryContext ctx, SquirePribeRo plugin, SquireGiantsConfig config) {
        super(ctx, plugin, config);
    }

    @Override
    public boolean onIdle() {
        if (!TaskConditions.isMouldSet()) return false;
        if (!TaskConditions.needsBars()) return false;
        if (!Bank.isOpen()) return false;

        if (BankItems.loadout().matchesInventory()) {
            Bank.close();
            return true;
        }

        if (Bank.isOpen()) {
            BankItems.loadout().withdraw();
            sleep(2);
            return true;
        }

        return false;
    }
}
