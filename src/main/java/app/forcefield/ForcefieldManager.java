/*
 * Decides whether a location lies inside the forcefield zones and can schedule the repeating check
 * task that enforces them. zoneRadii holds one area per level; savedLocations maps players to the
 * fallback spots that the check task teleports them to.
 */
package app.forcefield;

import alex.Main;

import java.util.HashMap;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Server;
import org.bukkit.scheduler.BukkitScheduler;

public final class ForcefieldManager {
	static HashMap savedLocations = new HashMap();
	/**
	 * Null while no check task is scheduled; cancel stops the task and clears this again.
	 */
	private static Integer taskId = null;
	private static HashMap zoneRadii = new HashMap();

	// Square zone centred on the origin; a level without an area counts as inside.
	private static boolean isInsideZone(Location location, ForcefieldLevel id) {
		if (!(zoneRadii.containsKey(id))) {
			return true;
		}

		ForcefieldArea fa = (ForcefieldArea) zoneRadii.get(id);
		// Bounds are inclusive: with radius 100, X = 100 is inside and X = 100.5 is outside.
		if (location.getX() > fa.radius) {
			return false;
		}
		if (location.getZ() > fa.radius) {
			return false;
		}

		if (location.getX() < -fa.radius) {
			return false;
		}
		if (location.getZ() < -fa.radius) {
			return false;
		}

		return true;
	}

	public static boolean isSafeAt(Location location, ForcefieldLevel level) {
		if (level == ForcefieldLevel.STOP) {
			return isInsideZone(location, ForcefieldLevel.STOP);
		}

		// WARN is unsafe only in the band outside the WARN area but still inside the STOP area;
		// points beyond STOP are left to the STOP check.
		if (level == ForcefieldLevel.WARN) {
			if (!(isInsideZone(location, ForcefieldLevel.WARN)) && isInsideZone(location, ForcefieldLevel.STOP)) {
				return false;
			}

			return true;
		}

		if (level == ForcefieldLevel.SHRINK) {
			if (zoneRadii.containsKey(ForcefieldLevel.SHRINK)) {
				return isInsideZone(location, ForcefieldLevel.SHRINK);
			}

			return true;
		}

		// Reached only by a null level, which counts as safe.
		return true;
	}

	private static void startTask() {
		final Server server = Bukkit.getServer();
		final BukkitScheduler scheduler = server.getScheduler();
		// The first run happens at once, then the task repeats every 20 ticks.
		taskId = scheduler.scheduleSyncRepeatingTask(Main.plugin, new ForcefieldCheckTask(),
				0, 20);
	}

	private static void cancel() {
		if (taskId != null) {
			final Server server = Bukkit.getServer();
			final BukkitScheduler scheduler = server.getScheduler();
			scheduler.cancelTask(taskId);
			taskId = null;
		}
	}
}
