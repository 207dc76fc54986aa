/*
 * Points a player's compass at another player when they left- or right-click while holding a
 * compass. While the tournament is in the Invencibilidade or Iniciando state, it only sends a
 * message and returns. Otherwise it searches outward from the player for a target that is a
 * player, more than 25 blocks away and not excluded. If no such player is found, the compass is
 * reset to a fixed point in the current world.
 */
package game;

import alex.Main;
import admin.mode.AdminModeCommand;
import game.control.TournamentState;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;

public final class CompassTracker implements Listener {
	@EventHandler
	private static void onCompassUse(PlayerInteractEvent event) {
		Player player = event.getPlayer();
		if(player.getItemInHand().getType() == Material.COMPASS) {
			// The four click actions cover every left and right click, in air or on a block, so
			// any non-physical interaction with a compass triggers a search.
			if((event.getAction() == Action.LEFT_CLICK_AIR) || (event.getAction() == Action.LEFT_CLICK_BLOCK) || (event.getAction() == Action.RIGHT_CLICK_BLOCK) || (event.getAction() == Action.RIGHT_CLICK_AIR)) {
				if(Main.gameState == TournamentState.Invencibilidade) {
					player.sendMessage(Main.prefix + "§7A Bulssula Esta Desativada na §aInvencibilidade!");
					return;
				}if(Main.gameState == TournamentState.Iniciando) {
					player.sendMessage(Main.prefix + "§7A Bulssula Esta Desativada no §aPregame!");
					return;
				}
				// This flag lets the break in the inner entity loop also end the outer radius loop
				// at the check below.
				boolean worked = false;
				// Widens the horizontal radius i from 0 to 999 blocks, with the vertical range
				// fixed at 128. The first radius that yields a match wins. A target must be more
				// than 25 blocks away and be neither in adminPlayers nor in spectators.
				for(int i = 0; i < 1000; i++) {
					for(Entity entity : player.getNearbyEntities(i, 128.0D, i)) {
						if(entity.getType().equals(EntityType.PLAYER)) {
							// This is a full 3D distance, so a player inside the search box but 25
							// blocks or closer is skipped, and the search goes on to larger radii.
							if((player.getLocation().distance(entity.getLocation())) > 25) {
								// adminPlayers is checked by entity object, while spectators is
								// checked by player name.
								if(!AdminModeCommand.adminPlayers.contains(entity))
									if(!Main.spectators.contains(((Player)entity).getName())) {
										player.setCompassTarget(entity.getLocation());
										player.sendMessage(Main.prefix + "§7Bussola apontando Para - §a" + ((Player)entity).getName());
										worked = true;
										break;
									}
							}
						}
					}
					if(worked) break;
				}
				if(!worked) {
					player.sendMessage(Main.prefix + "§7Nenhum Jogador Encontrado");
					// The fallback target is x=0, y=120, z=0 in the player's current world, so the
					// compass always gets a new target even when the search fails.
					player.setCompassTarget(new Location(player.getWorld(), 0.0D, 120.0D, 0.0D));
					if(Main.gameState == TournamentState.Invencibilidade) {
						return;
					}
				}
			}
		}
	}
}
