// Stand-in for the Spigot 1.7.10 server, not the server: a player's fishing hook catches something.
package org.bukkit.event.player;

import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;

public class PlayerFishEvent extends PlayerEvent {
    private final Entity caught;

    public PlayerFishEvent(Player who, Entity caught) {
        super(who);
        this.caught = caught;
    }

    public Entity getCaught() {
        return caught;
    }
}
