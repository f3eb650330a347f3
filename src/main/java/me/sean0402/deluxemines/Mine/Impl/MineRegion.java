/*
 * A cuboid of blocks between two corners, with the text form "min;max" where each corner is
 * world,x,y,z. getBlocks steps one unit along each axis from min to max inclusive, and isWithin
 * checks a location's block against that list. getPlayers keeps the online players in the region's
 * world, and getPlayersInDistance narrows them to a radius around the cuboid's centre.
 */
package me.sean0402.deluxemines.Mine.Impl;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import lombok.AllArgsConstructor;

import me.sean0402.deluxemines.Mine.IMineRegion;
import me.sean0402.deluxemines.Utils.LocationUtils;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;

/* The cuboid from its lowest corner to its highest. */
@AllArgsConstructor
public class MineRegion implements IMineRegion {

    private final Location min, max;

    public static IMineRegion deserializeMine(String text) {
        String[] corners = text.split(";");
        return new MineRegion(LocationUtils.deserialize(corners[0]), LocationUtils.deserialize(corners[1]));
    }

    @Override
    public List<Block> getBlocks() {
        List<Block> blocks = new ArrayList<>();
        // Min must be at or below max on each axis, or that axis adds nothing and the list is
        // empty. Corners (0,0,0) and (4,3,4) give 5×4×5 = 100 blocks.
        for (double x = min.getX(); x <= max.getX(); x++) {
            for (double y = min.getY(); y <= max.getY(); y++) {
                for (double z = min.getZ(); z <= max.getZ(); z++) {
                    blocks.add(new Location(min.getWorld(), x, y, z).getBlock());
                }
            }
        }
        return blocks;
    }

    @Override
    public boolean isWithin(Location location) {
        // The full block list is rebuilt on every call, so the cost grows with the region's
        // volume.
        return getBlocks().contains(location.getBlock());
    }

    @Override
    public List<Player> getPlayers() {
        // Worlds are compared by reference, and everyone in the world counts however far away they
        // are.
        return Bukkit.getOnlinePlayers().stream().filter(player -> player.getLocation().getWorld() == min.getWorld()).collect(Collectors.toList());
    }

    @Override
    public List<Player> getPlayersInDistance(int distance) {
        // Adding 1 before halving centres the point on the blocks rather than the corner
        // coordinates, so x from 0 to 4 gives 2.5, the middle of blocks 0 to 4.
        Location centre = new Location(min.getWorld(), (min.getX() + max.getX() + 1) / 2,
                (min.getY() + max.getY() + 1) / 2, (min.getZ() + max.getZ() + 1) / 2);
        return getPlayers().stream().filter(player -> player.getLocation().distance(centre) <= distance).collect(Collectors.toList());
    }

    @Override
    public String toString() {
        return LocationUtils.serialize(min) + ";" + LocationUtils.serialize(max);
    }
}
