// Stand-in for the Bukkit API (Minecraft server), which no registry we reach serves: only the members
// that RokianPerms and the stand-in server call.
package org.bukkit.plugin;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.logging.Level;

import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * The loaded plug-ins and their event handlers.
 */
public class PluginManager {
    private record Handler(Plugin plugin, Listener listener, Method method, EventHandler annotation) {
    }

    private final List<JavaPlugin> plugins = new CopyOnWriteArrayList<>();
    private final List<Handler> handlers = new CopyOnWriteArrayList<>();

    public void addPlugin(JavaPlugin plugin) {
        this.plugins.add(plugin);
    }

    public List<JavaPlugin> getPlugins() {
        return this.plugins;
    }

    /**
     * The plug-in of that name, or null.
     */
    public Plugin getPlugin(String name) {
        return this.plugins.stream().filter(plugin -> plugin.getName().equals(name)).findFirst().orElse(null);
    }

    /**
     * Registers the listener's public methods that carry @EventHandler and take one event.
     */
    public void registerEvents(Listener listener, Plugin plugin) {
        for (Method method : listener.getClass().getMethods()) {
            EventHandler annotation = method.getAnnotation(EventHandler.class);
            if (annotation != null && method.getParameterCount() == 1
                    && Event.class.isAssignableFrom(method.getParameterTypes()[0])) {
                this.handlers.add(new Handler(plugin, listener, method, annotation));
            }
        }
    }

    public void unregisterAll(Plugin plugin) {
        this.handlers.removeIf(handler -> handler.plugin() == plugin);
    }

    /**
     * Passes the event to each handler of its type, from LOWEST to MONITOR.
     */
    public void callEvent(Event event) {
        this.handlers.stream()
                .filter(handler -> handler.method().getParameterTypes()[0].isInstance(event))
                .sorted(Comparator.comparing(handler -> handler.annotation().priority()))
                .forEach(handler -> {
                    try {
                        handler.method().invoke(handler.listener(), event);
                    } catch (InvocationTargetException | IllegalAccessException e) {
                        handler.plugin().getLogger().log(Level.SEVERE, "Could not pass event "
                                + event.getClass().getSimpleName(), e.getCause() == null ? e : e.getCause());
                    }
                });
    }
}
