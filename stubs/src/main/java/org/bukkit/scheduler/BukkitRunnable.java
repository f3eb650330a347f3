// Stand-in for the Bukkit API: a task on a daemon timer, 50 ms a tick.
package org.bukkit.scheduler;

import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ConcurrentHashMap;

import org.bukkit.plugin.java.JavaPlugin;

public abstract class BukkitRunnable extends TimerTask {

    private static final Timer timer = new Timer(true);
    private static final Map<BukkitRunnable, JavaPlugin> tasks = new ConcurrentHashMap<>();

    public static void cancelTasks(JavaPlugin plugin) {
        tasks.entrySet().removeIf(task -> task.getValue() == plugin && task.getKey().cancel());
    }

    /**
     * The task runs on the shared timer thread, not on the server's main thread as in Bukkit.
     */
    public void runTaskLater(JavaPlugin plugin, long delay) {
        tasks.put(this, plugin);
        timer.schedule(this, delay * 50);
    }

    public void runTaskTimerAsynchronously(JavaPlugin plugin, long delay, long period) {
        tasks.put(this, plugin);
        timer.scheduleAtFixedRate(this, delay * 50, period * 50);
    }
}
