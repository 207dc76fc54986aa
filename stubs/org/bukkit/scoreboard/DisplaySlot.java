// Stand-in for the Spigot 1.7.10 server, not the server: where an objective shows.
package org.bukkit.scoreboard;

public enum DisplaySlot {
    SIDEBAR
}
