// Stand-in for the Spigot 1.7.10 server, not the server: a player starts breaking a block.
package org.bukkit.event.block;

import org.bukkit.block.Block;
import org.bukkit.entity.Player;

public class BlockDamageEvent extends BlockEvent {
    private final Player player;
    public BlockDamageEvent(Player player, Block block) {
        super(block);
        this.player = player;
    }

    public Player getPlayer() {
        return player;
    }
}
