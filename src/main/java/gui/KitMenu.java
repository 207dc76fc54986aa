/*
 * Builds and opens a 54-slot kit selector inventory for one player, placing three entries through
 * GameDisplay.setInventoryItem: an emerald, an ender chest and a chest.
 */
package gui;

import app.game.GameDisplay;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.Listener;
import org.bukkit.inventory.Inventory;

public final class KitMenu implements Listener{

public static void openKitSelector(Player p){
Inventory inv = Bukkit.createInventory(p, 54, "\u00c2\u00a73Kit Selector");
// Slots 21, 22 and 23 are columns 3 to 5 of the third row (21 = 2 × 9 + 3), so the three entries
// sit centred in that row.
GameDisplay.setInventoryItem(Material.EMERALD, "\u00c2\u00a77KITS > \u00c2\u00a72SEUS KITS", 21, inv);
GameDisplay.setInventoryItem(Material.ENDER_CHEST, "\u00c2\u00a77KITS > \u00c2\u00a75SEMANAL", 22, inv);
GameDisplay.setInventoryItem(Material.CHEST, "\u00c2\u00a77KITS > \u00c2\u00a7bTODOS", 23, inv);
p.openInventory(inv);
	
	
}
}
