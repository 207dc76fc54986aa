// Stand-in for the Spigot 1.7.10 server, not the server: handler order, first to last.
package org.bukkit.event;

public enum EventPriority {
    NORMAL, HIGH, HIGHEST, MONITOR
}
