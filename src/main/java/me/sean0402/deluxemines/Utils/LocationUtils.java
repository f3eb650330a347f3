/*
 * Converts locations to and from "world,x,y,z" text, where yaw and pitch are not written, and
 * teleports a player directly.
 */
package me.sean0402.deluxemines.Utils;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.entity.Player;

public final class LocationUtils {

    public static void safeTeleport(Player player, Location location) {
        player.teleport(location);
    }

    public static String serialize(Location location) {
        return location.getWorld().getName() + "," + location.getX() + "," + location.getY() + "," + location.getZ();
    }

    public static Location deserialize(String text) {
        String[] parts = text.split(",");
        // "world,2.0,5.0,2.0" gives (2, 5, 2) in that world. An unknown world name gives a null
        // world, and fewer than four parts throws ArrayIndexOutOfBoundsException.
        return new Location(Bukkit.getWorld(parts[0]), Double.parseDouble(parts[1]), Double.parseDouble(parts[2]), Double.parseDouble(parts[3]));
    }
}
