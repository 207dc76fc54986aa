/*
 * During Andamento, turns a fall by a player tagged "stomper" into an area attack: players within
 * 8 blocks across and 5 up or down take damage, and the stomper's own fall damage is capped at 4.
 * Sneaking players are hit on any fall, while others are hit only when the fall is longer than 8
 * blocks.
 */
package game.listeners;

import alex.Main;

import app.game.PlayerTagRegistry;
import game.control.TournamentState;

import java.util.List;

import org.bukkit.ChatColor;
import org.bukkit.Sound;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.EntityDamageEvent.DamageCause;

public final class StomperListener implements Listener {
    @EventHandler
    private static void onEntityDamage(EntityDamageEvent event) {
        if (!(event.getEntity() instanceof Player)) return;
        final Player player = (Player) event.getEntity();
        if (Main.gameState == TournamentState.Andamento) {
            if (PlayerTagRegistry.getTag(player).equalsIgnoreCase("stomper"))
                if (event.getCause() == DamageCause.FALL) {
                    // These are half-extents of the box around the stomper: 8 on x and z, and 5 on
                    // y.
                    final List<Entity> nearbyEntities = player.getNearbyEntities(8.0D, 5.0D, 8.0D);
                    for (final Entity nearby : nearbyEntities) {
                        if (!(nearby instanceof Player)) continue;
                        final Player victim = (Player) nearby;
                        // A sneaking victim always takes a flat 4, whatever the fall height, and
                        // gets no chat message; a player who is not sneaking is hit only by the
                        // fall-distance branch.
                        if (victim.isSneaking()) {
                            victim.damage(4.0D);
                            victim.playSound(player.getLocation(), Sound.ANVIL_BREAK, 4.0F, 4.0F);
                            player.playSound(player.getLocation(), Sound.ANVIL_BREAK, 4.0F, 4.0F);
                        } else if (player.getFallDistance() > 8.0F) {
                            // Damage is the fall distance minus 8. A 20-block fall deals 12; a fall
                            // of 8 blocks or less crushes no one.
                            victim.damage(player.getFallDistance() - 8.0F);
                            player.sendMessage(ChatColor.DARK_GRAY + "❮" + ChatColor.DARK_RED + "" + ChatColor.BOLD + "!" + ChatColor.DARK_GRAY + "❯" + " " + ChatColor.GRAY + "Você esmagou " + ChatColor.DARK_RED + victim.getName());
                            victim.playSound(player.getLocation(), Sound.ANVIL_BREAK, 4.0F, 4.0F);
                            player.playSound(player.getLocation(), Sound.ANVIL_BREAK, 4.0F, 4.0F);
                        }
                    }
                    // Applied after all victims are handled, whatever happened to them: a 20-block
                    // fall that would deal far more still costs the stomper only 4, which is two
                    // hearts.
                    if (event.getDamage() > 4.0D) {
                        event.setDamage(4.0D);
                    }
                }
        }
    }
}
