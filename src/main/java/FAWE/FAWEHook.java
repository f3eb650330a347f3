/*
 * Changes one block's type directly with Block.setType.
 */
package FAWE;

import org.bukkit.Material;
import org.bukkit.block.Block;

public class FAWEHook {

    public void resetBlock(Block block, Material material) {
        block.setType(material);
    }
}
