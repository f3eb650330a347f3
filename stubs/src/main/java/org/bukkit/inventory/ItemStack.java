// Stand-in for the Bukkit API.
package org.bukkit.inventory;

import lombok.Getter;
import lombok.RequiredArgsConstructor;
import lombok.Setter;

import org.bukkit.Material;

@Getter
@RequiredArgsConstructor
public class ItemStack {

    /**
     * No amount; Bukkit's constructor defaults it to one.
     */
    private final Material type;
    @Setter private short durability;
}
