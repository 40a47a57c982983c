/*
 * Base for tool steps that run while a sword is held. run goes on only when the context's required
 * tool matches this task's tool, the stage is not -1 and the context reports ready. It then either
 * interacts with the target at once, when the context asks for that, or waits until the player
 * stops moving and defers to onIdle.
 */
package app.pribero.tasks;

import gg.normetro.client.plugins.fw.Task;

import javax.inject.Inject;

import net.runelite.api.Client;
import net.unethicalite.api.entities.Players;

public abstract class FoundryTask extends Task {
    protected final FoundryContext context;
    protected final ForgeTool tool;
    protected final Client client;

    protected abstract boolean onIdle();

    @Override
    public boolean run() {
        if (this.context.getRequiredTool() != this.tool) {
            return false;
        }
        if (this.context.getCurrentStage() == -1) {
            return false;
        }
        if (!this.context.hasSword()) {
            return false;
        }
        if (!this.context.isReady()) {
            return false;
        }
        // This check comes before the movement test, so an interaction can be sent while the
        // player is still walking.
        if (this.context.shouldInteract(this.client)) {
            return this.interactTarget();
        }
        if (Players.getLocal().isMoving()) {
            return false;
        }
        return this.onIdle();
    }

    @Inject
    public FoundryTask(final FoundryContext context, final ForgeTool tool) {
        this.context = context;
        // The client is taken from the context once here, and shouldInteract uses it on every run.
        this.client = context.getClient();
        this.tool = tool;
    }

    protected abstract boolean interactTarget();
}
