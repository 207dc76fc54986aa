// Stand-in for the Spigot 1.7.10 server, not the server: a lightning bolt.
package org.bukkit.entity;

public interface LightningStrike extends Entity {
}
