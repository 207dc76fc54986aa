/*
 * A fishing hook that travels with a hidden snowball and latches onto an entity that comes near
 * it. spawnAt launches a snowball from the owner, tells every online client to destroy it so only
 * the hook shows, and adds the hook to the world. Each tick, h() then scans the snowball's world;
 * once an entity is close, it kills the snowball and pins the hook to that entity. hit, read
 * through isHit, marks a catch or a snowball that died.
 */
package game.listeners;

import net.minecraft.server.v1_7_R4.EntityFishingHook;
import net.minecraft.server.v1_7_R4.EntityHuman;
import net.minecraft.server.v1_7_R4.EntitySnowball;
import net.minecraft.server.v1_7_R4.PacketPlayOutEntityDestroy;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.craftbukkit.v1_7_R4.CraftWorld;
import org.bukkit.craftbukkit.v1_7_R4.entity.CraftPlayer;
import org.bukkit.craftbukkit.v1_7_R4.entity.CraftSnowball;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Firework;
import org.bukkit.entity.Player;
import org.bukkit.entity.Snowball;
import org.bukkit.event.Listener;

public final class SnowballHook extends EntityFishingHook implements Listener {
	
	private EntityHuman owner;
    private EntitySnowball snowballHandle;
    private Snowball snowball;
    private boolean hit;
    private Entity hitEntity;
    private int counter;
    private boolean landed;

    /**
     * Passes the CraftBukkit world's server handle to the fishing hook and keeps the owner for the
     * exclusion checks in h().
     */
    private SnowballHook(final World world, final EntityHuman owner) {
        super(((CraftWorld)world).getHandle(), owner);
        this.owner = owner;
    }

    @Override
    protected final void c() {
        return;
    }

    @Override
    public final void h() {
        // snowballHandle must already be set by spawnAt before the first tick runs.
        for (final Entity entity : this.snowballHandle.world.getWorld().getEntities()) {
        	// An entity counts when its feet, or a player's eyes, are under 2 blocks from the
        	// snowball. Fireworks, the hook, its owner and the snowball itself are skipped. A
        	// later match in the same scan overwrites hitEntity.
        	if (!(entity instanceof Firework) && entity.getEntityId() != this.getBukkitEntity().getEntityId() && entity.getEntityId() != this.owner.getBukkitEntity().getEntityId() && entity.getEntityId() != this.snowballHandle.getBukkitEntity().getEntityId() && ((entity.getLocation().distance(this.snowballHandle.getBukkitEntity().getLocation()) < 2.0) || (entity instanceof Player ? ((Player)entity).getEyeLocation().distance(this.snowballHandle.getBukkitEntity().getLocation()) < 2.0 : false))) {
                this.snowballHandle.die();
                this.hitEntity = entity;
                this.hit = true;
                this.locX = entity.getLocation().getX();
                this.locY = entity.getLocation().getY();
                this.locZ = entity.getLocation().getZ();
                this.motX = 0.0;
                this.motZ = 0.0;
                this.motY = 0.03;
            }
        }
        // While hitEntity is null its getLocation call throws, and the catch makes the hook follow
        // the snowball instead. Once hitEntity is set, the hook tracks that entity every tick.
        try {
            this.locX = this.hitEntity.getLocation().getX();
            this.locY = this.hitEntity.getLocation().getY();
            this.locZ = this.hitEntity.getLocation().getZ();
            this.motX = 0.0;
            this.motZ = 0.0;
            this.motY = 0.03;
            this.hit = true;
        }
        catch (final Exception ex) {
            // A dead snowball with no hitEntity, such as one that struck a block, still sets hit.
            if (this.snowballHandle.dead) {
                this.hit = true;
            }
            this.locX = this.snowballHandle.locX;
            this.locY = this.snowballHandle.locY;
            this.locZ = this.snowballHandle.locZ;
        }
    }

    // the hook is only removed through remove()
    @Override
    public final void die() {
    }

    /**
     * Calls the superclass removal directly, going around the empty die override.
     */
    private void remove() {
        super.die();
    }

    private void spawnAt(final Location location) {
        this.snowball = this.owner.getBukkitEntity().launchProjectile(Snowball.class);
        this.snowballHandle = ((CraftSnowball)this.snowball).getHandle();
      // One destroy packet with the snowball's id, sent to every online player, hides the snowball
      // on clients while the server keeps moving it.
      final PacketPlayOutEntityDestroy packet = new PacketPlayOutEntityDestroy(new int[] { this.snowballHandle.getId() });
        for (Player online : Bukkit.getOnlinePlayers())
            ((CraftPlayer) online).getHandle().playerConnection.sendPacket(packet);
        
        ((CraftWorld)location.getWorld()).getHandle().addEntity(this);
    }

   
    private boolean isHit() {
        return this.hit;
    }

    private void setHitEntity(final Entity hitEntity) {
        this.hitEntity = hitEntity;
    }


	
}
