/*
 * Schedules a Runnable once after a delay in ticks under the plugin instance, and runLaterAsync
 * schedules it through the same runTaskLater call.
 */
package lib.Helpers;

import me.sean0402.deluxemines.DeluxeMines;

import org.bukkit.scheduler.BukkitRunnable;

public final class TaskHelper {

    public static void runLater(int delayTicks, Runnable task) {
        new BukkitRunnable() {
            @Override
            public void run() {
                task.run();
            }
        }.runTaskLater(DeluxeMines.getInstance(), delayTicks);
    }

    public static void runLaterAsync(int delayTicks, Runnable task) {
        runLater(delayTicks, task);
    }
}
