// Stand-in for the Spigot 1.7.10 server, not the server: the server-side fishing hook.
package net.minecraft.server.v1_7_R4;

public class EntityFishingHook extends Entity {
    public final EntityHuman owner;

    public EntityFishingHook(World world, EntityHuman owner) {
        super(world);
        this.owner = owner;
    }

    protected void c() {
    }
}
