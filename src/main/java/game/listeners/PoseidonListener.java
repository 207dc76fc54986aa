/*
 * During Andamento, buffs players tagged "poseidon" while they are in water: each move event in a
 * water block reapplies short Strength and Speed effects.
 */
package game.listeners;

import alex.Main;

import app.game.PlayerTagRegistry;
import game.control.TournamentState;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public final class PoseidonListener implements Listener {
    @EventHandler
    private static void onPlayerMove(PlayerMoveEvent event) {
        final Player player = event.getPlayer();
        if (Main.gameState == TournamentState.Andamento) {
            // The block at the player's feet decides, and both flowing and still water count.
            final Material blockType = event.getPlayer().getLocation().getBlock().getType();
            if(PlayerTagRegistry.getTag(player).equalsIgnoreCase("poseidon"))
                if(blockType == Material.STATIONARY_WATER || blockType == Material.WATER) {
                    // 40 ticks is 2 seconds at amplifier 1, which is level II; further moves keep
                    // renewing it, so it runs out about 2 seconds after the last move in water.
                    event.getPlayer().addPotionEffect(new PotionEffect(PotionEffectType.INCREASE_DAMAGE, 40, 1));
                    event.getPlayer().addPotionEffect(new PotionEffect(PotionEffectType.SPEED, 40,1));
                }
        }
    }
}
