/*
 * Tests that start one shared plugin through Main, then create a mine per test with Main.mine,
 * each with its own name and number. They check reload on enable, saving by setters, resets,
 * holograms and break permissions; checks on asynchronous results poll through await.
 */
package me.sean0402.deluxemines.Mine.Impl;

import static org.bukkit.craftbukkit.Main.mine;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.function.BooleanSupplier;

import me.sean0402.deluxemines.DeluxeMines;
import me.sean0402.deluxemines.Mine.IMine;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.craftbukkit.Main;
import org.bukkit.entity.Player;
import org.bukkit.event.block.BlockBreakEvent;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class MinesTest {

    static DeluxeMines plugin;

    @BeforeAll
    static void start() throws Exception {
        plugin = (DeluxeMines) Main.start();
    }

    /**
     * Polls every 50 ms for at most 199 tries, about 9.95 s, and stops early once the condition
     * holds; the final assert checks it again so that a timeout fails the test.
     */
    static void await(BooleanSupplier condition) throws Exception {
        for (int i = 0; i < 199 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
        }
        assertTrue(condition.getAsBoolean());
    }

    @Test
    void enableLoadsEachMine() throws Exception {
        mine("start", 0).setIcon(null);
        Bukkit.getPluginManager().disablePlugin(plugin);
        Bukkit.getPluginManager().enablePlugin(plugin);
        // Fetched only after the re-enable, so the check sees the registry that enabling built.
        IMine mine = plugin.getMineRegistry().getMines().get("start");
        await(() -> mine.getHolograms().get(1).getLines().size() == 2);
    }

    @Test
    void settersSaveTheMine() {
        Mine mine = mine("save", 10);
        mine.setPermission("p");
        mine.setIcon(Material.IRON_ORE);
        // Reads back through MineDB, not the in-memory mine, so a pass shows the setters
        // persisted; get() throws if no "save" mine loads.
        IMine saved = MineDB.loadMines().stream().filter(other -> other.getName().equals("save")).findFirst().get();
        assertEquals("p IRON_ORE", saved.getPermission() + " " + saved.getIcon());
    }

    @Test
    void resetSendsPlayersToSpawn() throws Exception {
        // Added to the online players before the mine is made; the test passes when a message
        // names the mine and Y reaches 5.
        Player player = new Player("miner", Main.world.getBlockAt(22, 1, 2).getLocation());
        Bukkit.getOnlinePlayers().add(player);
        mine("refill", 20);
        await(() -> player.getMessages().toString().contains("refill") && player.getLocation().getY() == 5);
    }

    @Test
    void tickResetsAMinedMine() throws Exception {
        Mine mine = mine("tick", 30);
        // In the Material stub, solid means anything but AIR, so this waits until the whole region
        // is filled.
        await(() -> mine.getMineData().getMineRegion().getBlocks().stream().allMatch(block -> block.getType().isSolid()));
    }

    @Test
    void hologramsShowTimeAndBlocksLeft() throws Exception {
        Mine mine = mine("holo", 40);
        // Across hologram 0's lines and then hologram 1's, the regex needs, in order, the name,
        // 9:5, the name again and 100%.
        await(() -> (mine.getHolograms().get(0).getLines() + "" + mine.getHolograms().get(1).getLines()).matches(".*holo.*9:5.*holo.*100%.*"));
    }

    @Test
    void breakingNeedsPermission() {
        mine("break", 50);
        // A null location is enough here, since only the player's messages are read.
        Player player = new Player("breaker", null);
        BlockBreakEvent event = new BlockBreakEvent(Main.world.getBlockAt(50, 0, 0), player);
        Bukkit.getPluginManager().callEvent(event);
        assertTrue(event.isCancelled() && player.getMessages().size() == 1);
    }
}
