// Stand-in for the Spigot 1.7.10 server, not the server: a lightning bolt; an effect-only bolt hurts nobody.
package org.bukkit.craftbukkit.v1_7_R4.entity;

import org.bukkit.Location;
import org.bukkit.craftbukkit.v1_7_R4.CraftServer;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.LightningStrike;

public class CraftLightningStrike extends CraftEntity implements LightningStrike {
    private final boolean effect;

    public CraftLightningStrike(CraftServer server, Location location, boolean effect) {
        super(server, EntityType.LIGHTNING, location);
        this.effect = effect;
    }

    public boolean isEffect() {
        return effect;
    }
}
