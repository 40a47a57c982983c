package gg.normetro.client.plugins.fw;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * Stand-in for the framework's task manager: each tick runs the tasks from the highest priority down and stops at a
 * blocking task that acted; a task's sleep(n) makes it wait out the next n ticks. An exception thrown by a task is
 * logged and ends the tick.
 */
public class TaskManager {
    private final List<Task> tasks = new ArrayList<>();
    private String currentTask;
    private int sleeping;

    public void add(Task task) {
        tasks.add(task);
        tasks.sort(Comparator.comparingInt((Task t) -> t.getDesc().priority()).reversed());
    }

    public List<Task> getTasks() {
        return tasks;
    }

    public void tick() {
        if (sleeping > 0) {
            sleeping--;
            return;
        }
        for (Task task : tasks) {
            boolean acted;
            try {
                acted = task.run();
            } catch (RuntimeException e) {
                System.err.println("[task] " + task.getDesc().name() + " threw " + e);
                return;
            } finally {
                sleeping = Math.max(sleeping, task.takeSleep());
            }
            if (acted) {
                currentTask = task.getDesc().name();
                if (task.getDesc().blocking()) {
                    return;
                }
            }
        }
    }

    /** The name of the task that acted last. */
    public String getCurrentTask() {
        return currentTask;
    }
}
