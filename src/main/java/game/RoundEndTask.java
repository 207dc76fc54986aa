package game;

import alex.Main;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

/**
 * Ends the tournament after the winner's round: everyone is kicked with the winner's name and the server stops.
 */
final class RoundEndTask implements Runnable {
    private final Player winner;

    RoundEndTask(final Player winner) {
        this.winner = winner;
    }

    @Override
    public final void run() {
        for (Player online : Bukkit.getOnlinePlayers()) {
            online.kickPlayer(Main.serverName + " §a" + this.winner.getName() + " §fGanhou O Torneio!");
        }
        Bukkit.shutdown();
    }
}
