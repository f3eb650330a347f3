// Stand-in for the Bukkit API: a world, its blocks AIR until set.
package org.bukkit;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import lombok.Getter;
import lombok.RequiredArgsConstructor;
import lombok.ToString;

import org.bukkit.block.Block;

@ToString(of = "name")
@RequiredArgsConstructor
public class World {

    @Getter private final String name;
    private final Map<Location, Block> blocks = new ConcurrentHashMap<>();

    public Block getBlockAt(int x, int y, int z) {
        return blocks.computeIfAbsent(new Location(this, x, y, z), Block::new);
    }
}
