// Stand-in for the Spigot 1.7.10 server, not the server: game modes.
package org.bukkit;

public enum GameMode {
    SURVIVAL, CREATIVE
}
