/*
 * Ends a drawn duel. It rebuilds the arena shell positions around the centre that ArenaListener
 * stored under the first player, and sets each position to air along with the block ArenaListener
 * recorded for it. It then sends both duellists back to their saved locations, drops them from
 * activeDuels, removes the wither effect and sends each a draw message. It reads four static
 * collections of ArenaListener, so their entries for this duel must still be present when it runs.
 */
package game.listeners;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.potion.PotionEffectType;

/**
 * Four minutes into a Gladiator duel with no winner: both go back to where they were, and the arena is cleared.
 */
final class DrawTeleportTask implements Runnable {
    private final Player player;
    private final Player target;

    DrawTeleportTask(Player player, Player target) {
        this.player = player;
        this.target = target;
    }

    @Override
    public final void run() {
        // The same shell offsets as ArenaListener uses to place and clear the arena.
        final Location arenaCenter = (Location) ArenaListener.arenaCenters.get(this.player);
        final List<Location> arenaBlocks = new ArrayList<Location>();
        // Only the floor (y -1), the roof (y 10) and the walls at x or z of ±10 are listed, not
        // the inside. That is 441 positions each for floor and roof plus 80 wall columns over ten
        // levels, 1682 in all.
        for (int x = -10; x <= 10; x++) for (int z = -10; z <= 10; z++) for (int y = -1; y <= 10; y++) {
            if (y == 10 || y == -1 || (x == -10) || (z == -10) || (x == 10) || (z == 10)) arenaBlocks.add(arenaCenter.clone().add(x, y, z));
        }
        for (final Location location : arenaBlocks) {
            location.getBlock().setType(Material.AIR);
            ((Block) ArenaListener.originalBlocks.get(location)).setType(Material.AIR);
        }
        for (Player duellist : new Player[] { this.player, this.target }) {
            // previousLocations and activeDuels are keyed by name, while arenaCenters is keyed by
            // the Player.
            duellist.teleport((Location) ArenaListener.previousLocations.get(duellist.getName()));
            ArenaListener.activeDuels.remove(duellist.getName());
            // The wither comes from the skulls that WitherDuelTask fires two minutes in.
            duellist.removePotionEffect(PotionEffectType.WITHER);
            duellist.sendMessage(ChatColor.DARK_GRAY + "❮" + ChatColor.DARK_RED + "" + ChatColor.BOLD + "!" + ChatColor.DARK_GRAY + "❯" + " " + ChatColor.GRAY + "Ninguem venceu em 4 minutos, voces foram teleportados!");
        }
    }
}
