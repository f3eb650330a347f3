/*
 * Counts whole seconds down from a BasicTime on an async timer that launch starts 20 ticks out and
 * repeats every 20, calling onTick each second and onEnd once at zero.
 */
package lib.Helpers;

import lib.Base.BasicTime;

import lombok.Getter;

import me.sean0402.deluxemines.DeluxeMines;

import org.bukkit.scheduler.BukkitRunnable;

public abstract class Countdown extends BukkitRunnable {

    @Getter private long timeLeft;

    public Countdown(BasicTime time) {
        this.timeLeft = time.getTimeSeconds();
    }

    protected abstract void onTick();

    protected abstract void onEnd();

    public void launch() {
        runTaskTimerAsynchronously(DeluxeMines.getInstance(), 20, 20);
    }

    @Override
    public void run() {
        // The count drops before the check, so a 3-second countdown calls onTick at 2 and 1, then
        // cancels and calls onEnd at 0.
        if (--timeLeft > 0) {
            onTick();
            return;
        }
        cancel();
        onEnd();
    }
}
