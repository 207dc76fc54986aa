// Stand-in for the Spigot 1.7.10 server, not the server: a firework rocket.
package org.bukkit.entity;

public interface Firework extends Entity {
    org.bukkit.inventory.meta.FireworkMeta getFireworkMeta();

    void setFireworkMeta(org.bukkit.inventory.meta.FireworkMeta meta);
}
