/*
 * Counts down the invincibility phase, one run per second as scheduled by
 * TournamentScheduler.startInvincibility. Each run lowers Main.invincibilitySeconds, requests the
 * protection timer, and broadcasts the time left at 120, 60, 30, and 5 down to 1 seconds. At zero
 * it announces the end, calls StartMatch.startMlgRound, resets each scoreboard, calls
 * GameStarter.start and stops itself.
 */
package game.control;

import alex.Main;

import app.game.GameDisplay;

import game.StartMatch;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.scheduler.BukkitRunnable;

final class InvincibilityTask extends BukkitRunnable {
  @SuppressWarnings("deprecation")
  public final void run() {
    Main.invincibilitySeconds--;
    int playerCount = Bukkit.getOnlinePlayers().length;
    // There is one startProtection call per online player. startProtection returns early while its
    // timer is queued, so the extra calls start no second timer, and with nobody online there is
    // no call at all.
    for (int i = 0; i < playerCount; i++)
      TournamentScheduler.startProtection(); 
    switch (Main.invincibilitySeconds) {
      case 0:
        Bukkit.broadcastMessage(Main.messagePrefix + " §f A Invencibilidade Acabou");
        StartMatch.startMlgRound();
        for (Player player : Bukkit.getOnlinePlayers())
          GameDisplay.resetScoreboard(player); 
        GameStarter.start();
        // cancel stops later runs, so the zero branch acts only once.
        cancel();
        break;
      case 1:
        Bukkit.broadcastMessage(Main.messagePrefix + " §fInvencibilidade Acabara Em: §4§l1 segundo");
        break;
      case 2:
        Bukkit.broadcastMessage(Main.messagePrefix + " §fInvencibilidade Acabara Em: §4§l2 segundos");
        break;
      case 3:
        Bukkit.broadcastMessage(Main.messagePrefix + " §fInvencibilidade Acabara Em: §4§l3 segundos");
        break;
      case 4:
        Bukkit.broadcastMessage(Main.messagePrefix + " §fInvencibilidade Acabara Em: §4§l4 segundos");
        break;
      case 5:
        Bukkit.broadcastMessage(Main.messagePrefix + " §fInvencibilidade Acabara Em: §4§l5 segundos");
        break;
      case 30:
        Bukkit.broadcastMessage(Main.messagePrefix + " §fInvencibilidade Acabara Em: §4§l30 segundos");
        break;
      case 60:
        Bukkit.broadcastMessage(Main.messagePrefix + " §fInvencibilidade Acabara Em: §4§l1 minutos");
        break;
      case 120:
        Bukkit.broadcastMessage(Main.messagePrefix + " §fInvencibilidade Acabara Em: §4§l2 minutos");
        break;
      default:
        break;
    } 
  }
}
