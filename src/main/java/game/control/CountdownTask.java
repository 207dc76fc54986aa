/*
 * Drives the pre-match countdown, one run per second as scheduled by
 * TournamentStarter.startCountdown. Each run lowers the shared Main.countdownSeconds and refreshes
 * every online player's scoreboard. At set marks (300, 240, 180, 120, 60, 30, 20, 10, and 5 down
 * to 1) it also broadcasts the time left and sends each player a title and subtitle. At zero it
 * either starts the match and stops itself, or, with too few players, resets the counter to 300
 * and keeps running.
 */
package game.control;

import alex.Main;

import app.game.GameDisplay;
import app.game.MatchListener;

import game.StartMatch;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.scheduler.BukkitRunnable;

final class CountdownTask extends BukkitRunnable {
  /**
   * Suppresses the deprecation warning for the array-returning getOnlinePlayers, whose length is
   * read below.
   */
  @SuppressWarnings("deprecation")
  public final void run() {
    // The decrement happens before the switch, so each case sees the time left after this second;
    // for example, a counter at 6 is announced as 5 on this run.
    Main.countdownSeconds--;
    for (Player player : Bukkit.getOnlinePlayers()) {
      // The scoreboard refresh happens on every run, not only at the announced marks.
      GameDisplay.showScoreboard(player);
    }
    // Values with no case, such as 299 or 45, fall to default and get only the scoreboard refresh
    // above.
    switch (Main.countdownSeconds) {
      case 0:
        // The match starts only if at least five players are online at the moment the counter
        // reaches zero.
        if (Bukkit.getOnlinePlayers().length >= 5) {
          MatchListener.startMatch();
          // cancel stops later runs of this timer but not the current one, so startMlgRound below
          // still executes in this run.
          cancel();
          StartMatch.startMlgRound();
        } else {
          // With too few players, the counter goes back to 300 and the timer keeps running, so the
          // countdown repeats; the next run shows 299.
          Bukkit.broadcastMessage("§cContagem Reiniciada");
          Main.countdownSeconds = 300;
        } 
        break;
      // Each mark follows the same pattern: a prefixed chat broadcast, then a title and a subtitle
      // naming the remaining time for each online player.
      case 1:
        Bukkit.broadcastMessage(Main.messagePrefix + " §fO Torneio Irá dar inicio Em: §41s");
        for (Player player : Bukkit.getOnlinePlayers()) {
          GameDisplay.sendTitle(player, "§6Iniciando Em:");
          GameDisplay.sendSubtitle(player, "§f1 Segundo");
        } 
        break;
      case 2:
        Bukkit.broadcastMessage(Main.messagePrefix + " §fO Torneio Irá dar inicio Em: §42s");
        for (Player player : Bukkit.getOnlinePlayers()) {
          GameDisplay.sendTitle(player, "§6Iniciando Em:");
          GameDisplay.sendSubtitle(player, "§f2 Segundos");
        } 
        break;
      case 3:
        Bukkit.broadcastMessage(Main.messagePrefix + " §fO Torneio Irá dar inicio Em: §43s");
        for (Player player : Bukkit.getOnlinePlayers()) {
          GameDisplay.sendTitle(player, "§6Iniciando Em:");
          GameDisplay.sendSubtitle(player, "§f3 Segundos");
        } 
        break;
      case 4:
        Bukkit.broadcastMessage(Main.messagePrefix + " §fO Torneio Irá dar inicio Em: §44s");
        for (Player player : Bukkit.getOnlinePlayers()) {
          GameDisplay.sendTitle(player, "§6Iniciando Em:");
          GameDisplay.sendSubtitle(player, "§f4 Segundos");
        } 
        break;
      case 5:
        Bukkit.broadcastMessage(Main.messagePrefix + " §fO Torneio Irá dar inicio Em: §45s");
        for (Player player : Bukkit.getOnlinePlayers()) {
          GameDisplay.sendTitle(player, "§6Iniciando Em:");
          GameDisplay.sendSubtitle(player, "§f5 Segundos");
        } 
        break;
      case 10:
        Bukkit.broadcastMessage(Main.messagePrefix + " §fO Torneio Irá dar inicio Em: §410s");
        for (Player player : Bukkit.getOnlinePlayers()) {
          GameDisplay.sendTitle(player, "§6Iniciando Em:");
          GameDisplay.sendSubtitle(player, "§f10 Segundos");
        } 
        break;
      case 20:
        Bukkit.broadcastMessage(Main.messagePrefix + " §fO Torneio Irá dar inicio Em: §420s");
        // Bukkit.getServer().getOnlinePlayers() returns the same player list that
        // Bukkit.getOnlinePlayers() gives in the other cases.
        for (Player player : Bukkit.getServer().getOnlinePlayers()) {
          GameDisplay.sendTitle(player, "§6Iniciando Em:");
          GameDisplay.sendSubtitle(player, "§f20 Segundos");
        } 
        break;
      case 30:
        Bukkit.broadcastMessage(Main.messagePrefix + " §fO Torneio Irá dar inicio Em: §430s");
        for (Player player : Bukkit.getOnlinePlayers()) {
          GameDisplay.sendTitle(player, "§6Iniciando Em:");
          GameDisplay.sendSubtitle(player, "§f30 Segundos");
        } 
        break;
      case 60:
        Bukkit.broadcastMessage(Main.messagePrefix + " §fO Torneio Irá dar inicio Em: §41m");
        for (Player player : Bukkit.getOnlinePlayers()) {
          GameDisplay.sendTitle(player, "§6Iniciando Em:");
          GameDisplay.sendSubtitle(player, "§f1 Minuto");
        } 
        break;
      case 120:
        Bukkit.broadcastMessage(Main.messagePrefix + " §fO Torneio Irá dar inicio Em: §42m");
        for (Player player : Bukkit.getOnlinePlayers()) {
          GameDisplay.sendTitle(player, "§6Iniciando Em:");
          GameDisplay.sendSubtitle(player, "§f2 Minutos");
        } 
        break;
      case 180:
        Bukkit.broadcastMessage(Main.messagePrefix + " §fO Torneio Irá dar inicio Em: §43m");
        for (Player player : Bukkit.getOnlinePlayers()) {
          GameDisplay.sendTitle(player, "§6Iniciando Em:");
          GameDisplay.sendSubtitle(player, "§f3 Minutos");
        } 
        break;
      case 240:
        Bukkit.broadcastMessage(Main.messagePrefix + " §fO Torneio Irá dar inicio Em: §44m");
        for (Player player : Bukkit.getOnlinePlayers()) {
          GameDisplay.sendTitle(player, "§6Iniciando Em:");
          GameDisplay.sendSubtitle(player, "§f4 Minutos");
        } 
        break;
      case 300:
        Bukkit.broadcastMessage(Main.messagePrefix + " §fO Torneio Irá dar inicio Em: §45m");
        for (Player player : Bukkit.getOnlinePlayers()) {
          GameDisplay.sendTitle(player, "§6Iniciando Em:");
          GameDisplay.sendSubtitle(player, "§f5 Minutos");
        } 
        break;
      default:
        break;
    } 
  }
}
