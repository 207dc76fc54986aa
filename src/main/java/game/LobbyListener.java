/*
 * Keeps a lobby frozen while the shared Main.gameState is Iniciando, and handles join, chat,
 * command and server-list details in every state. Most handlers cancel their event only in
 * Iniciando, so breaking, placing, hunger, interaction, pickup, damage and drops are blocked
 * before the match and left alone afterwards. Joining and quitting keep the shared Main.players
 * name list in step, and a chest in hand opens KitMenu's selector during the lobby. The ping
 * handler reads the countdown, invincibility and elapsed counters held on Main and formats them
 * through ScoreboardBuilder.
 */
package game;

import alex.Main;

import game.control.TournamentState;
import gui.KitMenu;
import app.game.MatchListener;
import app.game.ScoreboardBuilder;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.FoodLevelChangeEvent;
import org.bukkit.event.entity.ItemSpawnEvent;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerChatEvent;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerPickupItemEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.event.server.ServerListPingEvent;

public final class LobbyListener implements Listener {

	/**
	 * Outside Iniciando, this handler and the same-shaped ones after it leave the event untouched,
	 * so other listeners decide its outcome.
	 */
	@EventHandler
	private static void cancelBlockBreak(BlockBreakEvent event) {
		if (Main.gameState == TournamentState.Iniciando)
			event.setCancelled(true);
	}

	@EventHandler
	private static void cancelBlockPlace(BlockPlaceEvent event) {
		if (Main.gameState == TournamentState.Iniciando)
			event.setCancelled(true);
	}

	@EventHandler
	private static void cancelFoodLevelChange(FoodLevelChangeEvent event) {
		if (Main.gameState == TournamentState.Iniciando)
			event.setCancelled(true);
	}

	@EventHandler
	private static void cancelInteract(PlayerInteractEvent event) {
		if (Main.gameState == TournamentState.Iniciando)
			event.setCancelled(true);
	}

	@EventHandler
	private static void cancelItemPickup(PlayerPickupItemEvent event) {
		if (Main.gameState == TournamentState.Iniciando)
			event.setCancelled(true);
	}

	@EventHandler
	private static void onQuit(PlayerQuitEvent event) {
		Player player = event.getPlayer();

		// Names leave Main.players only during Iniciando. In any other state a player who
		// quits stays listed.
		if (Main.gameState == TournamentState.Iniciando)
			Main.players.remove(player.getName());
	}

	/**
	 * Entities that are not living, such as dropped items, are skipped, so their damage goes ahead
	 * even during Iniciando.
	 */
	@EventHandler
	private static void cancelLivingEntityDamage(EntityDamageEvent event) {
		if (!(event.getEntity() instanceof LivingEntity)) {
			return;
		}

		if (Main.gameState == TournamentState.Iniciando)
			event.setCancelled(true);
	}

	/**
	 * Only player-on-player hits are considered here; a player hit by a mob, or a mob hit by a
	 * player, is left to the broader damage handlers.
	 */
	@EventHandler
	private static void cancelPlayerAttack(EntityDamageByEntityEvent event) {
		if (!(event.getEntity() instanceof Player)) {
			return;
		}
		if (!(event.getDamager() instanceof Player)) {
			return;
		}

		if (Main.gameState == TournamentState.Iniciando)
			event.setCancelled(true);
	}

	@EventHandler
	private static void cancelPlayerDamage(EntityDamageEvent event) {
		if (!(event.getEntity() instanceof Player)) {
			return;
		}

		if (Main.gameState == TournamentState.Iniciando)
			event.setCancelled(true);
	}

	/**
	 * A bowl drop is uncancelled in every state, and setting false also overrides a cancel made by
	 * any handler that ran earlier.
	 */
	@EventHandler
	private static void onDropItem(PlayerDropItemEvent event) {
		if (Main.gameState == TournamentState.Iniciando) {
			event.setCancelled(true);
		}
		if (event.getItemDrop().getItemStack().getType() == Material.BOWL) {
			event.setCancelled(false);
		}
	}

	/**
	 * The spawn itself is not cancelled; the item appears, and ItemRemovalTask is handed the event
	 * after a 30-tick delay on the main thread.
	 */
	@EventHandler
	private static void onItemSpawn(ItemSpawnEvent event) {
		if (Main.gameState == TournamentState.Iniciando) {
			Bukkit.getScheduler().scheduleSyncDelayedTask(Main.plugin, new ItemRemovalTask(event), 30L);
		}
	}

	/**
	 * Checks run top to bottom and the first held permission wins, so a player holding both
	 * tag.vip and tag.mod gets "Vip". A player with none of these gets "Normal", the same as
	 * tag.normal.
	 */
	private static String getPlayerTag(Player player) {
		if (player.hasPermission("*")) {
			return "§aDono";
		}
		if (player.hasPermission("tag.vip")) {
			return "§aVip";
		}
		if (player.hasPermission("tag.pro")) {
			return "§aPro";
		}
		if (player.hasPermission("tag.coder")) {
			return "§aCoder";
		}
		if (player.hasPermission("tag.youtuber")) {
			return "§aYoutuber";
		}
		if (player.hasPermission("tag.trial")) {
			return "§aTrial";
		}
		if (player.hasPermission("tag.admin")) {
			return "§aAdmin";
		}
		if (player.hasPermission("tag.dono")) {
			return "§aDono";
		}
		if (player.hasPermission("tag.youtuber+")) {
			return "§aYoutuber+";
		}
		if (player.hasPermission("tag.mod")) {
			return "§aMod";
		}
		if (player.hasPermission("tag.normal")) {
			return "§aNormal";
		}
		return "§aNormal";
	}

	@EventHandler
	private static void onJoin(PlayerJoinEvent event) {
		Player player = event.getPlayer();

		event.setJoinMessage(null);

		// Only the inventory clear depends on the state; armor is removed on every join, even
		// mid-match.
		if (Main.gameState == TournamentState.Iniciando)
			player.getInventory().clear();
		player.getInventory().setArmorContents(null);

		// Every join lands at x 0, y 100, z 0 in the world named "world", whatever the state.
		player.teleport(new Location(Bukkit.getWorld("world"), 0, 100, 0));

		// The contains check keeps each name listed at most once when a player rejoins after
		// quitting outside Iniciando, where onQuit leaves the name in place.
		if (!Main.players.contains(player.getName()))
			Main.players.add(player.getName());

		player.playSound(player.getLocation(), Sound.WITHER_SPAWN, 4.0F, 4.0F);
		player.sendMessage("§7Tag Alterada Para: " + getPlayerTag(player));
	}

	@EventHandler(priority = EventPriority.HIGH)
	private static void onChestInteract(PlayerInteractEvent event) {
		Player player = event.getPlayer();
		if (player.getItemInHand().getType() == Material.CHEST) {
			// These nested checks return only for actions outside the four click kinds, such as
			// Action.PHYSICAL from stepping on a plate; any left or right click, on air or a
			// block, goes on.
			if ((event.getAction() != Action.LEFT_CLICK_AIR) && (event.getAction() != Action.RIGHT_CLICK_AIR))
				if ((event.getAction() != Action.RIGHT_CLICK_BLOCK) && (event.getAction() != Action.LEFT_CLICK_BLOCK))
					return;
			// This handler does not ignore cancelled events, so the selector still opens even
			// though cancelInteract has cancelled the same event during Iniciando.
			if (Main.gameState == TournamentState.Iniciando) {
				KitMenu.openKitSelector(player);
			}
		}
	}

	@EventHandler(priority = EventPriority.HIGH)
	private static void onServerPing(ServerListPingEvent event) {
		// Only one of the three checks can match, since gameState holds one value; in any other
		// state the server's own MOTD is kept.
		if (Main.gameState == TournamentState.Iniciando)
			event.setMotd("       " + Main.serverName + " §b§l>>§a§l iniciando em "
					+ ScoreboardBuilder.formatDuration(Main.countdownSeconds));
		if (Main.gameState == TournamentState.Invencibilidade)
			event.setMotd("       " + Main.serverName + " §b§l>>§a§l Invencibilidade acaba em "
					+ ScoreboardBuilder.formatDuration(Main.invincibilitySeconds));
		if (Main.gameState == TournamentState.Andamento)
			event.setMotd(
					"       " + Main.serverName + " §b§l>>§c§l Partida em andamento " + ScoreboardBuilder.formatDuration(Main.elapsedSeconds));
	}

	/**
	 * HIGHEST priority makes the lowercasing apply after lower-priority handlers have changed the
	 * message, so "Hello" reaches chat as "hello" unless the sender holds old.caps.
	 */
	@EventHandler(priority = EventPriority.HIGHEST)
	private static void lowercaseChat(AsyncPlayerChatEvent event) {
		if (!event.getPlayer().hasPermission("old.caps")) {
			event.setMessage(event.getMessage().toLowerCase());
		}
	}

	/**
	 * Branches test prefixes in order and stop at the first match, so "/plugins" is caught by its
	 * own branch before "/pl"; any longer text starting with a listed prefix is caught too.
	 */
	@EventHandler
	private static void blockCommands(PlayerCommandPreprocessEvent event) {
		Player player = event.getPlayer();
		if (event.getMessage().startsWith("/?")) {
			if (!player.hasPermission("old.plugins")) {
				event.setCancelled(true);
			}
		} else if (event.getMessage().startsWith("/me")) {
			event.setCancelled(true);
		} else if (event.getMessage().startsWith("/bukkit:me")) {
			event.setCancelled(true);
		} else if (event.getMessage().startsWith("/bukkit:help")) {
			if (!player.hasPermission("old.plugins")) {
				event.setCancelled(true);
			}
		} else if (event.getMessage().startsWith("/help")) {
			if (!player.hasPermission("old.plugins")) {
				event.setCancelled(true);
			}
		} else if (event.getMessage().startsWith("/plugins")) {
			if (!player.hasPermission("old.plugins")) {
				event.setCancelled(true);
			}
		} else if (event.getMessage().startsWith("/bukkit:plugins")) {
			if (!player.hasPermission("old.plugins")) {
				event.setCancelled(true);
			}
		} else if (event.getMessage().startsWith("/pl")) {
			if (!player.hasPermission("old.plugins")) {
				event.setCancelled(true);
			}
		} else if (event.getMessage().startsWith("/bukkit:pl")) {
			if (!player.hasPermission("old.plugins")) {
				event.setCancelled(true);
			}
		} else if (event.getMessage().startsWith("/about")) {
			if (!player.hasPermission("old.plugins")) {
				event.setCancelled(true);
			}
		} else if (event.getMessage().startsWith("/about")) {
			if (!player.hasPermission("old.plugins")) {
				event.setCancelled(true);
			}
		} else if (event.getMessage().startsWith("/ver")) {
			if (!player.hasPermission("old.plugins")) {
				event.setCancelled(true);
			}
		} else if (event.getMessage().startsWith("/bukkit:ver")) {
			if (!player.hasPermission("old.plugins")) {
				event.setCancelled(true);
			}
		} else if (event.getMessage().startsWith("/bukkit:version")) {
			if (!player.hasPermission("old.plugins")) {
				event.setCancelled(true);
			}
		} else if (event.getMessage().startsWith("/minecraft:me")) {
			event.setCancelled(true);
		} else {
			if ((event.getMessage().startsWith("/bukkit:?")) && (!player.hasPermission("old.plugins"))) {
				event.setCancelled(true);
			}
		}
	}

	@EventHandler
	private static void onStartCommand(PlayerChatEvent event) {
		Player player = event.getPlayer();
		// Only a line that is the start command runs it; any other chat line is left alone.
		if (event.getMessage().equalsIgnoreCase("/iniciar") && player.performCommand("/iniciar")) {
			// By this point performCommand has already run "/iniciar" as the player; the
			// permission check only gates the message and MatchListener.startMatch().
			if (player.hasPermission("old.iniciar")) {
				player.sendMessage("§6Voce inicio a partida !");
				MatchListener.startMatch();
			}
		}
	}
}
