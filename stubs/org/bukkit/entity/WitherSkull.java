// Stand-in for the Spigot 1.7.10 server, not the server: a launched wither skull.
package org.bukkit.entity;

public interface WitherSkull extends Entity {
}
