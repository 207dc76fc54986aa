/*
 * Starts the pre-match countdown: sets the shared game state to Iniciando and runs CountdownTask
 * every 20 ticks, about once a second, with no initial delay.
 */
package game.control;

import alex.Main;

import java.util.ArrayList;

import org.bukkit.event.Listener;

public final class TournamentStarter implements Listener {
  private static ArrayList pendingPlayers;
  
  private static Integer countdownValue;
  
  public static ArrayList participants;
  
  static {
    participants = new ArrayList<>();
  }
  
  public static void startCountdown() {
    Main.gameState = TournamentState.Iniciando;
    new CountdownTask().runTaskTimer(Main.plugin, 0L, 20L);
  }
}
