// Stand-in for the Bukkit API: the server, in memory.
package org.bukkit;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.logging.Logger;

import lombok.Getter;

import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;

public final class Bukkit {

    /**
     * Callers add worlds to this live list, whereas Bukkit's getWorlds returns a copy.
     */
    @Getter private static final List<World> worlds = new CopyOnWriteArrayList<>();
    @Getter private static final List<Player> onlinePlayers = new CopyOnWriteArrayList<>();
    @Getter private static final PluginManager pluginManager = new PluginManager();
    @Getter private static final Logger logger = Logger.getLogger("Minecraft");
    @Getter private static final String version = "(MC: 1.16.5)", bukkitVersion = "1.16.5-R0.1-SNAPSHOT";

    public static World getWorld(String name) {
        return worlds.stream().filter(world -> world.getName().equals(name)).findFirst().orElse(null);
    }
}
