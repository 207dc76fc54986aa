// Stand-in for the Spigot 1.7.10 server, not the server: the base of a plug-in's main class.
package org.bukkit.plugin.java;

import java.util.Map;

import org.bukkit.Server;
import org.bukkit.command.PluginCommand;
import org.bukkit.plugin.Plugin;

public abstract class JavaPlugin implements Plugin {
    private Server server;
    private String name;
    private Map<String, PluginCommand> commands;

    /**
     * Commands come only from the map passed to init; Bukkit asks the server and also tries the
     * plugin-prefixed name.
     */
    public final void init(Server server, String name, Map<String, PluginCommand> commands) {
        this.server = server;
        this.name = name;
        this.commands = commands;
    }

    public Server getServer() {
        return server;
    }

    @Override
    public String getName() {
        return name;
    }

    public PluginCommand getCommand(String commandName) {
        return commands.get(commandName.toLowerCase());
    }

    public void onEnable() {
    }

    public void onDisable() {
    }
}
