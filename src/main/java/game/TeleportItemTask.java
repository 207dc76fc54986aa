/*
 * Puts a chest with the display name Teleporte into slot 0 of the stored player's inventory,
 * replacing whatever was there. DeathListener schedules it for players who become spectators.
 */
package game;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

final class TeleportItemTask implements Runnable{
	private final Player player;
	
	TeleportItemTask(final Player player){
	this.player = player;
	}
	
	@Override
	public final void run(){
	ItemStack chest = new ItemStack(Material.CHEST);
	ItemMeta meta = chest.getItemMeta();
	meta.setDisplayName("§7Teleporte");
	chest.setItemMeta(meta);
	this.player.getInventory().setItem(0, chest);
	}
	
}
