// Stand-in for the Spigot 1.7.10 server, not the server: the world effects the plug-in plays.
package org.bukkit;

public enum Effect {
    MOBSPAWNER_FLAMES, STEP_SOUND
}
