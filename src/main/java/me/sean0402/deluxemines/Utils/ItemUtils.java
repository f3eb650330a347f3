/*
 * Builds a new map on each call, so callers can change it freely. It holds three default effects,
 * FAST_DIGGING, SPEED and NIGHT_VISION, each keyed by its own slot, 0, 1 and 2.
 */
package me.sean0402.deluxemines.Utils;

import java.util.HashMap;
import java.util.Map;

import me.sean0402.deluxemines.Mine.IMineEffect;
import me.sean0402.deluxemines.Mine.Impl.MineEffect;

import org.bukkit.potion.PotionEffectType;

public final class ItemUtils {

    public static Map<Integer, IMineEffect> DEFAULT_POTIONS() {
        Map<Integer, IMineEffect> potions = new HashMap<>();
        potions.put(0, new MineEffect(PotionEffectType.FAST_DIGGING, 0));
        potions.put(1, new MineEffect(PotionEffectType.SPEED, 1));
        potions.put(2, new MineEffect(PotionEffectType.NIGHT_VISION, 2));
        return potions;
    }
}
