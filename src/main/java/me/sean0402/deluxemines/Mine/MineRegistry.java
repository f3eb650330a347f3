/*
 * Keeps loaded mines by name in a concurrent map. register stores a mine and writes its full row
 * through MineDB.saveMine, and findMine returns the first mine whose region contains a location.
 */
package me.sean0402.deluxemines.Mine;

import java.util.Map;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ConcurrentHashMap;

import lombok.Getter;

import me.sean0402.deluxemines.Mine.Impl.MineDB;

import org.bukkit.Location;

public final class MineRegistry {

    @Getter private final Map<String, IMine> mines = new ConcurrentHashMap<>();

    public void register(IMine mine) {
        mines.put(mine.getName(), mine);
        MineDB.saveMine(mine);
    }

    public CompletableFuture<IMine> findMine(Location location) {
        // This gives an already completed future, or null rather than a future when no region
        // matches. With overlapping regions, map iteration order decides which mine is found.
        return mines.values().stream().filter(mine -> mine.getMineData().getMineRegion().isWithin(location)).findFirst().map(CompletableFuture::completedFuture).orElse(null);
    }
}
