// Stand-in for the Spigot 1.7.10 server, not the server: registers @EventHandler methods and calls them by priority, then registration order.
package org.bukkit.plugin;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

import org.bukkit.craftbukkit.v1_7_R4.CraftServer;
import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;

public class PluginManager {
    private final CraftServer server;
    private final List<Handler> handlers = new ArrayList<Handler>();

    public PluginManager(CraftServer server) {
        this.server = server;
    }

    private static final class Handler {
        final Listener listener;
        final Method method;
        final Plugin plugin;
        final int priority;

        Handler(Listener listener, Method method, Plugin plugin, int priority) {
            this.listener = listener;
            this.method = method;
            this.plugin = plugin;
            this.priority = priority;
        }
    }

    /**
     * Registers even for a disabled plug-in, which the server refuses, and orders one listener's
     * methods by name, which the server leaves unfixed.
     */
    public void registerEvents(Listener listener, Plugin plugin) {
        Method[] methods = listener.getClass().getDeclaredMethods();
        Arrays.sort(methods, Comparator.comparing(Method::getName));
        for (Method method : methods) {
            EventHandler annotation = method.getAnnotation(EventHandler.class);
            if (annotation == null) {
                continue;
            }
            Class<?>[] params = method.getParameterTypes();
            if (params.length != 1 || !Event.class.isAssignableFrom(params[0])) {
                server.log(plugin.getName() + " attempted to register an invalid EventHandler method signature \""
                        + method.toGenericString() + "\" in " + listener.getClass() + "; skipped");
                continue;
            }
            method.setAccessible(true);
            handlers.add(new Handler(listener, method, plugin, annotation.priority().ordinal()));
        }
        handlers.sort(Comparator.comparingInt(h -> h.priority));
    }

    public void callEvent(Event event) {
        for (Handler handler : new ArrayList<Handler>(handlers)) {
            // Matching by the parameter type lets handlers for abstract bases like PlayerEvent
            // run; the server refuses to register such handlers.
            if (!handler.method.getParameterTypes()[0].isInstance(event)) {
                continue;
            }
            try {
                handler.method.invoke(handler.listener, event);
            } catch (InvocationTargetException e) {
                server.log("Could not pass event " + event.getEventName() + " to " + handler.plugin.getName() + ": "
                        + CraftServer.describe(e.getCause()));
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
    }
}
