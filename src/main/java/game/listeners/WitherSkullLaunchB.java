/*
 * Like WitherSkullLaunchA, each run makes the given player fire a single wither skull projectile.
 */
package game.listeners;

import org.bukkit.entity.Player;
import org.bukkit.entity.WitherSkull;

final class WitherSkullLaunchB implements Runnable {
	WitherSkullLaunchB(Player player) {
		this.player = player;
	}
	private final Player player;

	@Override
	public final void run() {
		this.player.launchProjectile(WitherSkull.class);
	}
}
