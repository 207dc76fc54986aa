// Stand-in for the Spigot 1.7.10 server, not the server: one block position of a world's block map.
package org.bukkit.block;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.craftbukkit.v1_7_R4.CraftWorld;
import org.bukkit.inventory.ItemStack;

public class Block {
    private final CraftWorld world;
    private final int x;
    private final int y;
    private final int z;

    public Block(CraftWorld world, int x, int y, int z) {
        this.world = world;
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public Material getType() {
        return world.getType(x, y, z);
    }

    public void setType(Material type) {
        world.setType(x, y, z, type);
    }

    public boolean isEmpty() {
        return getType() == Material.AIR;
    }

    public World getWorld() {
        return world;
    }

    public Location getLocation() {
        return new Location(world, x, y, z);
    }

    public Block getRelative(BlockFace face) {
        return world.getBlockAt(x + face.getModX(), y + face.getModY(), z + face.getModZ());
    }

    public BlockState getState() {
        return new BlockState(getType());
    }

    public boolean breakNaturally() {
        Material type = getType();
        if (type == Material.AIR) {
            return false;
        }
        setType(Material.AIR);
        // This stub always drops one item of the block's own type; the server drops what the block
        // yields when broken, so stone gives cobblestone.
        world.dropItemNaturally(getLocation().add(0.5, 0.0, 0.5), new ItemStack(type));
        return true;
    }

    @Override
    public String toString() {
        return getType() + " at " + x + " " + y + " " + z;
    }
}
