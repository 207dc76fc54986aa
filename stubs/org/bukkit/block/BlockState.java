// Stand-in for the Spigot 1.7.10 server, not the server: a snapshot of a block's type.
package org.bukkit.block;

import org.bukkit.Material;

public class BlockState {
    private final Material type;

    public BlockState(Material type) {
        this.type = type;
    }

    public int getTypeId() {
        return type.getId();
    }
}
