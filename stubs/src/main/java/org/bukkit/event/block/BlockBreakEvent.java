// Stand-in for the Bukkit API.
package org.bukkit.event.block;

import lombok.Getter;
import lombok.RequiredArgsConstructor;
import lombok.Setter;

import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;

@Getter
@RequiredArgsConstructor
public class BlockBreakEvent extends Event implements Cancellable {

    private final Block block;
    private final Player player;
    /**
     * Bukkit's event also carries experience and item-drop settings.
     */
    @Setter private boolean cancelled;
}
