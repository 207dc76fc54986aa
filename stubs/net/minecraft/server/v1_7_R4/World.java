// Stand-in for the Spigot 1.7.10 server, not the server: the server-side world behind a Bukkit world.
package net.minecraft.server.v1_7_R4;

import org.bukkit.craftbukkit.v1_7_R4.CraftWorld;

public class World {
    private final CraftWorld world;

    public World(CraftWorld world) {
        this.world = world;
    }

    public CraftWorld getWorld() {
        return world;
    }

    public boolean addEntity(Entity entity) {
        return true;
    }
}
