// Stand-in for the Spigot 1.7.10 server, not the server: an entity with health.
package org.bukkit.entity;

public interface Damageable extends Entity {
    double getHealth();

    void setHealth(double health);

    void damage(double amount);
}
