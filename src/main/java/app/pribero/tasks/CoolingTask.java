package app.pribero.tasks;

import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.pribero.SquireGiantsConfig;
import gg.normetro.pribero.SquirePribeRo;

import javax.inject.Inject;

import net.unethicalite.api.entities.TileObjects;

/**
 * Waits while the poured cast cools in the mould: it cannot be taken before.
 */
@TaskDesc(name = "Cooling", priority = 8, blocking = true)
public class CoolingTask extends FoundryConfigTask {
    @Inject
    public CoolingTask(FoundryContext ctx, SquirePribeRo plugin, SquireGiantsConfig config) {
        super(ctx, plugin, config);
    }

    @Override
    public boolean onIdle() {
        // True while the poured jig is there, so the tick is taken with nothing done until it has
        // cooled.
        return TileObjects.getNearest(TaskConditions.MOULD_JIG_POURED_ID) != null;
    }
}
