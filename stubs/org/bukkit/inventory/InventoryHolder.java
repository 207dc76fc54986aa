// Stand-in for the Spigot 1.7.10 server, not the server: something that owns an inventory.
package org.bukkit.inventory;

public interface InventoryHolder {
    Inventory getInventory();
}
