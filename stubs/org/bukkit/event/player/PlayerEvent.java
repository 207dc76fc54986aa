// Stand-in for the Spigot 1.7.10 server, not the server: an event about a player.
package org.bukkit.event.player;

import org.bukkit.entity.Player;
import org.bukkit.event.Event;

public abstract class PlayerEvent extends Event {
    private final Player player;

    protected PlayerEvent(Player who) {
        player = who;
    }

    public Player getPlayer() {
        return player;
    }
}
