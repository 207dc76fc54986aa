/*
 * Runs 150 ticks after a kangaroo is hit and removes one protected-list entry for that player.
 */
package game.listeners;

import org.bukkit.entity.Player;

final class KangarooExpiry implements Runnable {
	private KangarooListener owner;

	KangarooExpiry(KangarooListener kangaroo, Player player) {
		this.owner = kangaroo;
		this.player = player;
	}

	private final Player player;

	@Override
	public final void run() {
		this.owner.protectedPlayers.remove(this.player);
	}
}
