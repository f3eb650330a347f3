// Stand-in for the Minecraft server: runs the plug-in of plugin.yml for a few seconds.
package org.bukkit.craftbukkit;

import java.util.Properties;
import java.util.stream.Collectors;

import lib.Hologram.Hologram;

import me.sean0402.deluxemines.DeluxeMines;
import me.sean0402.deluxemines.Mine.IMine;
import me.sean0402.deluxemines.Mine.Impl.Mine;
import me.sean0402.deluxemines.Mine.Impl.MineBlock;
import me.sean0402.deluxemines.Mine.Impl.MineRegion;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.plugin.java.JavaPlugin;

public final class Main {

    public static final World world = new World("world");

    public static void main(String[] args) throws Exception {
        Player player = new Player("Steve", new Location(world, 2, 1, 2));
        Bukkit.getOnlinePlayers().add(player);
        JavaPlugin plugin = start();
        IMine mine = DeluxeMines.getInstance().getMineRegistry().getMines().get("A");
        System.out.println(mine == null ? "Made mine A" : "Loaded mine A");
        mine = mine == null ? mine("A", 0) : mine;
        Thread.sleep(1500);
        Bukkit.getPluginManager().callEvent(new BlockBreakEvent(world.getBlockAt(2, 0, 2), player));
        Thread.sleep(2500);
        System.out.println(mine.getIcon() + " " + mine.getPotionEffectMap() + "\n" + player.getMessages() + "\n" + player.getLocation() + "\n" + mine.getHolograms().stream()
                .map(hologram -> hologram.getLines()).collect(Collectors.toList()) + "\n" + mine.getMineData()
                .getMineRegion().getBlocks().stream().collect(Collectors.groupingBy(Block::getType, Collectors.counting())));
        Bukkit.getPluginManager().disablePlugin(plugin);
        System.exit(0);
    }

    public static JavaPlugin start() throws Exception {
        Bukkit.getWorlds().add(world);
        Properties description = new Properties();
        // plugin.yml is read as Java properties, so only flat key: value lines such as main count,
        // whereas Bukkit parses it as YAML.
        description.load(Main.class.getResourceAsStream("/plugin.yml"));
        JavaPlugin plugin = (JavaPlugin) Class.forName(description.getProperty("main")).newInstance();
        // The plug-in is enabled at once, with no onLoad step as in Bukkit.
        Bukkit.getPluginManager().enablePlugin(plugin);
        return plugin;
    }

    /* A mine as an API caller makes it, of the 5x4x5 blocks from (x, 0, 0). */
    public static Mine mine(String name, int x) {
        Mine mine = new Mine(name);
        mine.getMineData().setRegion(new MineRegion(new Location(world, x, 0, 0), new Location(world, x + 4, 3, 4)));
        mine.addBlock(0, new MineBlock(Material.STONE, 75.0, 0));
        mine.addBlock(1, new MineBlock(Material.COAL_ORE, 25.0, 0));
        mine.setMineSpawn(new Location(world, x + 2, 5, 2));
        mine.setPermission("mine." + name);
        mine.addHologram(new Hologram("mineResetHologram-" + name));
        mine.addHologram(new Hologram("mineBlocksReset-" + name));
        mine.setEnabled(true);
        DeluxeMines.getInstance().getMineRegistry().register(mine);
        mine.startsAllHolograms();
        return mine;
    }
}
