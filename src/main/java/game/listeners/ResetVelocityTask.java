/*
 * Scheduled task that stops the player's motion by setting a zero velocity vector.
 */
package game.listeners;

import org.bukkit.entity.Player;
import org.bukkit.util.Vector;

final class ResetVelocityTask implements Runnable {
	private final Player player;

    ResetVelocityTask(final Player player) {
        this.player = player;
    }

	@Override
	public final void run() {
		 player.setVelocity(new Vector());
	}
}
