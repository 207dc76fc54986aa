// Stand-in for the Spigot 1.7.10 server, not the server: a block spreads from a source block (fire, grass, mushrooms).
package org.bukkit.event.block;

import org.bukkit.block.Block;

public class BlockSpreadEvent extends BlockEvent {
    private final Block source;

    public BlockSpreadEvent(Block block, Block source) {
        super(block);
        this.source = source;
    }
}
