/*
 * Base for tasks that act only while the player carries no sword and is standing still. run makes
 * both checks and then passes control to the subclass's onIdle, whose result becomes the task's
 * result.
 */
package app.pribero.tasks;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.pribero.SquireGiantsConfig;
import gg.normetro.pribero.SquirePribeRo;

import javax.inject.Inject;

import net.unethicalite.api.entities.Players;

public abstract class FoundryConfigTask extends Task {
    protected final FoundryContext context;
    protected final SquirePribeRo foundry;
    protected final SquireGiantsConfig config;
    protected static final int CRUCIBLE_ID = 44776;

    @Inject
    public FoundryConfigTask(final FoundryContext context, final SquirePribeRo foundry, final SquireGiantsConfig config) {
        this.context = context;
        this.foundry = foundry;
        this.config = config;
    }

    public abstract boolean onIdle();

    @Override
    public boolean run() {
        // Returning false on either check lets other tasks take the turn, and onIdle is never
        // reached while a sword is held or the player is moving.
        if (this.context.hasSword()) {
            return false;
        }
        if (Players.getLocal().isMoving()) {
            return false;
        }
        return this.onIdle();
    }
}
