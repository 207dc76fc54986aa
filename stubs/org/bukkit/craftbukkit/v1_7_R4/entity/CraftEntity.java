// Stand-in for the Spigot 1.7.10 server, not the server: an entity's place, motion, fire, riders and metadata.
package org.bukkit.craftbukkit.v1_7_R4.entity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.craftbukkit.v1_7_R4.CraftServer;
import org.bukkit.craftbukkit.v1_7_R4.CraftWorld;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.metadata.FixedMetadataValue;
import org.bukkit.plugin.Plugin;
import org.bukkit.util.Vector;

/**
 * Each entity keeps only the state held in these fields and gets no physics: fire ticks fall only
 * when tick() is called, and velocity never moves the location, unlike the server's own entities,
 * which update every tick.
 */
public class CraftEntity implements Entity {
    private static int nextId = 1;

    protected final CraftServer server;
    private final int id = nextId++;
    private final EntityType type;
    protected Location location;
    private Vector velocity = new Vector();
    private int fireTicks;
    private float fallDistance;
    private Entity passenger;
    private Entity vehicle;
    private boolean removed;
    private final Map<String, FixedMetadataValue> metadata = new HashMap<String, FixedMetadataValue>();

    public CraftEntity(CraftServer server, EntityType type, Location location) {
        this.server = server;
        this.type = type;
        this.location = location.clone();
    }

    public CraftServer getServer() {
        return server;
    }

    @Override
    public int getEntityId() {
        return id;
    }

    @Override
    public EntityType getType() {
        return type;
    }

    @Override
    public Location getLocation() {
        return location.clone();
    }

    @Override
    public World getWorld() {
        return location.getWorld();
    }

    @Override
    public boolean teleport(Location destination) {
        // Always moves the entity and returns true, unlike CraftBukkit, which refuses with false
        // when the entity is dead or carries a passenger.
        location = destination.clone();
        return true;
    }

    @Override
    public boolean teleport(Entity destination) {
        return teleport(destination.getLocation());
    }

    @Override
    public Vector getVelocity() {
        return velocity.clone();
    }

    @Override
    public void setVelocity(Vector velocity) {
        this.velocity = velocity.clone();
    }

    @Override
    public int getFireTicks() {
        return fireTicks;
    }

    @Override
    public void setFireTicks(int ticks) {
        fireTicks = ticks;
    }

    @Override
    public float getFallDistance() {
        return fallDistance;
    }

    @Override
    public void setFallDistance(float distance) {
        fallDistance = distance;
    }

    @Override
    public Entity getPassenger() {
        return passenger;
    }

    @Override
    public boolean setPassenger(Entity rider) {
        eject();
        passenger = rider;
        ((CraftEntity) rider).vehicle = this;
        return true;
    }

    @Override
    public boolean eject() {
        if (passenger == null) {
            return false;
        }
        ((CraftEntity) passenger).vehicle = null;
        passenger = null;
        return true;
    }

    @Override
    public boolean isInsideVehicle() {
        return vehicle != null;
    }

    @Override
    public Entity getVehicle() {
        return vehicle;
    }

    @Override
    public List<Entity> getNearbyEntities(double x, double y, double z) {
        return ((CraftWorld) getWorld()).getNearbyEntities(this, x, y, z);
    }

    @Override
    public boolean isDead() {
        return removed;
    }

    @Override
    public void remove() {
        removed = true;
        eject();
        if (vehicle != null) {
            vehicle.eject();
        }
    }

    @Override
    public void setMetadata(String key, FixedMetadataValue value) {
        // Keeps one value per key, so a second plugin's value replaces the first; Bukkit keeps a
        // separate value for each owning plugin under the same key.
        metadata.put(key, value);
    }

    @Override
    public boolean hasMetadata(String key) {
        return metadata.containsKey(key);
    }

    @Override
    public void removeMetadata(String key, Plugin owningPlugin) {
        FixedMetadataValue value = metadata.get(key);
        if (value != null && value.getOwningPlugin() == owningPlugin) {
            metadata.remove(key);
        }
    }

    public void tick() {
        if (fireTicks > 0) {
            fireTicks--;
        }
    }

    @Override
    public String toString() {
        return type + "#" + id + " at " + location;
    }
}
