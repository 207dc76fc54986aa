/*
 * Gives players tagged "specialist" a portable enchanting table and a level per kill: during
 * Andamento, right-clicking with a book opens the enchanting view, and each player they kill adds
 * one experience level. The kill bonus does not check the game state.
 */
package game.listeners;

import alex.Main;

import app.game.PlayerTagRegistry;
import game.control.TournamentState;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.player.PlayerInteractEvent;

public final class SpecialistListener implements Listener {
    /**
     * Passing true as force opens the enchanting view at the player's own location with no real
     * table there.
     */
    @EventHandler
    private static void onEnchantInteract(PlayerInteractEvent event) {
        final Player player = event.getPlayer();
        if(Main.gameState == TournamentState.Andamento)
            if(PlayerTagRegistry.getTag(player).equalsIgnoreCase("specialist"))
                if(player.getItemInHand().getType() == Material.BOOK)
                    if ((event.getAction() == Action.RIGHT_CLICK_AIR) || (event.getAction() == Action.RIGHT_CLICK_BLOCK))
                        player.openEnchanting(player.getLocation(), true);
    }

    @EventHandler
    private static void onSpecialistKill(PlayerDeathEvent event) {
        if (!(event.getEntity() instanceof Player)) return;
        final Player victim = event.getEntity();
        // getKiller is null unless a player made the kill, and instanceof rejects null, so deaths
        // from other causes stop here.
        if (!(victim.getKiller() instanceof Player)) return;
        final Player killer = victim.getKiller();
        if(PlayerTagRegistry.getTag(killer).equalsIgnoreCase("specialist"))
                killer.setLevel(killer.getLevel() + 1);
    }
}
