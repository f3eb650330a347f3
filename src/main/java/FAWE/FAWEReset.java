/*
 * Hands out a FAWEHook only while a plugin named FastAsyncWorldEdit is enabled, otherwise null,
 * and the legacy getter just returns the modern one's result.
 */
package FAWE;

import org.bukkit.Bukkit;

public final class FAWEReset {

    public static FAWEHook getFaweLegacy() {
        return getFaweModern();
    }

    public static FAWEHook getFaweModern() {
        return Bukkit.getPluginManager().isPluginEnabled("FastAsyncWorldEdit") ? new FAWEHook() : null;
    }
}
