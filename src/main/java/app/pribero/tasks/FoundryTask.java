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

    private static boolean isNonZero(final int n) {
        return n != 0;
    }

    @Override
    public boolean run() {
        if (notSame(this.context.getRequiredTool(), this.tool)) {
            return false;
        }
        if (isEqual(this.context.getCurrentStage(), -1)) {
            return false;
        }
        if (isZero(this.context.hasSword() ? 1 : 0)) {
            return false;
        }
        if (isZero(this.context.isReady() ? 1 : 0)) {
            return false;
        }
        if (isNonZero(this.context.shouldInteract(this.client) ? 1 : 0)) {
            return this.interactTarget();
        }
        if (isNonZero(Players.getLocal().isMoving() ? 1 : 0)) {
            return false;
        }
        return this.onIdle();
    }

    private static boolean isEqual(final int n, final int n2) {
        return n == n2;
    }

    @Inject
    public FoundryTask(final FoundryContext context, final ForgeTool tool) {
        this.context = context;
        this.client = context.getClient();
        this.tool = tool;
    }

    private static boolean isZero(final int n) {
        return n == 0;
    }

    private static boolean notSame(final java.lang.Object o, final java.lang.Object o2) {
        return o != o2;
    }

    protected abstract boolean interactTarget();
}
