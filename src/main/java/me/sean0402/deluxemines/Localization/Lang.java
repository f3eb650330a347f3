/*
 * Default message templates with & colour codes and brace placeholders such as {mine}. The fields
 * are public and non-final, and the hologram lists are fixed-size Arrays.asList views.
 */
package me.sean0402.deluxemines.Localization;

import java.util.Arrays;
import java.util.List;

public final class Lang {

    public static class Holograms {
        public static List<String> RESET_HOLOGRAM = Arrays.asList("&6{mineName}", "&eResets in {timeLeft}");
        public static List<String> BLOCKS_LEFT_HOLOGRAM = Arrays.asList("&6{mineName}", "&e{blocksPercent}% left");
    }

    public static class Listeners {
        public static String MINE_RESET = "&a{mine} has been reset!";
        public static String NO_PERMISSION = "You may not mine in {mine}.";
    }
}
