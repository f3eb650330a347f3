// Stand-in for the Bukkit API.
package org.bukkit;

import lombok.Data;

import org.bukkit.block.Block;

@Data
public class Location {

    private final World world;
    private final double x, y, z;

    public Block getBlock() {
        return world.getBlockAt((int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z));
    }

    /**
     * Worlds are not compared here, whereas Bukkit's distance throws when they differ.
     */
    public double distance(Location other) {
        return Math.hypot(Math.hypot(x - other.x, y - other.y), z - other.z);
    }
}
