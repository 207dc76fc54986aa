/*
 * Ends a player's velotrol cooldown when the scheduler runs it. It takes the player off the shared
 * cooldown list so the kit can fire again, tells them so with a sound, and drops their saved skull
 * location.
 */
package game.listeners;

import org.bukkit.Sound;
import org.bukkit.entity.Player;

final class CooldownResetTask implements Runnable
{
    private VelotrolKit kit;
	private final Player player;
    
    CooldownResetTask(VelotrolKit kit, Player player) {
        this.kit = kit;
        this.player = player;
    }
    
    @Override
    public final void run() {
        VelotrolKit.cooldownPlayers.remove(this.player);
        this.player.sendMessage("§8❮§4§l!§8❯ §7Voce pode usar novamente!");
        this.player.playSound(this.player.getLocation(), Sound.ANVIL_BREAK, 4.0f, 4.0f);
        this.kit.playerLocations.remove(this.player.getName());
    }
}
