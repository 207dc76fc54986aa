/*
 * Lets a player tagged ninja teleport to the last player they damaged by starting to sneak.
 * onDamage records the target per ninja and schedules a NinjaCooldownTask. onToggleSneak, only in
 * the Andamento state, reads that target, checks a per-ninja cooldown and the range, then
 * teleports and starts a new 10 s cooldown.
 */
package game.listeners;

import alex.Main;

import java.text.DecimalFormat;
import java.util.HashMap;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.player.PlayerToggleSneakEvent;

import app.game.PlayerTagRegistry;
import game.control.TournamentState;

public final class NinjaTeleportListener implements Listener {
	
	
	
	/**
	 * Maps each ninja to the last player they hit; each new hit replaces the earlier target.
	 */
	private HashMap ninjaTargets = new HashMap();
    /**
     * Maps each ninja to the absolute time in milliseconds at which the next teleport is allowed.
     */
    private HashMap teleportCooldowns = new HashMap();
    /**
     * Public and static so NinjaCooldownTask can remove entries from it.
     */
    public static HashMap recentlyHit = new HashMap();
    

    @EventHandler
    private void onDamage(final EntityDamageByEntityEvent event) {
      if (event.getDamager() instanceof Player && event.getEntity() instanceof Player) {
         final Player damager = (Player)event.getDamager();
         if (PlayerTagRegistry.getTag(damager).equalsIgnoreCase("ninja")) {
        	
            this.ninjaTargets.put(damager, (Player)event.getEntity());
			 	// A task is queued for every hit, 200 ticks later. It leaves ninjaTargets
			 	// untouched, so the target stays until a new hit replaces it.
			 	Bukkit.getServer().getScheduler().scheduleSyncDelayedTask (Main.plugin, new NinjaCooldownTask(damager), 200 );
			
         }
      }
   }

    @EventHandler
    private void onToggleSneak(final PlayerToggleSneakEvent event) {
    	if (Main.gameState == TournamentState.Andamento) {
	         final Player ninja = event.getPlayer();
	         if (event.isSneaking() && PlayerTagRegistry.getTag(ninja).equalsIgnoreCase("ninja")) {
	            final Player target = (Player)this.ninjaTargets.get(ninja);
	            // A dead target, or none recorded, ends the handler with no message.
	            if (target == null || target.isDead()) {
	               return;
	            }
	            // Computed before the cooldown check so the wait message can use it. It is only
	            // read while the cooldown is still running.
	            final String secondsLeft;
	            if (this.teleportCooldowns.get(ninja) != null) {
	               // The cast binds to remaining before dividing. Example: 7400 ms left shows "7".
	               final long remaining = (long)this.teleportCooldowns.get(ninja) - System.currentTimeMillis();
	               secondsLeft = new DecimalFormat("##").format((int)remaining / 1000);
	            }
	            else {
	               secondsLeft = null;
	            }
	            // Allowed when no expiry is stored or the expiry has passed. Example: a teleport
	            // at 20000 ms stores 30000, so a sneak at 25000 is refused and shows 5 seconds.
	            if (this.teleportCooldowns.get(ninja) == null || (long)this.teleportCooldowns.get(ninja) < System.currentTimeMillis()) {
	               // Bukkit's distance throws if the two players are in different worlds, so another world
	               // counts as too far.
	               if (ninja.getWorld() != target.getWorld() || ninja.getLocation().distance(target.getLocation()) >= 50.0) {
	                  ninja.sendMessage("\u00c3\u201a\u00c2\u00a7a\u00c3\u00a2\u00e2\u20ac\u201d\u00ef\u00bf\u00bd \u00c3\u201a\u00c2\u00a77O Ultimo player que voce bateu esta muito longe");
	                  return;
	               }
	               ninja.teleport(target.getLocation());
	               ninja.sendMessage("\u00c3\u201a\u00c2\u00a7a\u00c3\u00a2\u00e2\u20ac\u201d\u00ef\u00bf\u00bd \u00c3\u201a\u00c2\u00a77Teleportado");
	               // The expiry is set only after a teleport succeeds, so a try refused for range
	               // starts no cooldown.
	               this.teleportCooldowns.put(ninja, System.currentTimeMillis() + 10000L);
	               return;
	            }
	            else {
	               ninja.sendMessage("\u00c3\u201a\u00c2\u00a7a\u00c3\u00a2\u00e2\u20ac\u201d\u00ef\u00bf\u00bd \u00c3\u201a\u00c2\u00a77Aguarde \u00c3\u201a\u00c2\u00a7a" + secondsLeft + " \u00c3\u201a\u00c2\u00a77segundos para usar novamente");
	            }
	         }
    	}
   }
}
