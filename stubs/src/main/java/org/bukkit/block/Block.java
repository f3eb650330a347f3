// Stand-in for the Bukkit API.
package org.bukkit.block;

import lombok.Getter;
import lombok.RequiredArgsConstructor;
import lombok.Setter;

import org.bukkit.Location;
import org.bukkit.Material;

@Getter
@RequiredArgsConstructor
public class Block {

    private final Location location;
    /**
     * Bukkit's setType also applies physics.
     */
    @Setter private volatile Material type = Material.AIR;
}
