// Stand-in for the Spigot 1.7.10 server, not the server: a player moves.
package org.bukkit.event.player;

import org.bukkit.Location;
import org.bukkit.entity.Player;

public class PlayerMoveEvent extends PlayerEvent {
    private final Location from;
    private final Location to;

    public PlayerMoveEvent(Player who, Location from, Location to) {
        super(who);
        this.from = from;
        this.to = to;
    }

    public Location getFrom() {
        return from;
    }

    public Location getTo() {
        return to;
    }
}
