// Stand-in for the Bukkit API: a few effects.
package org.bukkit.potion;

public enum PotionEffectType {
    SPEED, FAST_DIGGING, NIGHT_VISION;

    public String getName() {
        return name();
    }

    public static PotionEffectType getByName(String name) {
        return valueOf(name);
    }
}
