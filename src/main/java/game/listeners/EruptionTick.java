package game.listeners;

import java.util.List;

import org.bukkit.Effect;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.scheduler.BukkitRunnable;

/**
 * On each run while the player is still erupting, sets players within 2 blocks on fire for 100
 * ticks and shows flames at the player; the first run after the eruption stops the timer.
 */
final class EruptionTick extends BukkitRunnable {
	private VulcanosListener owner;

	EruptionTick(VulcanosListener vulcanos, Player player) {
		this.owner = vulcanos;
		this.player = player;
	}

	private final Player player;

	@Override
	public final void run() {
		if (this.owner.eruptingPlayers.contains(player)) {
			List<Entity> nearbyEntities = this.player.getNearbyEntities(2, 2, 2);
			for (Entity entity : nearbyEntities) {
				if ((entity instanceof Player))
					entity.setFireTicks(100);
			}
			player.getWorld().playEffect(this.player.getLocation(), Effect.MOBSPAWNER_FLAMES, 2);
		} else {
			// The eruption is over, so this timer stops.
			cancel();
		}
	}
}
