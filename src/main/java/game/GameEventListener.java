/*
 * Bukkit listener whose static handlers restrict the players named in Main.spectators and also run
 * a few general game rules. A spectator right-clicking with a chest gets a menu of participant
 * heads, and clicking a head teleports them to the player whose name matches its display name.
 * Shared state is read from Main.spectators (names), AdminModeCommand.adminPlayers (Player
 * objects) and noDamagePlayers. Several handlers listen to the same event type and each cancels on
 * its own, so a single matching check is enough to block an event.
 */
package game;

import alex.Main;
import admin.mode.AdminModeCommand;
import app.game.PlayerTagRegistry;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.LightningStrike;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.EntityTargetEvent;
import org.bukkit.event.entity.FoodLevelChangeEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.player.PlayerPickupItemEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.inventory.meta.SkullMeta;

/**
 * Every handler here is keyed on names in Main.spectators. A listed player cannot break or
 * place blocks, interact, pick up or drop items, take damage or deal hits, or be targeted by the
 * mob types below.
 */
public final class GameEventListener implements Listener {
	
	/**
	 * A player in this list has every hit they deal cancelled by onNoDamageAttack. Membership is
	 * by Player object, and this file never adds to the list.
	 */
	public static ArrayList<Player> noDamagePlayers = new ArrayList<Player>();
	
	@EventHandler
	private static void onBlockBreak(BlockBreakEvent event) {
		Player player = event.getPlayer();
		if(Main.spectators.contains(player.getName())) {
			event.setCancelled(true);
		}
	}
	
	@EventHandler
	private static void onNoDamageAttack(EntityDamageByEntityEvent event) {
		if(!(event.getDamager() instanceof Player)) return;
		Player damager = (Player)event.getDamager();
		
		// getEntity() always returns an Entity, so every hit from a listed damager is cancelled,
		// whether the victim is a player or a mob.
		if(noDamagePlayers.contains(damager)) {
			if(event.getEntity() instanceof Entity) {
				event.setCancelled(true);
			}
		}
		
	}
	
	@EventHandler
	private static void onParticipantsMenuOpen(PlayerInteractEvent event) {
		Player player = event.getPlayer();
		if(player.getItemInHand().getType() == Material.CHEST) {
			if(Main.spectators.contains(player.getName())) {
				if(event.getAction() == Action.RIGHT_CLICK_BLOCK || event.getAction() == Action.RIGHT_CLICK_AIR) {
					// The menu is six rows of nine slots, so it holds up to 54 heads.
					Inventory inv = Bukkit.createInventory(player, 9*6, "Ã‚Â§6Ã‚Â§lDemoArena - Participantes");
					for(Player online : Bukkit.getOnlinePlayers()) {
						if(!online.getName().equals(player.getName())) {
							ItemStack head = new ItemStack(Material.SKULL_ITEM);
							SkullMeta headMeta = (SkullMeta)head.getItemMeta();
							// Online players who are spectators or in admin mode get no head.
							if((!Main.spectators.contains(headMeta.getOwner())) && (!Main.spectators.contains(online.getName())) && (!AdminModeCommand.adminPlayers.contains(online))) {
								// Durability 3 selects the player-head variant of SKULL_ITEM,
								// which lets setOwner show that player's skin.
								head.setDurability((short)3);
								
								headMeta.setOwner(online.getName());
								headMeta.setDisplayName(online.getName());
								
								List<String> lore = new ArrayList<String>();
								// The lore shows the player's tag from PlayerTagRegistry, passed
								// through its capitalize method.
								String kit = PlayerTagRegistry.capitalize(PlayerTagRegistry.getTag(online));
								lore.add("Ã‚Â§6Kit 1: Ã‚Â§7" + kit);
								headMeta.setLore(lore);
								head.setItemMeta(headMeta);
								inv.addItem(new ItemStack[]{head});
							}
						}
						player.openInventory(inv);
					}
				}
			}
		}
	}
	
	@EventHandler
	private static void onInteractCancel(PlayerInteractEvent event) {
		Player player = event.getPlayer();
		if(Main.spectators.contains(player.getName()))
			event.setCancelled(true);
	}
	
	@EventHandler
	private static void onMenuClickTeleport(InventoryClickEvent event) {
		if ((event.getCurrentItem() == null) || (event.getCurrentItem().getItemMeta() == null)) { return;
	}
	  final ItemStack item = event.getCurrentItem();
	  final Player player = (Player)event.getWhoClicked();
	  // The match is on item type alone, so clicking a skull in any inventory is cancelled and
	  // treated as a teleport request.
	  if ((item.getType().equals(Material.SKULL_ITEM))) {
		  event.setCancelled(true);
		  player.closeInventory();
		  for(Player online : Bukkit.getOnlinePlayers()) {
			  ItemMeta meta = item.getItemMeta();
			  // The head's display name is compared with each online name. If nobody matches, for
			  // example because that player left, the inventory just closes and no teleport
			  // happens.
			  if (online.getName().equals(meta.getDisplayName())) {
				  player.teleport(online);
			  }
		  }
		}
	}
	
	@EventHandler
	private static void onBlockPlaceRestrict(BlockPlaceEvent event) {
		Player player = event.getPlayer();
		if(Main.spectators.contains(player.getName())) {
			event.setCancelled(true);
		}
	}
	
	@EventHandler
	private static void onSpectateCommand(final PlayerCommandPreprocessEvent event) {
		final Player player = event.getPlayer();
		// contains matches "/kit" anywhere in the message, so bare "/kit" and "/kits" are blocked
		// too, and the player is told why.
		if ((Main.spectators.contains(player.getName())) && 
				(event.getMessage().contains("/kit"))) {
				player.sendMessage(Main.prefix + "Â§7 Desculpe mas voce nÃ£o pode espectar");
				event.setCancelled(true);
				return;
				}
		}
	
	@SuppressWarnings("incomplete-switch")
	@EventHandler(priority=EventPriority.HIGHEST)
	private static void onEntityTarget(EntityTargetEvent event) {
		// The target is null when a mob drops its target, so that case is skipped before getType
		// is called.
		if (event.getTarget() != null) {
			if (event.getTarget().getType() == EntityType.PLAYER) {
				Player player = (Player)event.getTarget();
				// This runs at HIGHEST priority and skips events that are already cancelled.
				// Entity types not listed below fall through the switch unchanged.
				if ((Main.spectators.contains(player.getName())) && (!event.isCancelled())) {
					switch (event.getEntity().getType()){
					case BLAZE:
					case CAVE_SPIDER:
					case CREEPER:
					case ENDER_DRAGON:
					case ENDERMAN:
					case GHAST:
					case IRON_GOLEM:
					case MAGMA_CUBE:
					case SILVERFISH:
					case SKELETON:
					case SLIME:
					case SPIDER:
					case WITCH:
					case WITHER:
					case WITHER_SKULL:
					case WOLF:
					case ZOMBIE:
						event.setCancelled(true);
					}
				}
			}
		}
	}
	
	@EventHandler
	private static void onFoodLevelChange(final FoodLevelChangeEvent event) {
		final Player player = (Player)event.getEntity();
		if (Main.spectators.contains(player.getName())) {
			// 20 is a full hunger bar, so spectators never starve.
			event.setFoodLevel(20);
		}
	}

	@EventHandler
	private static void onLightningDamage(final EntityDamageByEntityEvent event) {
		if (!(event.getEntity() instanceof Player)) {
			return;
		}
		Player player = (Player)event.getEntity();
		// Lightning always deals a fixed 3.0 damage whatever the original amount, except to
		// players tagged "thor" (any case), who take 0.
		if (event.getDamager() instanceof LightningStrike) {
			if(PlayerTagRegistry.getTag(player).equalsIgnoreCase("thor")) {
				event.setDamage(0.0);
			} else {
				event.setDamage(3.0);
			}
		}
	}
	
	@EventHandler
	private static void onKitCommand(final PlayerCommandPreprocessEvent event) {
		final Player player = event.getPlayer();
		// This check is case-insensitive and needs a space after "/kit", so "/KIT pvp" matches
		// here while bare "/kit" is caught only by onSpectateCommand.
		if (Main.spectators.contains(player.getName()) && event.getMessage().toLowerCase().startsWith("/kit ")) {
			event.setCancelled(true);
		}
	}
	
	@EventHandler
	private static void onItemPickup(PlayerPickupItemEvent event) {
		if (Main.spectators.contains(event.getPlayer().getName())) event.setCancelled(true);
	}
	
	@EventHandler(priority=EventPriority.MONITOR)
	private static void onNonPlayerDamage(EntityDamageByEntityEvent event) {
		// This runs at MONITOR priority and only when neither the victim nor the damager is a
		// player.
		if ((event.getEntity() instanceof Player)) return;
		if ((event.getDamager() instanceof Player)) return;
		if (Main.spectators.contains(event.getEntity())) event.setCancelled(true);
		if (Main.spectators.contains(event.getDamager())) { event.setCancelled(true);
		}
	}
	
	@EventHandler
	private static void onItemDrop(PlayerDropItemEvent event) {
		if (Main.spectators.contains(event.getPlayer().getName())) {
			event.setCancelled(true);
		}
	}
	
	@EventHandler
	private static void onPlayerDamage(EntityDamageEvent event) {
		// This event covers every damage cause, such as falling, fire or drowning, so spectators
		// cannot be damaged at all.
		if (!(event.getEntity() instanceof Player)) return;
		Player player = (Player)event.getEntity();
		if(Main.spectators.contains(player.getName())) event.setCancelled(true);
			
	}
	
	@EventHandler
	private static void onPlayerPvpDamage(EntityDamageByEntityEvent event) {
		if (!(event.getEntity() instanceof Player)) return;
		if (!(event.getDamager() instanceof Player)) return;
		Player damaged = (Player)event.getEntity();
		Player damager = (Player)event.getDamager();
		// The two checks are independent, so the hit is cancelled if either the victim or the
		// attacker is a spectator.
		if (Main.spectators.contains(damaged.getName())) event.setCancelled(true);
		if (Main.spectators.contains(damager.getName())) { event.setCancelled(true);
		}
	}
	
	@EventHandler
	private static void onListedEntityDamage(EntityDamageByEntityEvent event) {
		// Unlike onPlayerPvpDamage, only one side needs to be a player, so hits between a
		// spectator and a mob are covered as well.
		if (event.getEntity() instanceof Player && Main.spectators.contains(((Player) event.getEntity()).getName()))
			event.setCancelled(true);
		if (event.getDamager() instanceof Player && Main.spectators.contains(((Player) event.getDamager()).getName())) {
			event.setCancelled(true);
		}
	}
	
	@EventHandler
	private static void onPlayerProximity(PlayerMoveEvent event) {
		Player player = event.getPlayer();
		// Radii 0, 1 and 2 are tried in turn, and the first live player found triggers a push and
		// ends the handler.
		for(int i = 0; i < 3; i++) {
			for(Entity entity : player.getNearbyEntities(i, i, i)) {
				if(entity.getType().equals(EntityType.PLAYER)) {
					Player nearby = (Player)entity;
					if(Main.spectators.contains(player.getName())) {
						// Spectators with the RecentHG.Admin permission are never pushed away.
						if(player.hasPermission("RecentHG.Admin")) return;
						if(!nearby.isDead()) {
							// The spectator is lifted 2.5 blocks and set flying so they stay above
							// the nearby player instead of falling back.
							player.teleport(player.getLocation().add(0.0D, 2.5D, 0.0D));
							player.sendMessage(Main.prefix + "Â§7Voce nÃ£o pode se aproximar de " + nearby.getName());
							player.setAllowFlight(true);
							player.setFlying(true);
							return;
						}
					}
				}
			}
		}
	}
        
}
