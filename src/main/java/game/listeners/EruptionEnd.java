/*
 * Ends a Vulcanos eruption 200 ticks after it starts: removing the player from the erupting list
 * also stops EruptionTick, and the message is sent only if the player was still listed.
 */
package game.listeners;

import org.bukkit.entity.Player;

final class EruptionEnd implements Runnable {
	private VulcanosListener owner;
	EruptionEnd(VulcanosListener vulcanos, Player player) {
		this.owner = vulcanos;
		this.player = player;
	}
	private final Player player;

	@Override
	public final void run() {
		if (this.owner.eruptingPlayers.contains(player)) {
			this.owner.eruptingPlayers.remove(this.player);
			this.player.sendMessage("§8❮§4§l!§8❯ §7Voce nao esta mais em erupeçao!");
		}
	}
}
