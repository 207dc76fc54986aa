// Stand-in for the Spigot 1.7.10 server, not the server: a dropped item stack in a world.
package org.bukkit.craftbukkit.v1_7_R4.entity;

import org.bukkit.Location;
import org.bukkit.craftbukkit.v1_7_R4.CraftServer;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Item;
import org.bukkit.inventory.ItemStack;

public class CraftItem extends CraftEntity implements Item {
    private final ItemStack item;

    public CraftItem(CraftServer server, Location location, ItemStack item) {
        super(server, EntityType.DROPPED_ITEM, location);
        this.item = item;
    }

    @Override
    public ItemStack getItemStack() {
        return item;
    }

    @Override
    public String toString() {
        return super.toString() + " " + item;
    }
}
