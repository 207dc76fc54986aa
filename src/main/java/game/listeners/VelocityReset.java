/*
 * When run, stops the player's motion by setting the velocity to a zero vector.
 */
package game.listeners;

import org.bukkit.entity.Player;
import org.bukkit.util.Vector;

final class VelocityReset implements Runnable {
	VelocityReset(Player player) {
		this.player = player;
	}
	private final Player player;

	@Override
	public final void run() {
		this.player.setVelocity(new Vector());
	}
}
