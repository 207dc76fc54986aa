/*
 * When run, clears the player's name from the owning listener's cooldownPlayers so the kit is
 * usable again, then tells the player and plays an anvil-break sound.
 */
package game.listeners;

import org.bukkit.Sound;
import org.bukkit.entity.Player;

final class KitCooldownReset implements Runnable {
	private HulkPassengerListener owner;
	KitCooldownReset(HulkPassengerListener passenger, Player player) {
		this.owner = passenger;
		this.player = player;
	}
	private final Player player;

	@Override
	public final void run() {
		this.owner.cooldownPlayers.remove(this.player.getName());
		this.player.sendMessage("§8❮§4§l!§8❯ §7Você ja pode usar seu kit novamente!");
		this.player.playSound(this.player.getLocation(), Sound.ANVIL_BREAK, 4.0F, 4.0F);
	}
}
