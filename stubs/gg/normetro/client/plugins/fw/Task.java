package gg.normetro.client.plugins.fw;

/** Stand-in for the framework's task: run once a tick, true when it acted; sleep(n) waits out n ticks. */
public abstract class Task {
    private int sleepTicks;

    public abstract boolean run();

    protected void sleep(int ticks) {
        sleepTicks = Math.max(sleepTicks, ticks);
    }

    int takeSleep() {
        int ticks = sleepTicks;
        sleepTicks = 0;
        return ticks;
    }

    public TaskDesc getDesc() {
        return getClass().getAnnotation(TaskDesc.class);
    }
}
