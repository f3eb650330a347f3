/*
 * Holds a mine's settings: its own DatabaseBridge, the region, the spawn and the enabled and fly
 * flags. The region stays null until setRegion, and the spawn starts at 0,0,0 in the first world.
 */
package me.sean0402.deluxemines.Mine.Impl;

import lombok.Getter;
import lombok.Setter;

import me.sean0402.deluxemines.Database.DatabaseBridge;
import me.sean0402.deluxemines.Mine.IMineData;
import me.sean0402.deluxemines.Mine.IMineRegion;
import me.sean0402.deluxemines.Utils.LocationUtils;

import org.bukkit.Bukkit;
import org.bukkit.Location;

@Getter
public class MineData implements IMineData {

    private final DatabaseBridge dataBridge = new DatabaseBridge();
    private IMineRegion mineRegion;
    /**
     * This runs on construction, so at least one world must be loaded, or get(0) throws
     * IndexOutOfBoundsException.
     */
    @Setter private Location mineSpawn = new Location(Bukkit.getWorlds().get(0), 0, 0, 0);
    @Setter private boolean enabled, flyEnabled;

    public static Location deserializeSpawn(String text) {
        return LocationUtils.deserialize(text);
    }

    @Override
    public void setRegion(IMineRegion region) {
        this.mineRegion = region;
    }
}
