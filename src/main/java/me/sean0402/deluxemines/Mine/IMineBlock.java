/*
 * One block choice of a mine: a material, a percent value and a damage value.
 */
package me.sean0402.deluxemines.Mine;

import org.bukkit.Material;

public interface IMineBlock {

    Material getMaterial();
    Double getPercent();
    int getDamage();
}
