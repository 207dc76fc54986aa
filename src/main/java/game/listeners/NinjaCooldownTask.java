/*
 * Run 200 ticks after a ninja's hit, it removes that ninja from NinjaTeleportListener.recentlyHit.
 */
package game.listeners;

import org.bukkit.entity.Player;

final class NinjaCooldownTask implements Runnable {
	private final Player player;
    
    NinjaCooldownTask(final Player player) {
        this.player = player;
    }

	@Override
	public final void run() {
		NinjaTeleportListener.recentlyHit.remove(this.player);
	}
}
