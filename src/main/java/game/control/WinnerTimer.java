package game.control;

import alex.Main;

import app.game.GameDisplay;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.scheduler.BukkitRunnable;

/**
 * Runs once a second while the game is in progress. Each run counts one elapsed second and redraws
 * every online player's scoreboard.
 */
final class WinnerTimer extends BukkitRunnable {

	public final void run() {
		Main.elapsedSeconds++;

		for (Player online : Bukkit.getOnlinePlayers()) {
			GameDisplay.resetScoreboard(online);
		}

		// When the time limit is reached with no winner, everyone is kicked and the server stops
		switch (Main.elapsedSeconds) {
			// 4000 seconds is about 66 minutes.
			case 4000:
				for (Player online : Bukkit.getOnlinePlayers()) {
					online.kickPlayer(Main.serverName+" §fnimguem ganho");
				}
				Bukkit.shutdown();
				cancel();
				break;
		}
	}
}
