// Stand-in for the Bukkit API: a plug-in, named after its class.
package org.bukkit.plugin.java;

import java.io.File;

public abstract class JavaPlugin {

    public abstract void onEnable();

    public String getName() {
        return getClass().getSimpleName();
    }

    public File getDataFolder() {
        return new File("plugins", getName());
    }
}
