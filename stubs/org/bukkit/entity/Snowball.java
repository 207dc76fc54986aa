// Stand-in for the Spigot 1.7.10 server, not the server: a thrown snowball.
package org.bukkit.entity;

public interface Snowball extends Entity {
}
