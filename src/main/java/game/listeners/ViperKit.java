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

public final class ViperKit implements Listener
{
    @EventHandler
    private static void onDamageByEntity(final EntityDamageByEntityEvent event) {
        if (Main.gameState != TournamentState.Andamento) {
            return;
        }
        if (!(event.getDamager() instanceof Player)) {
            return;
        }
        if (!(event.getEntity() instanceof LivingEntity)) {
            return;
        }
        final LivingEntity damaged = (LivingEntity)event.getEntity();
        final Player p = (Player)event.getDamager();
        if ((Main.gameState != TournamentState.Invencibilidade && Main.gameState != TournamentState.Andamento) || !PlayerTagRegistry.getTag(p).equalsIgnoreCase("viper")) {
            return;
        }
        // nextInt(100) returns 0 to 99, and values 0 through 33 pass, so the chance is 34 in 100.
        final int sorte = new Random().nextInt(100);
        if (sorte <= 33) {
            // Amplifier 0 is the lowest poison level. A fresh Random is created on every hit.
            damaged.addPotionEffect(new PotionEffect(PotionEffectType.POISON, 120, 0));
        }
    }
}
