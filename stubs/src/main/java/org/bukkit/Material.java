// Stand-in for the Bukkit API: a few materials.
package org.bukkit;

import java.util.Arrays;

public enum Material {
    AIR, STONE, COAL_ORE, IRON_ORE, GOLD_ORE, DIAMOND_ORE;

    public boolean isSolid() {
        return this != AIR;
    }

    public static Material getMaterial(String name) {
        return Arrays.stream(values()).filter(material -> material.name().equals(name)).findFirst().orElse(null);
    }
}
