/*
 * Runs the Vulcanos kit, which is triggered by a firework charge whose display name contains
 * Vulcanos: a right-click while the tournament is running starts a 200-tick eruption that burns
 * players within 2 blocks, with a 20-second cooldown per player name. eruptingPlayers is shared
 * with EruptionTick, which burns every 12 ticks, and with EruptionEnd, which ends the eruption.
 * The drop and death handlers keep the charge from leaving its owner.
 */
package game.listeners;

import alex.Main;

import game.control.TournamentState;
import app.game.PlayerTagRegistry;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;

public final class VulcanosListener implements Listener {

	/**
	 * Public and read by the scheduled tasks; being in this list is what keeps EruptionTick
	 * running.
	 */
	public ArrayList eruptingPlayers = new ArrayList();
	/**
	 * Static, so the cooldowns span every listener instance; maps a player name to the time in
	 * milliseconds when the kit may be used again.
	 */
	private static HashMap cooldowns = new HashMap();

	@EventHandler
	private void onFireworkUse(PlayerInteractEvent event) {
		if (event.getItem() == null)
			return;

		Player player = event.getPlayer();
		if (Main.gameState == TournamentState.Andamento && (event.getAction() == Action.RIGHT_CLICK_AIR || event.getAction() == Action.RIGHT_CLICK_BLOCK) && player.getItemInHand().getType() == Material.FIREWORK_CHARGE) {
			if (!player.getItemInHand().hasItemMeta() || !player.getItemInHand().getItemMeta().hasDisplayName())
				return;
			if (!player.getItemInHand().getItemMeta().getDisplayName().contains("Vulcanos"))
				return;
			if (cooldowns.containsKey(player.getName()) && (Long) cooldowns.get(player.getName()) > System.currentTimeMillis()) {
				// The remaining time is truncated to whole seconds, so 4,900 ms left is shown as
				// 4.
				player.sendMessage("§8❮§4§l!§8❯ §7Aguarde Mais §4" + TimeUnit.MILLISECONDS.toSeconds((Long) cooldowns.get(player.getName()) - System.currentTimeMillis()) + " §7Segundos para Usar o Seu Kit!");
				return;
			}
			player.sendMessage("§8❮§4§l!§8❯ §7Voce entrou em erupecao!");
			// The cooldown starts at activation, so its 20 seconds cover the 10-second eruption
			// and 10 seconds more.
			cooldowns.put(player.getName(), System.currentTimeMillis() + TimeUnit.SECONDS.toMillis(20));
			this.eruptingPlayers.add(player);
			List<Entity> nearbyEntities = player.getNearbyEntities(2, 2, 2);
			for (Entity entity : nearbyEntities) {
				if ((entity instanceof Player))
					entity.setFireTicks(100);
			}
			// Burns nearby players after 3 ticks and then every 12 ticks; this stops once EruptionEnd
			// takes the player off the list.
			new EruptionTick(this, player).runTaskTimer(Main.plugin, 3L, 12L);
			Bukkit.getServer().getScheduler().scheduleSyncDelayedTask(Main.plugin, new EruptionEnd(this, player), 200L);
		}
	}

	@EventHandler
	private static void onFireworkDrop(PlayerDropItemEvent event) {
		if (event.getItemDrop().getItemStack().getType() == Material.FIREWORK_CHARGE)
			if (event.getItemDrop().getItemStack().hasItemMeta() && event.getItemDrop().getItemStack().getItemMeta().hasDisplayName()) {
				if (event.getItemDrop().getItemStack().getItemMeta().getDisplayName().contains("Vulcanos")) {
					event.setCancelled(true);
				}
			}
	}

	@EventHandler
	private static void onFireworkDeath(PlayerDeathEvent event) {
		for (ItemStack drop : event.getDrops())
			if (drop.getType() == Material.FIREWORK_CHARGE) {
				if (drop.hasItemMeta() && drop.getItemMeta().hasDisplayName()) {
					if (drop.getItemMeta().getDisplayName().contains("Vulcanos")) {
						drop.setAmount(1);
						// Turning the stack to air keeps the named charge out of the dropped
						// items.
						drop.setType(Material.AIR);
					}
				}
			}
	}
}
