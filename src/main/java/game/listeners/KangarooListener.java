/*
 * Turns a held firework into the kangaroo jump during the invincibility or running states, allows
 * one extra jump in midair until the player lands, caps fall damage, and refuses jumps for 150
 * ticks after a player hit. The move handler clears jumpingPlayers on landing, and KangarooExpiry
 * clears protectedPlayers.
 */
package game.listeners;

import alex.Main;

import game.control.TournamentState;
import app.game.PlayerTagRegistry;

import java.util.ArrayList;
import java.util.HashMap;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.block.BlockFace;
import org.bukkit.craftbukkit.v1_7_R4.entity.CraftPlayer;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.util.Vector;

public final class KangarooListener implements Listener {
	private ArrayList unusedPlayers;
	ArrayList protectedPlayers;
	/**
	 * Keys are players who have used their one airborne jump; only the keys are ever checked.
	 */
	private HashMap jumpingPlayers;

	public KangarooListener() {
		this.protectedPlayers = new ArrayList();
		this.jumpingPlayers = new HashMap();
	}

	@EventHandler
	private void onKangarooJump(PlayerInteractEvent event) {
		Player player = event.getPlayer();
		if ((Main.gameState == TournamentState.Invencibilidade || Main.gameState == TournamentState.Andamento) && PlayerTagRegistry.getTag(player).equalsIgnoreCase("kangaroo")) {
			if (player.getItemInHand().getType() == Material.FIREWORK) {
				// Cancelling stops the firework from being used even when the jump is refused
				// below.
				event.setCancelled(true);
				if (this.protectedPlayers.contains(player))
					return;
				if (this.jumpingPlayers.containsKey(player))
					return;
				// A plain jump keeps the horizontal speed and sets the vertical speed to 1.0;
				// starting it in midair records the player, so a second midair jump is refused
				// until landing.
				if (!player.isSneaking()) {
					if (!((CraftPlayer) player).getHandle().onGround) {
						this.jumpingPlayers.put(player, 1);
						player.setVelocity(new Vector(player.getVelocity().getX(), 1.0, player.getVelocity().getZ()));
						return;
					}
					player.setVelocity(new Vector(player.getVelocity().getX(), 1.0, player.getVelocity().getZ()));
					return;
				}
				// Sneaking gives a dash: 1.5 times the look direction, then the vertical part is
				// replaced with 0.5, so looking straight down still lifts the player.
				if (!((CraftPlayer) player).getHandle().onGround) {
					player.setVelocity(player.getLocation().getDirection().multiply(1.5D));
					player.setVelocity(new Vector(player.getVelocity().getX(), 0.5, player.getVelocity().getZ()));
					this.jumpingPlayers.put(player, 1);
					return;
				}
				player.setVelocity(player.getLocation().getDirection().multiply(1.5D));
				player.setVelocity(new Vector(player.getVelocity().getX(), 0.5, player.getVelocity().getZ()));
			}
		}
	}

	@EventHandler
	private void onKangarooLand(PlayerMoveEvent event) {
		// Any non-air block under the feet counts as landing and re-enables the airborne jump.
		if ((event.getPlayer().getLocation().getBlock().getRelative(BlockFace.DOWN).getType() != Material.AIR) &&
				(this.jumpingPlayers.containsKey(event.getPlayer())))
			this.jumpingPlayers.remove(event.getPlayer());
	}

	@EventHandler
	private static void onKangarooFall(EntityDamageEvent event) {
		Entity entity = event.getEntity();
		if ((entity instanceof Player)) {
			Player player = (Player) entity;
			if (!(event.getEntity() instanceof Player))
				return;
			if ((event.getCause() == EntityDamageEvent.DamageCause.FALL) &&
					(PlayerTagRegistry.getTag(player).equalsIgnoreCase("kangaroo"))) {
				// Damage of 7.0 or more is lowered to exactly 7.0; smaller falls are unchanged.
				if (event.getDamage() >= 7.0)
					event.setDamage(7.0);
			}
		}
	}

	private static boolean hasSolidGroundBelow(Player player) {
		if (player.getLocation().add(0.0, -1.0, 0.0).getBlock().getState().getTypeId() != 0)
			return true;
		return false;
	}

	@EventHandler
	private void onKangarooHit(EntityDamageByEntityEvent event) {
		if (!(event.getEntity() instanceof Player))
			return;
		if (!(event.getDamager() instanceof Player))
			return;
		Player player = (Player) event.getEntity();
		if (PlayerTagRegistry.getTag(player).equalsIgnoreCase("kangaroo")) {
			// Each hit adds another entry and schedules its own removal, so with hits at tick 0
			// and tick 100 the player stays protected until tick 250.
			this.protectedPlayers.add(player);
			Bukkit.getServer().getScheduler().runTaskLater(Main.plugin, new KangarooExpiry(this, player), 150L);
		}
	}
}
