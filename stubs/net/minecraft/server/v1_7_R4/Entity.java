// Stand-in for the Spigot 1.7.10 server, not the server: the server-side entity behind a Bukkit entity.
package net.minecraft.server.v1_7_R4;

public class Entity {
    public World world;
    public double locX;
    public double locY;
    public double locZ;
    public double motX;
    public double motY;
    public double motZ;
    public boolean onGround;
    public boolean dead;
    protected org.bukkit.entity.Entity bukkitEntity;

    public Entity(World world) {
        this.world = world;
    }

    public org.bukkit.entity.Entity getBukkitEntity() {
        return bukkitEntity;
    }

    public int getId() {
        return bukkitEntity.getEntityId();
    }

    public void h() {
    }

    public void die() {
        dead = true;
    }
}
