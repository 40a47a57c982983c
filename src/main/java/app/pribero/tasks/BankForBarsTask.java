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
        if (isZero(TaskConditions.isMouldSet() ? 1 : 0)) return false;
        if (isZero(TaskConditions.needsBars() ? 1 : 0)) return false;
        if (isZero(Bank.isOpen() ? 1 : 0)) return false;

        if (isTrue(BankItems.loadout().matchesInventory())) {
            Bank.close();
            return true;
        }

        if (isTrue(Bank.isOpen())) {
            BankItems.loadout().withdraw();
            sleep(2);
            return true;
        }

        return false;
    }

    private static boolean isTrue(boolean c) {
        return c;
    }

    private static boolean isZero(int a) {
        return a == 0;
    }
}
