/*
 * Holds two independent damage handlers for players tagged fireman: one cancels lava and fire
 * damage they take, and the other sets a player attacker alight when the fireman is holding a
 * wooden sword as they are hit.
 */
package game.listeners;

import app.game.PlayerTagRegistry;

import org.bukkit.Material;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDamageEvent;

public final class FiremanListener implements Listener {
	@EventHandler
	private static void onFiremanEnvironmentDamage(EntityDamageEvent event) {
		if (!(event.getEntity() instanceof Player))
			return;
		// Only the three fire-related causes are cancelled; any other cause, such as a fall,
		// passes through.
		if (PlayerTagRegistry.getTag((Player) event.getEntity()).equalsIgnoreCase("fireman"))
			if ((event.getCause() == EntityDamageEvent.DamageCause.LAVA) ||
					(event.getCause() == EntityDamageEvent.DamageCause.FIRE) ||
					(event.getCause() == EntityDamageEvent.DamageCause.FIRE_TICK))
				event.setCancelled(true);
	}

	@EventHandler
	private static void onFiremanMeleeHit(EntityDamageByEntityEvent event) {
		if (!(event.getEntity() instanceof Player))
			return;
		if (!(event.getDamager() instanceof Player))
			return;
		Player defender = (Player) event.getEntity();
		Player attacker = (Player) event.getDamager();
		if (PlayerTagRegistry.getTag(defender).equalsIgnoreCase("fireman")) {
			// The sword checked is the defender's, not the attacker's; 50 fire ticks burn the
			// attacker for about 2.5 seconds at 20 ticks per second.
			if (defender.getInventory().getItemInHand() != null)
				if (defender.getInventory().getItemInHand().getType() == Material.WOOD_SWORD)
					if (event.getEntity() instanceof LivingEntity)
						attacker.setFireTicks(50);
		}
	}
}
