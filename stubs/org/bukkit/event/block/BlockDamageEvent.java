// Stand-in for the Spigot 1.7.10 server, not the server: a player starts breaking a block.
package org.bukkit.event.block;

import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public class BlockDamageEvent extends BlockEvent {
    private final Player player;
    private final ItemStack itemInHand;

    public BlockDamageEvent(Player player, Block block, ItemStack itemInHand) {
        super(block);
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
