/*
 * Gives players tagged "snail" a chance to slow any living entity they hit directly, in both the
 * Invencibilidade and Andamento states.
 */
package game.listeners;

import alex.Main;

import app.game.PlayerTagRegistry;
import game.control.TournamentState;

import java.util.Random;

import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public final class SnailListener implements Listener {
    @EventHandler
    private static void onEntityDamageByEntity(EntityDamageByEntityEvent event) {
        if(Main.gameState == TournamentState.Invencibilidade || Main.gameState == TournamentState.Andamento) {
            if (!(event.getDamager() instanceof Player)) return;
            if (!(event.getEntity() instanceof LivingEntity)) return;
            final Player player = (Player) event.getDamager();
            final LivingEntity target = (LivingEntity) event.getEntity();
            if(PlayerTagRegistry.getTag(player).equalsIgnoreCase("snail"))
                if(new Random().nextInt(100) <= 33)
                    target.addPotionEffect(new PotionEffect(PotionEffectType.SLOW, 120, 0));
        }
    }
}
