/*
 * Gives players tagged crafter a portable crafting table: a right-click on air or on a block while
 * holding a nether star opens a workbench, but only during the invincibility or running states.
 */
package game.listeners;

import alex.Main;

import game.control.TournamentState;
import app.game.PlayerTagRegistry;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;

public final class CrafterListener implements Listener {
	@EventHandler
	private static void onCrafterInteract(PlayerInteractEvent event) {
		Player player = event.getPlayer();
		// The checks are nested, so all four must hold; a null location with force set to true
		// opens the window without needing a real table block.
		if (Main.gameState == TournamentState.Invencibilidade || Main.gameState == TournamentState.Andamento)
			if (PlayerTagRegistry.getTag(player).equalsIgnoreCase("crafter"))
				if (player.getItemInHand().getType() == Material.NETHER_STAR)
					if ((event.getAction() == Action.RIGHT_CLICK_AIR) || (event.getAction() == Action.RIGHT_CLICK_BLOCK))
						player.openWorkbench(null, true);
	}
}
