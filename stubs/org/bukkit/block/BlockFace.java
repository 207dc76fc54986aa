// Stand-in for the Spigot 1.7.10 server, not the server: the six directions from a block.
package org.bukkit.block;

public enum BlockFace {
    DOWN(0, -1, 0), UP(0, 1, 0);

    private final int modX;
    private final int modY;
    private final int modZ;

    BlockFace(int modX, int modY, int modZ) {
        this.modX = modX;
        this.modY = modY;
        this.modZ = modZ;
    }

    public int getModX() {
        return modX;
    }

    public int getModY() {
        return modY;
    }

    public int getModZ() {
        return modZ;
    }
}
