/*
 * One weighted block of a mine, written as material:percent:damage, which deserializeMineBlocks
 * reads back from a saved block map.
 */
package me.sean0402.deluxemines.Mine.Impl;

import lombok.AllArgsConstructor;
import lombok.Getter;

import me.sean0402.deluxemines.Mine.IMineBlock;
import me.sean0402.deluxemines.Utils.Utilities;

import org.bukkit.Material;

@Getter
@AllArgsConstructor
public class MineBlock implements IMineBlock {

    private final Material material;
    private final Double percent;
    private final int damage;

    public static void deserializeMineBlocks(String text, Mine mine) {
        for (String[] entry : Utilities.entries(text)) {
            // "{0=STONE:75.0:0}" splits into ["0", "STONE", "75.0", "0"], giving the slot,
            // material, percent and damage. An unknown material name throws
            // IllegalArgumentException.
            mine.addBlock(Integer.parseInt(entry[0]), new MineBlock(Material.valueOf(entry[1]), Double.valueOf(entry[2]), Integer.parseInt(entry[3])));
        }
    }

    @Override
    public String toString() {
        return material + ":" + percent + ":" + damage;
    }
}
