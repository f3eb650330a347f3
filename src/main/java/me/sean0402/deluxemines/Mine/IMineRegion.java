/*
 * The area a mine covers: its blocks, whether a location is inside, and nearby players.
 * MineRegistry finds mines through isWithin.
 */
package me.sean0402.deluxemines.Mine;

import java.util.List;

import org.bukkit.Location;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;

public interface IMineRegion {

    List<Block> getBlocks();
    boolean isWithin(Location location);
    List<Player> getPlayers();
    List<Player> getPlayersInDistance(int distance);
}
