/*
 * Pours the crucible once all three mould parts are set and the crucible holds at least its
 * capacity of bars.
 */
package app.pribero.tasks;

import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.pribero.SquireGiantsConfig;
import gg.normetro.pribero.SquirePribeRo;

import javax.inject.Inject;

import net.runelite.api.TileObject;
import net.unethicalite.api.entities.TileObjects;

/**
 * Pours the full crucible into the set mould.
 */
@TaskDesc(name = "Pouring", priority = 9)
public class PouringTask extends FoundryConfigTask {
    @Inject
    public PouringTask(FoundryContext ctx, SquirePribeRo plugin, SquireGiantsConfig config) {
        super(ctx, plugin, config);
    }

    @Override
    public boolean onIdle() {
        // Both checks come before any click: with 27 bars of 28, as in
        // fullCrucibleIsPouredIntoTheSetMould, it returns false.
        if (!TaskConditions.isMouldSet() || !TaskConditions.isCrucibleFull()) {
            return false;
        }

        // With no crucible in the scene the task passes without acting.
        TileObject crucible = TileObjects.getNearest(CRUCIBLE_ID);
        if (crucible == null) {
            return false;
        }

        crucible.interact("Pour");
        // Waits two ticks so the pour is not clicked twice.
        sleep(2);
        return true;
    }
}
