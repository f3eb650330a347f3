/*
 * Turns & colour codes into section-sign codes for single strings, lists and log lines.
 */
package lib.Util;

import java.util.List;
import java.util.stream.Collectors;

import org.bukkit.Bukkit;

public final class Util {

    public static void log(String message) {
        Bukkit.getLogger().info(color(message));
    }

    public static String color(String text) {
        // Only & followed by 0-9, a-f, k-o or r is replaced, so "&aHi" changes and "&zHi" stays as
        // it is.
        return text.replaceAll("&([0-9a-fk-or])", "\u00a7$1");
    }

    public static List<String> color(List<String> lines) {
        return lines.stream().map(Util::color).collect(Collectors.toList());
    }
}
