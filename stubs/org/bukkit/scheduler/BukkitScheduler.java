// Stand-in for the Spigot 1.7.10 server, not the server: the main-thread scheduler; time moves only when tick() is called.
package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.bukkit.craftbukkit.v1_7_R4.CraftServer;
import org.bukkit.plugin.Plugin;

public class BukkitScheduler {
    private final CraftServer server;
    private final List<Task> tasks = new ArrayList<Task>();
    private int nextId = 1;
    private long currentTick;

    public BukkitScheduler(CraftServer server) {
        this.server = server;
    }

    private static final class Task {
        final int id;
        final Runnable runnable;
        final long period;
        long nextRun;
        boolean cancelled;

        Task(int id, Runnable runnable, long nextRun, long period) {
            this.id = id;
            this.runnable = runnable;
            this.nextRun = nextRun;
            this.period = period;
        }
    }

    private int schedule(Runnable runnable, long delay, long period) {
        Task task = new Task(nextId++, runnable, currentTick + Math.max(0L, delay), period);
        tasks.add(task);
        return task.id;
    }

    public int scheduleSyncDelayedTask(Plugin plugin, Runnable task, long delay) {
        return schedule(task, delay, -1L);
    }

    /**
     * A period of zero or below becomes one tick, so the task repeats; Bukkit turns zero into one
     * but makes periods below minus one run once.
     */
    public int scheduleSyncRepeatingTask(Plugin plugin, Runnable task, long delay, long period) {
        return schedule(task, delay, Math.max(1L, period));
    }

    public int runTaskLater(Plugin plugin, Runnable task, long delay) {
        return schedule(task, delay, -1L);
    }

    public void cancelTask(int taskId) {
        for (Task task : tasks) {
            if (task.id == taskId) {
                task.cancelled = true;
            }
        }
    }

    public boolean isQueued(int taskId) {
        for (Task task : tasks) {
            if (task.id == taskId && !task.cancelled) {
                return true;
            }
        }
        return false;
    }

    public void tick() {
        currentTick++;
        List<Task> due = new ArrayList<Task>();
        for (Task task : tasks) {
            if (task.nextRun <= currentTick && !task.cancelled) {
                due.add(task);
            }
        }
        due.sort((a, b) -> a.nextRun != b.nextRun ? Long.compare(a.nextRun, b.nextRun) : a.id - b.id);
        for (Task task : due) {
            if (task.cancelled || server.isStopped()) {
                continue;
            }
            try {
                task.runnable.run();
            } catch (RuntimeException e) {
                server.log("Task #" + task.id + " generated an exception: " + CraftServer.describe(e));
            }
            if (task.period > 0) {
                task.nextRun = currentTick + task.period;
            } else {
                task.cancelled = true;
            }
        }
        for (Iterator<Task> it = tasks.iterator(); it.hasNext();) {
            if (it.next().cancelled) {
                it.remove();
            }
        }
    }
}
