// Stand-in for the Spigot 1.7.10 server, not the server: a launched wither skull.
package org.bukkit.craftbukkit.v1_7_R4.entity;

import org.bukkit.Location;
import org.bukkit.craftbukkit.v1_7_R4.CraftServer;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.WitherSkull;

public class CraftWitherSkull extends CraftEntity implements WitherSkull {
    public CraftWitherSkull(CraftServer server, Location location) {
        super(server, EntityType.WITHER_SKULL, location);
    }
}
