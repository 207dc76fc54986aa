/*
 * Runs the Phantom kit. In the Andamento state, a phantom-tagged player holding a feather who
 * clicks with any hand action, while another player is within 20 blocks, starts a short flight.
 * The flight stores the player's armor in savedArmor and swaps in white leather pieces that
 * inventory clicks cannot move. It schedules FlightEndTask at 100 ticks to land the player and
 * restore the armor, and FlightResetTask at 375 ticks to allow reuse. flyingPlayers, which holds
 * names, blocks reuse until then; death and respawn clear it early.
 */
package game.listeners;

import alex.Main;

import java.util.ArrayList;
import java.util.HashMap;

import org.bukkit.Bukkit;
import org.bukkit.Color;
import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerRespawnEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.inventory.meta.LeatherArmorMeta;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

import app.game.PlayerTagRegistry;
import game.control.TournamentState;

public final class PhantomKit implements CommandExecutor, Listener {
	
	
	/**
	 * Keyed by the Player object; FlightEndTask removes the entry when it restores the armor.
	 */
	public static HashMap savedArmor = new HashMap();
	/**
	 * Names of phantoms who may not start another flight yet; shared with FlightResetTask.
	 */
	ArrayList flyingPlayers = new ArrayList();
	
	
	/**
	 * Builds one white-dyed leather piece; the type must be leather armor, since its meta is cast
	 * to LeatherArmorMeta.
	 */
	private static ItemStack createWhiteLeather(final Material type) {
        final ItemStack itemStack = new ItemStack(type);
        final LeatherArmorMeta itemMeta = (LeatherArmorMeta)itemStack.getItemMeta();
        itemMeta.setColor(Color.WHITE);
        itemStack.setItemMeta(itemMeta);
        return itemStack;
    }

	@EventHandler
	private void onPlayerDeath(PlayerDeathEvent event) {
		Player player = event.getEntity();
		// Clearing the name on death lets the player use the kit again right after respawn, before
		// FlightResetTask would clear it.
		if(flyingPlayers.contains(player.getName())) {
			flyingPlayers.remove(player.getName());
		}
	}
	
	@EventHandler
	private void onPlayerRespawn(PlayerRespawnEvent event) {
		Player player = event.getPlayer();
    	if(flyingPlayers.contains(player.getName())) {
    		flyingPlayers.remove(player.getName());
    	}
	}
	

	    
	    @EventHandler
	    private static void onInventoryClick(final InventoryClickEvent event) {
	        if (event.getCurrentItem() != null) {
	        	ItemStack itemStack;
	            // ItemStack equality compares type, amount, durability and meta, so a click on any
	            // stack equal to a fresh white piece is cancelled, while other leather armor stays
	            // movable.
	            if ((itemStack = event.getCurrentItem()).equals(new ItemStack(createWhiteLeather(Material.LEATHER_BOOTS))) || itemStack.equals(new ItemStack(createWhiteLeather(Material.LEATHER_CHESTPLATE))) || itemStack.equals(new ItemStack(createWhiteLeather(Material.LEATHER_HELMET))) || itemStack.equals(new ItemStack(createWhiteLeather(Material.LEATHER_LEGGINGS)))) {
	                event.setCancelled(true);
	            }
	        }
	    }

	 	
    @EventHandler
    private void onPhantomInteract(final PlayerInteractEvent event) {
    	Player player = event.getPlayer();
    	if(Main.gameState == TournamentState.Andamento) {
	    	if(PlayerTagRegistry.getTag(player).equalsIgnoreCase("phantom")) {
		    	if (player.getItemInHand().getType() == Material.FEATHER) {					
						if(event.getAction() == Action.RIGHT_CLICK_AIR || event.getAction() == Action.RIGHT_CLICK_BLOCK || event.getAction() == Action.LEFT_CLICK_AIR || event.getAction() == Action.LEFT_CLICK_BLOCK) {						
							if(flyingPlayers.contains(player.getName())) {
								player.sendMessage("§8❮§4§l!§8❯ §7Espere para usar novamente");
								return;
							}
							// Only the first nearby player found matters; with no player within 20
							// blocks on each axis, the click does nothing.
							for (Entity entity : player.getNearbyEntities(20.0, 20.0, 20.0)) {
								if (entity instanceof Player) {							
									initiateFlight(player, (Player) entity);	
									// start the flight only once, so the saved armor is not overwritten
									return;
								}									
							}
						}					
					}
				}
			}
    	}

	/**
	 * player flies; nearby is the player close by who gets the notice.
	 */
	private void initiateFlight(final Player player, final Player nearby) {
		if(nearby != null) {
				player.setAllowFlight(true);
		}
		player.setFlying(true);
		nearby.sendMessage("§8❮§4§l!§8❯ §7Um Phantom está voando\nEle Nao Esta Usando Hack, isso e apenas um kit");
		// Amplifiers count from zero: Speed III for 100 ticks and Resistance IV for 150 ticks, so
		// resistance outlasts the flight by 50 ticks.
		player.addPotionEffect(new PotionEffect(PotionEffectType.SPEED, 100, 2));
		player.addPotionEffect(new PotionEffect(PotionEffectType.DAMAGE_RESISTANCE, 150, 3));
		flyingPlayers.add(player.getName());
		final PlayerInventory inventory = player.getInventory();
		// Saved before the leather goes on, since afterwards getArmorContents would return the kit
		// pieces.
		savedArmor.put(player, inventory.getArmorContents());
		inventory.setHelmet(createWhiteLeather(Material.LEATHER_HELMET));
		inventory.setChestplate(createWhiteLeather(Material.LEATHER_CHESTPLATE));
		inventory.setLeggings(createWhiteLeather(Material.LEATHER_LEGGINGS));
		inventory.setBoots(createWhiteLeather(Material.LEATHER_BOOTS));
		player.updateInventory();
        // At 20 ticks per second the flight lasts 5 s, and reuse opens 18.75 s after the start.
        Bukkit.getServer().getScheduler().scheduleSyncDelayedTask ( Main.plugin , new FlightEndTask(player), 100);
        Bukkit.getServer().getScheduler().scheduleSyncDelayedTask ( Main.plugin , new FlightResetTask(this, player), 375);
	}
    
	
	
	
	public boolean onCommand(final CommandSender sender, final Command command, final String label, final String[] args) {

		return false;
        	
       
       
	}
}
