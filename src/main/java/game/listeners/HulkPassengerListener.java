/*
 * Lets a player tagged hulk, in the Andamento game state and with an empty hand, pick up a
 * right-clicked player as a passenger. Each use puts the hulk's name in cooldownPlayers and
 * schedules a KitCooldownReset that holds this listener and the hulk. While the name is listed,
 * further tries are cancelled with a message. A hulk already carrying someone is told so instead.
 */
package game.listeners;

import alex.Main;

import java.util.ArrayList;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerInteractEntityEvent;

import app.game.PlayerTagRegistry;
import game.control.TournamentState;

public final class HulkPassengerListener implements Listener {
	
	private ArrayList pendingPlayers;
    /**
     * Holds hulk names, not Player objects; it is package-visible and handed, through this
     * listener, to KitCooldownReset.
     */
    ArrayList cooldownPlayers;

    public  HulkPassengerListener() {
        this.cooldownPlayers = new ArrayList();
    }
	
	@EventHandler(priority = EventPriority.HIGHEST)
    private void onPlayerInteractEntity(final PlayerInteractEntityEvent event) {
		final Player hulk = event.getPlayer();
    	if(Main.gameState == TournamentState.Andamento) {
	        if (event.getRightClicked() instanceof Player) {
	            final Player target = (Player)event.getRightClicked();
	            if(PlayerTagRegistry.getTag(hulk).equalsIgnoreCase("hulk") &&  hulk.getItemInHand().getType().equals(Material.AIR)) {
		            // The cooldown is checked before the passenger check, so a hulk on cooldown is
		            // stopped even with an empty head; only this branch cancels the event.
		            if (this.cooldownPlayers.contains(hulk.getName())) {
		                hulk.sendMessage("§8❮§4§l!§8❯ §7Você ainda esta no cooldown!");
		                event.setCancelled(true);
		                return;
		            } else if (hulk.getPassenger() == null) {
		                hulk.setPassenger(target); 
		              this.cooldownPlayers.add(hulk.getName());
		                // The cooldown ends 120 ticks (6 s) after this use.
		                Bukkit.getScheduler().scheduleSyncDelayedTask (Main.plugin, new KitCooldownReset(this, hulk), 120);
		                target.sendMessage("§8❮§4§l!§8❯ §7Você foi pego por um hulk!");
		            }
		            else {
		                hulk.sendMessage("§8❮§4§l!§8❯ §7Ja existe um jogador na sua cabeça");
		            }
	            }
	        }
    	}
    }
}
