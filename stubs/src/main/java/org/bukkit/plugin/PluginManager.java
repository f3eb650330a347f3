// Stand-in for the Bukkit API: enables plug-ins and calls their listeners.
package org.bukkit.plugin;

import java.lang.reflect.Method;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import lombok.SneakyThrows;

import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitRunnable;

public final class PluginManager {

    private final Map<String, JavaPlugin> enabled = new ConcurrentHashMap<>();
    private final Map<Listener, JavaPlugin> listeners = new ConcurrentHashMap<>();

    public void enablePlugin(JavaPlugin plugin) {
        enabled.put(plugin.getName(), plugin);
        plugin.onEnable();
    }

    public void disablePlugin(JavaPlugin plugin) {
        enabled.remove(plugin.getName());
        BukkitRunnable.cancelTasks(plugin);
        listeners.values().removeIf(plugin::equals);
    }

    public boolean isPluginEnabled(String name) {
        return enabled.containsKey(name);
    }

    public void registerEvents(Listener listener, JavaPlugin plugin) {
        listeners.put(listener, plugin);
    }

    @SneakyThrows
    public void callEvent(Event event) {
        // Cancellation is read once before any handler runs, and handlers run in no priority
        // order, whereas Bukkit checks cancellation before each handler and orders them by
        // priority.
        boolean cancelled = event instanceof Cancellable && ((Cancellable) event).isCancelled();
        for (Listener listener : listeners.keySet()) {
            for (Method method : listener.getClass().getMethods()) {
                EventHandler handler = method.getAnnotation(EventHandler.class);
                if (handler != null && method.getParameterTypes()[0].isInstance(event) && !(cancelled && handler.ignoreCancelled())) {
                    method.invoke(listener, event);
                }
            }
        }
    }
}
