/*
 * On each run, checks every online player. Anyone outside the STOP zone is told so and, if their
 * saved location lies inside that zone, is teleported back to it. Players who are only in the band
 * outside the WARN area get a warning instead.
 */
package app.forcefield;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.entity.Player;

final class ForcefieldCheckTask implements Runnable {
	@Override
	public final void run() {
		for (final Player player : Bukkit.getOnlinePlayers()) {
			if (!ForcefieldManager.isSafeAt(player.getLocation(), ForcefieldLevel.STOP)) {
				player.sendMessage("§6§lOldHG §7Você esta no forcefield!");

				// Detaches the player from any vehicle before the possible teleport below.
				if (player.isInsideVehicle()) {
					player.getVehicle().eject();
				}

				// The saved spot is rechecked so that a player is never moved to another point
				// outside the zone.
				if (ForcefieldManager.savedLocations.containsKey(player)
						&& ForcefieldManager.isSafeAt((Location) ForcefieldManager.savedLocations.get(player), ForcefieldLevel.STOP)) {
					player.teleport((Location) ForcefieldManager.savedLocations.get(player));
				}
			} else if (!ForcefieldManager.isSafeAt(player.getLocation(), ForcefieldLevel.WARN)) {
				player.sendMessage("§6§lOldHG §7Você esta perto do forcefield!");
			}
		}
	}
}
