/*
 * Ends the Phantom reuse wait: it drops the player's name from the kit's flyingPlayers list, which
 * onPhantomInteract checks, then plays click and anvil sounds and tells the player they may fly
 * again.
 */
package game.listeners;

import org.bukkit.Sound;
import org.bukkit.entity.Player;

final class FlightResetTask implements Runnable {
	private final Player player;
    private PhantomKit kit;

    FlightResetTask(final PhantomKit kit, final Player player) {
        this.kit = kit;
        this.player = player;
    }

	@Override
	public final void run() {
		this.kit.flyingPlayers.remove(this.player.getName());
        this.player.getWorld().playSound(this.player.getLocation(), Sound.CLICK, 1.0f, 1.0f);
        this.player.sendMessage("§8❮§4§l!§8❯ §7Você pode voar novamente");
		this.player.playSound(player.getLocation(), Sound.ANVIL_BREAK, 4f, 4f);
		this.player.getWorld().playSound(this.player.getLocation(), Sound.CLICK, 1.0f, 1.0f);
	}
}
