// Stand-in for the Spigot 1.7.10 server, not the server: anything in a world that is not a block.
package org.bukkit.entity;

import java.util.List;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.metadata.FixedMetadataValue;
import org.bukkit.plugin.Plugin;
import org.bukkit.util.Vector;

public interface Entity {
    int getEntityId();

    EntityType getType();

    Location getLocation();

    World getWorld();

    boolean teleport(Location location);

    boolean teleport(Entity destination);

    Vector getVelocity();

    void setVelocity(Vector velocity);

    int getFireTicks();

    void setFireTicks(int ticks);

    float getFallDistance();

    void setFallDistance(float distance);

    Entity getPassenger();

    boolean setPassenger(Entity passenger);

    boolean eject();

    boolean isInsideVehicle();

    Entity getVehicle();

    List<Entity> getNearbyEntities(double x, double y, double z);

    boolean isDead();

    void remove();

    /**
     * Takes a FixedMetadataValue, where Bukkit's method accepts any MetadataValue.
     */
    void setMetadata(String key, FixedMetadataValue value);

    boolean hasMetadata(String key);

    void removeMetadata(String key, Plugin owningPlugin);
}
