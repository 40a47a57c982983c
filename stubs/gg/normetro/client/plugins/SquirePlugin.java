package gg.normetro.client.plugins;

import com.google.inject.Binder;
import com.google.inject.Injector;
import com.google.inject.Module;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskManager;

import java.time.Instant;

import javax.inject.Inject;

import net.runelite.api.events.GameTick;
import net.runelite.client.eventbus.EventBus;
import net.runelite.client.eventbus.Subscribe;

/**
 * Stand-in for the plug-in framework's base class. The host installs the plug-in as a Guice module and registers it
 * on the event bus; {@link #start()} builds every class of {@link #tasks()} with the plug-in's injector, registers
 * those marked {@code register} on the event bus and calls {@link #onStart()}; each game tick runs the tasks.
 */
public abstract class SquirePlugin implements Module {
    @Inject
    private Injector injector;

    @Inject
    private EventBus eventBus;

    private TaskManager manager = new TaskManager();
    private Instant started;
    private boolean running;
    private boolean paintDisabled;

    @Override
    public void configure(Binder binder) {
    }

    protected abstract Class<?>[] tasks();

    protected void onStart() {
    }

    protected void onStop() {
    }

    public void start() {
        manager = new TaskManager();
        for (Class<?> type : tasks()) {
            Task task = (Task) injector.getInstance(type);
            manager.add(task);
            if (task.getDesc().register()) {
                eventBus.register(task);
            }
        }
        started = Instant.now();
        running = true;
        onStart();
    }

    public void stop() {
        running = false;
        for (Task task : manager.getTasks()) {
            eventBus.unregister(task);
        }
        onStop();
    }

    @Subscribe
    public void onGameTick(GameTick tick) {
        if (running) {
            manager.tick();
        }
    }

    public TaskManager getManager() {
        return manager;
    }

    public Instant getStarted() {
        return started;
    }

    public boolean isPaintDisabled() {
        return paintDisabled;
    }

    public void setPaintDisabled(boolean paintDisabled) {
        this.paintDisabled = paintDisabled;
    }
}
