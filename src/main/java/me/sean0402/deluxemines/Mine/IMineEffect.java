/*
 * A potion effect type paired with its slot in a mine's effect map.
 */
package me.sean0402.deluxemines.Mine;

import org.bukkit.potion.PotionEffectType;

public interface IMineEffect {

    PotionEffectType getPotionEffect();
    int getSlotPosition();
}
