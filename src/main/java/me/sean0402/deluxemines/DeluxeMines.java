/*
 * Plugin entry point: onEnable opens the mine database in the data folder, loads saved mines into
 * the registry, starts their holograms, registers the break listener, and then ticks every mine
 * once a second off the main thread.
 */
package me.sean0402.deluxemines;

import lombok.Getter;

import me.sean0402.deluxemines.Listeners.BreakListener;
import me.sean0402.deluxemines.Mine.Impl.MineDB;
import me.sean0402.deluxemines.Mine.MineRegistry;

import org.bukkit.Bukkit;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitRunnable;

public final class DeluxeMines extends JavaPlugin {

    @Getter private static DeluxeMines instance;
    @Getter private MineRegistry mineRegistry;

    @Override
    public void onEnable() {
        // This is set first, since Countdown and TaskHelper schedule through getInstance.
        instance = this;
        mineRegistry = new MineRegistry();
        MineDB.open(getDataFolder());
        MineDB.loadMines().forEach(mine -> {
            // Loaded mines go straight into the map rather than through register, so loading
            // writes nothing back.
            mineRegistry.getMines().put(mine.getName(), mine);
            mine.startsAllHolograms();
        });
        Bukkit.getPluginManager().registerEvents(new BreakListener(), this);
        // The first round comes 20 ticks after enable, and each round calls tickPercentage before
        // tick on every mine.
        new BukkitRunnable() {
            @Override
            public void run() {
                mineRegistry.getMines().values().forEach(mine -> {
                    mine.tickPercentage();
                    mine.tick();
                });
            }
        }.runTaskTimerAsynchronously(this, 20L, 20L);
    }
}
