// Stand-in for the Spigot 1.7.10 server, not the server: a task that can schedule and cancel itself.
package org.bukkit.scheduler;

import org.bukkit.Bukkit;
import org.bukkit.plugin.Plugin;

public abstract class BukkitRunnable implements Runnable {
    private int taskId = -1;

    public synchronized int runTaskTimer(Plugin plugin, long delay, long period) {
        taskId = Bukkit.getScheduler().scheduleSyncRepeatingTask(plugin, this, delay, period);
        return taskId;
    }

    public synchronized int getTaskId() {
        return taskId;
    }

    public synchronized void cancel() {
        Bukkit.getScheduler().cancelTask(taskId);
    }
}
