// Stand-in for the Spigot 1.7.10 server, not the server: the server-side player base.
package net.minecraft.server.v1_7_R4;

import org.bukkit.craftbukkit.v1_7_R4.entity.CraftPlayer;

public class EntityHuman extends Entity {
    public EntityHuman(World world, CraftPlayer player) {
        super(world);
        bukkitEntity = player;
    }

    @Override
    public CraftPlayer getBukkitEntity() {
        return (CraftPlayer) bukkitEntity;
    }
}
