/*
 * Fells the trunk above a log that a player tagged lumberjack breaks with a wooden axe during the
 * invincibility or running states, breaking logs straight upward.
 */
package game.listeners;

import alex.Main;

import game.control.TournamentState;
import app.game.PlayerTagRegistry;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;

public final class LumberjackListener implements Listener {

	@EventHandler(priority = EventPriority.NORMAL)
	private static void onLogBreak(BlockBreakEvent event) {
		Player player = event.getPlayer();
		Block block = event.getBlock();
		if (Main.gameState == TournamentState.Invencibilidade || Main.gameState == TournamentState.Andamento)
			if (PlayerTagRegistry.getTag(player).equalsIgnoreCase("lumberjack")) {
				// Only the LOG material starts the climb; breaking a LOG_2 block directly does
				// nothing extra.
				if (block.getType() == Material.LOG && player.getItemInHand().getType() == Material.WOOD_AXE) {
					World w = block.getWorld();
					double yLoc = block.getLocation().getY();
					yLoc += 1.0D;
					// Starts one block above the broken block; the broken block itself is left to
					// the normal break.
					Location locationLumberjack = new Location(w, block.getLocation().getX(), yLoc, block.getLocation().getZ());
					// Breaks the rest of the trunk above the broken log
					while (locationLumberjack.getBlock().getType() == Material.LOG) {
						locationLumberjack.getBlock().breakNaturally();
						// For example, breaking a log at y=64 with logs at 65 and 66 and leaves at
						// 67 breaks 65 and 66, then stops at 67.
						locationLumberjack.setY(yLoc += 1.0D);
					}
					// Once the first log material ends, the climb continues upward through LOG_2
					// blocks from the same height.
					while (locationLumberjack.getBlock().getType() == Material.LOG_2) {
						locationLumberjack.getBlock().breakNaturally();
						locationLumberjack.setY(yLoc += 1.0D);
					}
				}
			}
	}
}
