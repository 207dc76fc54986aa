// Stand-in for the Spigot 1.7.10 server, not the server: the sounds the plug-in plays.
package org.bukkit;

public enum Sound {
    AMBIENCE_THUNDER, ANVIL_BREAK, CLICK, LEVEL_UP, NOTE_PIANO, WITHER_SPAWN
}
