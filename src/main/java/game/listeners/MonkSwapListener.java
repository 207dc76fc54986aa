package game.listeners;

import alex.Main;

import java.util.HashMap;
import java.util.Random;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerInteractEntityEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;

import app.game.PlayerTagRegistry;
import game.control.TournamentState;

/**
 * Lets a player tagged "monk" who right-clicks another player with a blaze rod during Andamento
 * swap the target's held item with a random slot of the target's inventory.
 */
public final class MonkSwapListener implements Listener {

    private String cooldownMessage = "§7Você esta no cooldown!";
    private String swapMessage = "§7Você desarmou seu oponente!";
    /**
     * Maps the monk's name to the time of the last swap in milliseconds, so each monk has a
     * cooldown of their own.
     */
    private transient HashMap swapCooldowns = new HashMap();
    private int cooldownSecondsOffset = 15;
    private int cooldownSeconds = 15;
    private boolean fullInventory = true;


    @EventHandler
    private void onPlayerInteractEntity(final PlayerInteractEntityEvent event) {
        Player player = event.getPlayer() ;
    	if (Main.gameState == TournamentState.Andamento) {
	        if(PlayerTagRegistry.getTag(player).equalsIgnoreCase("monk")) {
	        	if (player.getItemInHand().getType() == Material.BLAZE_ROD) {	            	
	            	if (event.getRightClicked().getType() == EntityType.PLAYER) {
	                   long lastSwap = 0L;
	                   if (this.swapCooldowns.containsKey(player.getName()))
	                      lastSwap = (Long)swapCooldowns.get(player.getName());
	                   // With no entry lastSwap stays 0, so the first use always passes. Example: last
	                   // swap at 10000 ms with 15 s, so use is blocked until 25000 ms.
	                   if (lastSwap + this.cooldownSeconds * 1000 > System.currentTimeMillis()) {
	                      // Remaining seconds use cooldownSecondsOffset. Example: lastSwap = 10000, now =
	                      // 16000, offset 15 gives -(16000 - 25000) / 1000 = 9.
	                      event.getPlayer().sendMessage(String.format(cooldownMessage, new Object[] { Long.valueOf(-((System.currentTimeMillis() - (lastSwap + this.cooldownSecondsOffset * 1000)) / 1000L)) }));
	                      return;
	                   }
	                   final PlayerInventory targetInventory = ((Player)event.getRightClicked()).getInventory();
	                   // 36 covers slots 0–35 (hotbar plus main inventory); 9 covers only the
	                   // hotbar 0–8.
	                   final int slot = new Random().nextInt(this.fullInventory ? 36 : 9);
	                   ItemStack heldItem = targetInventory.getItemInHand();
	                   // Empty slots become an air stack, so both writes below
	                   // always get a non-null stack.
	                   if (heldItem == null) {
	                      heldItem = new ItemStack(Material.AIR);
	                   }
	                   ItemStack slotItem = targetInventory.getItem(slot);
	                   if (slotItem == null) {
	                      slotItem = new ItemStack(Material.AIR);
	                   }
	                   // If the random slot is the held slot, the second write puts the original
	                   // item back and nothing changes.
	                   targetInventory.setItemInHand (slotItem);
	                   targetInventory.setItem(slot, heldItem);
	                   this.swapCooldowns.put(player.getName(), System.currentTimeMillis());
	                   event.getPlayer().sendMessage(ChatColor.GREEN + swapMessage);
	                }
	            }
	        }
        }
    }
}
