// Stand-in for the Spigot 1.7.10 server, not the server: the server-side snowball.
package net.minecraft.server.v1_7_R4;

public class EntitySnowball extends Entity {
    public EntitySnowball(World world, org.bukkit.entity.Entity snowball) {
        super(world);
        bukkitEntity = snowball;
    }
}
