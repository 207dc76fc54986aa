/*
 * While a player tagged turtle sneaks during the Andamento state, damage from the listed causes is
 * set to exactly 1.5 per hit and flames are shown at the player. The handler runs at HIGHEST
 * priority, so it runs after handlers at lower priorities and its 1.5 replaces whatever damage
 * they set.
 */
package game.listeners;

import alex.Main;

import app.game.PlayerTagRegistry;
import game.control.TournamentState;

import org.bukkit.Effect;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageEvent;

public final class TurtleKit implements Listener
{
    @EventHandler(priority=EventPriority.HIGHEST)
    private static void onTurtleDamage(final EntityDamageEvent event) {
        if (!(event.getEntity() instanceof Player)) {
            return;
        }
        if (Main.gameState != TournamentState.Andamento) {
            return;
        }
        final Player p = (Player)event.getEntity();
        if ((Main.gameState != TournamentState.Invencibilidade && Main.gameState != TournamentState.Andamento) || !PlayerTagRegistry.getTag(p).equalsIgnoreCase("turtle")) {
            return;
        }
        if (!p.isSneaking()) {
            return;
        }
        // Causes not in this list keep their normal damage. A listed hit of any size becomes 1.5,
        // so a hit below 1.5 is raised to it.
        if (event.getCause() == EntityDamageEvent.DamageCause.BLOCK_EXPLOSION || event.getCause() == EntityDamageEvent.DamageCause.CONTACT || event.getCause() == EntityDamageEvent.DamageCause.CUSTOM || event.getCause() == EntityDamageEvent.DamageCause.DROWNING || event.getCause() == EntityDamageEvent.DamageCause.ENTITY_ATTACK || event.getCause() == EntityDamageEvent.DamageCause.ENTITY_EXPLOSION || event.getCause() == EntityDamageEvent.DamageCause.FALL || event.getCause() == EntityDamageEvent.DamageCause.FALLING_BLOCK || event.getCause() == EntityDamageEvent.DamageCause.FIRE || event.getCause() == EntityDamageEvent.DamageCause.FIRE_TICK || event.getCause() == EntityDamageEvent.DamageCause.LAVA || event.getCause() == EntityDamageEvent.DamageCause.LIGHTNING || event.getCause() == EntityDamageEvent.DamageCause.MAGIC || event.getCause() == EntityDamageEvent.DamageCause.MELTING || event.getCause() == EntityDamageEvent.DamageCause.POISON || event.getCause() == EntityDamageEvent.DamageCause.PROJECTILE || event.getCause() == EntityDamageEvent.DamageCause.STARVATION || event.getCause() == EntityDamageEvent.DamageCause.SUFFOCATION || event.getCause() == EntityDamageEvent.DamageCause.THORNS || event.getCause() == EntityDamageEvent.DamageCause.VOID || event.getCause() == EntityDamageEvent.DamageCause.WITHER) {
            // setDamage replaces the amount rather than subtracting from it. A 10-damage arrow and
            // a 0.5 poison tick both end up as 1.5.
            event.setDamage(1.5);
            p.getWorld().playEffect(p.getLocation(), Effect.MOBSPAWNER_FLAMES, 3);
        }
    }
}
