/*
 * Sets the block at a location to an item stack's material, on the calling thread.
 */
package me.sean0402.deluxemines.Blocks;

import org.bukkit.Location;
import org.bukkit.inventory.ItemStack;

public final class BlockChanger {

    public static void setBlockAsynchronously(Location location, ItemStack item, boolean applyPhysics) {
        location.getBlock().setType(item.getType());
    }
}
