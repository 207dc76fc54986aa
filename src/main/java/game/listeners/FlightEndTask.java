/*
 * Scheduled end of a Phantom flight: it clears fall distance and flight, puts back the armor
 * PhantomKit stored for the player, and announces the end with a sound and message.
 */
package game.listeners;

import org.bukkit.Sound;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

final class FlightEndTask implements Runnable {
	private final Player player;

    FlightEndTask(final Player player) {
        this.player = player;
    }

	@Override
	public final void run() {
		// Zeroing fall distance first keeps the drop after the flight from dealing fall damage.
		this.player.setFallDistance(0.0f);
        this.player.setFlying(false);
        this.player.setAllowFlight(false);
        // Removing the entry returns the saved armor and also clears this player from the static
        // map.
        this.player.getInventory().setArmorContents((ItemStack[])PhantomKit.savedArmor.remove(this.player));
        this.player.getWorld().playSound(this.player.getLocation(), Sound.WITHER_SPAWN, 2.0f, 1.0f);
        this.player.sendMessage("Seu tempo de voo acabou!");
	}
}
