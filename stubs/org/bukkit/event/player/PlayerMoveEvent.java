// Stand-in for the Spigot 1.7.10 server, not the server: a player moves.
package org.bukkit.event.player;

import org.bukkit.entity.Player;

public class PlayerMoveEvent extends PlayerEvent {
    public PlayerMoveEvent(Player who) {
        super(who);
    }
}
