// Stand-in for the Spigot 1.7.10 server, not the server: a thrown snowball and its server-side handle.
package org.bukkit.craftbukkit.v1_7_R4.entity;

import net.minecraft.server.v1_7_R4.EntitySnowball;

import org.bukkit.Location;
import org.bukkit.craftbukkit.v1_7_R4.CraftServer;
import org.bukkit.craftbukkit.v1_7_R4.CraftWorld;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Snowball;

public class CraftSnowball extends CraftEntity implements Snowball {
    private final EntitySnowball handle;

    public CraftSnowball(CraftServer server, Location location) {
        super(server, EntityType.SNOWBALL, location);
        handle = new EntitySnowball(((CraftWorld) location.getWorld()).getHandle(), this);
    }

    public EntitySnowball getHandle() {
        return handle;
    }
}
