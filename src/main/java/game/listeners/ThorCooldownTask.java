/*
 * Ends one player's Thor cooldown when run, removing them from ThorListener's cooldown list and
 * telling them with a message and an anvil sound.
 */
package game.listeners;

import org.bukkit.ChatColor;
import org.bukkit.Sound;
import org.bukkit.entity.Player;

final class ThorCooldownTask implements Runnable {
    private final Player player;

    ThorCooldownTask(Player player) {
        this.player = player;
    }

    @Override
    public final void run() {
        ThorListener.cooldownPlayers.remove(player);
        player.sendMessage(ChatColor.DARK_GRAY + "❮" + ChatColor.DARK_RED + "" + ChatColor.BOLD + "!" + ChatColor.DARK_GRAY + "❯" + " " + ChatColor.GRAY + "Voce pode usar o Thor novamente!");
        player.playSound(player.getLocation(), Sound.ANVIL_BREAK, 4.0F, 4.0F);
    }
}
