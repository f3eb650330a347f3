/*
 * Rebuilds a mine's holograms from saved list text such as "[a, b]", making one Hologram with no
 * lines for each id.
 */
package me.sean0402.deluxemines.Mine.Impl.Hologram;

import lib.Hologram.Hologram;

import me.sean0402.deluxemines.Mine.Impl.Mine;
import me.sean0402.deluxemines.Utils.Utilities;

public final class Holo {

    public static void deserializeHolograms(String text, Mine mine) {
        for (String[] entry : Utilities.entries(text)) {
            // An id that contains '=' or ':' is cut at that character by Utilities.entries.
            mine.addHologram(new Hologram(entry[0]));
        }
    }
}
