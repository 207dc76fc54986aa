// Stand-in for the Spigot 1.7.10 server, not the server: a firework rocket entity.
package org.bukkit.craftbukkit.v1_7_R4.entity;

import org.bukkit.Location;
import org.bukkit.craftbukkit.v1_7_R4.CraftServer;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Firework;
import org.bukkit.inventory.meta.FireworkMeta;

public class CraftFirework extends CraftEntity implements Firework {
    private FireworkMeta meta = new FireworkMeta();

    public CraftFirework(CraftServer server, Location location) {
        super(server, EntityType.FIREWORK, location);
    }

    @Override
    public FireworkMeta getFireworkMeta() {
        return meta.clone();
    }

    @Override
    public void setFireworkMeta(FireworkMeta fireworkMeta) {
        meta = fireworkMeta.clone();
    }
}
