// Stand-in for the Spigot 1.7.10 server, not the server: a lightning bolt.
package org.bukkit.craftbukkit.v1_7_R4.entity;

import org.bukkit.Location;
import org.bukkit.craftbukkit.v1_7_R4.CraftServer;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.LightningStrike;

public class CraftLightningStrike extends CraftEntity implements LightningStrike {
    public CraftLightningStrike(CraftServer server, Location location) {
        super(server, EntityType.LIGHTNING, location);
    }
}
