/*
 * An event that carries the player, the block and the mine involved. Lombok builds its getters and
 * a constructor that takes these in field order.
 */
package me.sean0402.deluxemines.API.Events;

import lombok.AllArgsConstructor;
import lombok.Getter;

import me.sean0402.deluxemines.Mine.IMine;

import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;

@Getter
@AllArgsConstructor
public class MineBlockBreakEvent extends Event {

    @Getter private static final HandlerList handlerList = new HandlerList();
    private final Player player;
    private final Block block;
    private final IMine mine;

    public HandlerList getHandlers() {
        return handlerList;
    }
}
