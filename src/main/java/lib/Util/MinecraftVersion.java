/*
 * Tells whether the server's minor version is below, or at least, the given one.
 */
package lib.Util;

import org.bukkit.Bukkit;

public final class MinecraftVersion {

    public enum V {
        v1_13
    }

    public static boolean olderThan(V version) {
        // For "1.12.2-R0.1-SNAPSHOT", field 1 is 12 and v1_13 yields "13", so the result is true.
        return Integer.parseInt(Bukkit.getBukkitVersion().split("[.-]")[1]) < Integer.parseInt(version.name().substring(3));
    }

    public static boolean atLeast(V version) {
        return !olderThan(version);
    }
}
