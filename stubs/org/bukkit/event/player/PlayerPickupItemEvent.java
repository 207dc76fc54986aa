// Stand-in for the Spigot 1.7.10 server, not the server: a player is about to pick up an item.
package org.bukkit.event.player;

import org.bukkit.entity.Item;
import org.bukkit.entity.Player;

public class PlayerPickupItemEvent extends PlayerEvent {
    private final Item item;

    public PlayerPickupItemEvent(Player who, Item item) {
        super(who);
        this.item = item;
    }

    public Item getItem() {
        return item;
    }
}
