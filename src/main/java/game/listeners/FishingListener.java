/*
 * Lets a player tagged "fisherman" pull a hooked player to themselves: during Andamento, a fishing
 * event that has caught a player while the fisher holds a rod teleports that player onto the
 * fisher's location and sends both of them a message.
 */
package game.listeners;

import alex.Main;

import app.game.PlayerTagRegistry;
import game.control.TournamentState;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerFishEvent;

public final class FishingListener implements Listener {
    @EventHandler
    private static void onPlayerFish(PlayerFishEvent event) {
        final Player player = event.getPlayer();
        // Empty casts and non-player catches fail this instanceof test, so they return before the
        // state or tag is checked.
        if (!(event.getCaught() instanceof Player)) return;
        final Player caught = (Player) event.getCaught();
        if (Main.gameState == TournamentState.Andamento)
            if(PlayerTagRegistry.getTag(player).equalsIgnoreCase("fisherman"))
                if(player.getItemInHand().getType() == Material.FISHING_ROD) {
                    // Teleports to the fisher's exact location, facing included, instead of
                    // pulling the caught player with velocity.
                    caught.teleport(player.getLocation());
                    player.sendMessage(ChatColor.DARK_GRAY + "❮" + ChatColor.DARK_RED + "" + ChatColor.BOLD + "!" + ChatColor.DARK_GRAY + "❯" + " " + ChatColor.GRAY + "Voce puxou o jogador " + ChatColor.DARK_RED + caught.getName());
                    caught.sendMessage(ChatColor.DARK_GRAY + "❮" + ChatColor.DARK_RED + "" + ChatColor.BOLD + "!" + ChatColor.DARK_GRAY + "❯" + " " + ChatColor.GRAY + "Voce foi puxado por " + ChatColor.DARK_RED + player.getName());
                }
    }
}
