// Stand-in for the Spigot 1.7.10 server, not the server: a player places the held block.
package org.bukkit.event.block;

import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public class BlockPlaceEvent extends BlockEvent {
    private final Player player;
    private final ItemStack itemInHand;

    public BlockPlaceEvent(Block placed, ItemStack itemInHand, Player player) {
        super(placed);
        this.player = player;
        this.itemInHand = itemInHand;
    }

    public Player getPlayer() {
        return player;
    }

    public ItemStack getItemInHand() {
        return itemInHand;
    }
}
