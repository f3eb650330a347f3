/*
 * The per-mine settings: a DatabaseBridge that gates MineDB's single-column saves, the region, the
 * spawn location, and the enabled and flight flags.
 */
package me.sean0402.deluxemines.Mine;

import me.sean0402.deluxemines.Database.DatabaseBridge;

import org.bukkit.Location;

public interface IMineData {

    DatabaseBridge getDataBridge();
    IMineRegion getMineRegion();
    void setRegion(IMineRegion region);
    Location getMineSpawn();
    void setMineSpawn(Location location);
    boolean isEnabled();
    void setEnabled(boolean enabled);
    boolean isFlyEnabled();
    void setFlyEnabled(boolean flyEnabled);
}
