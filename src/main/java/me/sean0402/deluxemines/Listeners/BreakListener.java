/*
 * Reacts to uncancelled block breaks by looking up the mine that holds the broken block through
 * the registry's future. Only a future that has already completed is used, so a lookup that is
 * absent or still pending lets the break go ahead untouched. If the mine sets a non-blank
 * permission the player lacks, the player gets an error and the break is cancelled; otherwise a
 * MineBlockBreakEvent is fired for other listeners.
 */
package me.sean0402.deluxemines.Listeners;

import java.util.concurrent.CompletableFuture;

import lib.Constants.Messenger;

import lombok.SneakyThrows;

import me.sean0402.deluxemines.API.Events.MineBlockBreakEvent;
import me.sean0402.deluxemines.DeluxeMines;
import me.sean0402.deluxemines.Localization.Lang;
import me.sean0402.deluxemines.Mine.IMine;

import org.apache.commons.lang.StringUtils;
import org.bukkit.Bukkit;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;

public final class BreakListener implements Listener {

    private static final DeluxeMines plugin = DeluxeMines.getInstance();

    @SneakyThrows
    @EventHandler(ignoreCancelled = true)
    public void onBlockBreak(BlockBreakEvent event) {
        Block block = event.getBlock();

        CompletableFuture<IMine> mineCF = plugin.getMineRegistry().findMine(block.getLocation());

        // A pending lookup is not waited for, because get() on an unfinished future would block
        // the event thread; such breaks skip the permission check.
        if (mineCF == null || !mineCF.isDone()) {
            return;
        }

        Player player = event.getPlayer();

        IMine mine = mineCF.get();

        String permission = mine.getPermission();

        /* Check for permission. */
        if (!StringUtils.isBlank(permission) && !player.hasPermission(permission)) {
            Messenger.error(player, Lang.Listeners.NO_PERMISSION.replace("{mine}", mine.getName()));

            event.setCancelled(true);
            return;
        }

        /* Call custom bukkit callback for mine block break events. */
        Bukkit.getPluginManager().callEvent(new MineBlockBreakEvent(player, block, mine));
    }
}
