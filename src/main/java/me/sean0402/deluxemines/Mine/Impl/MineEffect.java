/*
 * A potion effect type bound to a slot. It is saved as just the effect's name inside a map keyed
 * by slot, and deserializeMineEffects reads it back.
 */
package me.sean0402.deluxemines.Mine.Impl;

import lombok.AllArgsConstructor;
import lombok.Getter;

import me.sean0402.deluxemines.Mine.IMineEffect;
import me.sean0402.deluxemines.Utils.Utilities;

import org.bukkit.potion.PotionEffectType;

@Getter
@AllArgsConstructor
public class MineEffect implements IMineEffect {

    private final PotionEffectType potionEffect;
    private final int slotPosition;

    public static void deserializeMineEffects(String text, Mine mine) {
        for (String[] entry : Utilities.entries(text)) {
            // "{0=SPEED, 2=NIGHT_VISION}" yields ["0", "SPEED"] and ["2", "NIGHT_VISION"]: first
            // the slot, then the name that getByName resolves.
            mine.addPotionEffect(new MineEffect(PotionEffectType.getByName(entry[1]), Integer.parseInt(entry[0])));
        }
    }

    @Override
    public String toString() {
        return potionEffect.getName();
    }
}
