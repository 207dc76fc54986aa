// Stand-in for the Spigot 1.7.10 server, not the server: marks a class whose @EventHandler methods the plug-in manager registers.
package org.bukkit.event;

public interface Listener {
}
