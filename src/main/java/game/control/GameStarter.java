/*
 * Switches the tournament to its running state and starts WinnerTimer, repeating every 20 ticks
 * with no delay.
 */
package game.control;

import alex.Main;

import org.bukkit.event.Listener;

public final class GameStarter implements Listener {

	public static void start() {
		Main.gameState = TournamentState.Andamento;
		WinnerTimer timer = new WinnerTimer();
		timer.runTaskTimer(Main.plugin, 0, 20);
	}
}
