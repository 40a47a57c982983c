/*
 * Picks up the cast sword from the mould jig once the jig shows the cooled id.
 */
package app.pribero.tasks;

import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.pribero.SquireGiantsConfig;
import gg.normetro.pribero.SquirePribeRo;

import javax.inject.Inject;

import net.runelite.api.TileObject;
import net.unethicalite.api.entities.TileObjects;

/**
 * Takes the cast sword from the mould once it has cooled.
 */
@TaskDesc(name = "Casting", priority = 7)
public class CastingTask extends FoundryConfigTask {
    @Inject
    public CastingTask(FoundryContext ctx, SquirePribeRo plugin, SquireGiantsConfig config) {
        super(ctx, plugin, config);
    }

    @Override
    public boolean onIdle() {
        // While the cast still cools the jig has another id, so nothing is found and the task
        // reports that it did not act.
        TileObject mould = TileObjects.getNearest(TaskConditions.MOULD_JIG_COOLED_ID);
        if (mould == null) {
            return false;
        }

        mould.interact("Pick-up");
        // Waits two ticks so the pick-up is not clicked again while it completes.
        sleep(2);
        return true;
    }
}
