// Stand-in for the Bukkit server API, written for this project: tasks that run once their tick has come.
package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.List;
import org.bukkit.plugin.Plugin;

public class BukkitScheduler {
    private static final long MILLIS_PER_TICK = 50;
    private final List<Task> tasks = new ArrayList<>();
    private long tick;

    public void runTaskLater(Plugin plugin, Runnable task, long delay) {
        tasks.add(new Task(tick + Math.max(1, delay), task));
    }

    /** Lets the ticks pass for real, 20 a second, running each task that falls due in the order it was given. */
    public void tick(int ticks) throws InterruptedException {
        for (int i = 0; i < ticks; i++) {
            Thread.sleep(MILLIS_PER_TICK);
            tick++;
            for (Task due : new ArrayList<>(tasks)) {
                if (due.tick <= tick) {
                    tasks.remove(due);
                    try {
                        due.task.run();
                    } catch (RuntimeException e) {
                        System.out.println("! a task threw " + e);
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    private static final class Task {
        private final long tick;
        private final Runnable task;

        private Task(long tick, Runnable task) {
            this.tick = tick;
            this.task = task;
        }
    }
}
