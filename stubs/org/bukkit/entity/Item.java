// Stand-in for the Spigot 1.7.10 server, not the server: a dropped item stack.
package org.bukkit.entity;

public interface Item extends Entity {
    org.bukkit.inventory.ItemStack getItemStack();
}
