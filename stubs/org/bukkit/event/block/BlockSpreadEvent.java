// Stand-in for the Spigot 1.7.10 server, not the server: a block spreads into a place (fire, grass, mushrooms).
package org.bukkit.event.block;

import org.bukkit.block.Block;

public class BlockSpreadEvent extends BlockEvent {
    public BlockSpreadEvent(Block block) {
        super(block);
    }
}
