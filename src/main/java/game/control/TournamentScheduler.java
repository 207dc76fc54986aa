package game.control;

import alex.Main;

import org.bukkit.Bukkit;
import org.bukkit.event.Listener;

/**
 * Entry points that start the repeating protection and invincibility timers on the main server
 * thread.
 */
public final class TournamentScheduler implements Listener {
  private static ProtectionTask protection;

  public static void startProtection() {
    // One timer at a time: a call while it runs starts no other, and it stops itself with the phase.
    if (protection != null && Bukkit.getScheduler().isQueued(protection.getTaskId())) return;
    protection = new ProtectionTask();
    // Runs from tick 0 every 10 ticks, so twice per second.
    protection.runTaskTimer(Main.plugin, 0L, 10L);
  }
  
  public static void startInvincibility() {
    // The state is set before the timer starts, so the first run already sees it.
    Main.gameState = TournamentState.Invencibilidade;
    // One run per 20 ticks, so each run counts down one second of Main.invincibilitySeconds.
    new InvincibilityTask().runTaskTimer(Main.plugin, 0L, 20L);
  }
}
