/*
 * Lets players tagged "thor" call lightning during Andamento: a right click with a wooden axe
 * strikes the block they are looking at, then puts them on a cooldown list that a delayed
 * ThorCooldownTask clears 4 seconds later. While on that list, further uses are refused with a
 * message.
 */
package game.listeners;

import alex.Main;

import app.game.PlayerTagRegistry;
import game.control.TournamentState;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;

public final class ThorListener implements Listener {
    /**
     * Holds the Player objects currently on cooldown; this listener adds them and ThorCooldownTask
     * removes them.
     */
    static List cooldownPlayers = new ArrayList();

    @EventHandler(priority= EventPriority.NORMAL)
    private static void onThorInteract(PlayerInteractEvent event) {
        final Player player = event.getPlayer();
        if(Main.gameState == TournamentState.Andamento)
            if(PlayerTagRegistry.getTag(player).equalsIgnoreCase("thor"))
                if (((event.getAction() == Action.RIGHT_CLICK_AIR) || (event.getAction() == Action.RIGHT_CLICK_BLOCK)))
                    if(player.getItemInHand().getType() == Material.WOOD_AXE) {
                        if (cooldownPlayers.contains(player)) {
                            player.sendMessage(ChatColor.DARK_GRAY + "❮" + ChatColor.DARK_RED + "" + ChatColor.BOLD + "!" + ChatColor.DARK_GRAY + "❯" + " " + ChatColor.GRAY + "Voce Esta Em Cooldown");
                            return;
                        }
                        // Finds the first non-air block along the line of sight within 20 blocks;
                        // if nothing is in range, it is the air block at the end of that range, so
                        // the lightning still strikes there.
                        final Location target = player.getTargetBlock(null, 20).getLocation();
                        player.getWorld().strikeLightning(target);
                        // 80 ticks at 20 per second is a 4-second cooldown; the player is listed
                        // before the removal task is scheduled.
                        cooldownPlayers.add(player);
                        Bukkit.getServer().getScheduler().scheduleSyncDelayedTask(Main.plugin, new ThorCooldownTask(player), 80L);
                    }
    }
}
