// Stand-in for the Spigot 1.7.10 server, not the server: a loaded plug-in.
package org.bukkit.plugin;

public interface Plugin {
    String getName();
}
