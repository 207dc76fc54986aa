/*
 * Changes one of the shared match timers in Main, chosen by Main.gameState. While Iniciando it
 * sets the start countdown, during Invencibilidade the invincibility timer, and during Andamento
 * the elapsed-time counter. Each branch checks its own permission and requires a digits-only
 * argument of at most 9999. It then stores the parsed value and broadcasts it to everyone,
 * formatted by ScoreboardBuilder.formatDuration. In any other state, or for another command name,
 * it returns false so Bukkit shows the usage text.
 */
package admin.mode;

import alex.Main;
import app.game.ScoreboardBuilder;
import game.control.TournamentState;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

public final class TempoCommand implements CommandExecutor {

	public final boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {

		// Before the start, the node is old.tempo and only Main.countdownSeconds changes.
		if (Main.gameState == TournamentState.Iniciando && cmd.getName().equalsIgnoreCase("tempo")) {
			if (!sender.hasPermission("old.tempo")) {

				sender.sendMessage("§4Sem permisão");

				return true;
			}
			// The \d+ pattern rejects signs, decimals and empty text, so the value is never
			// negative; leading zeros pass, e.g. "0090" parses to 90.
			if (args.length == 0 || !args[0].matches("\\d+")) {
				sender.sendMessage("§6§lOldHG §7Comando incorreto use /tempo §7[§4Tempo§7]");
				return true;
			}
			// The limit is inclusive: 9999 is accepted and 10000 is refused.
			if (Integer.parseInt(args[0]) > 9999) {
				sender.sendMessage("§6§lOldHG §7O Tempo não pode ser mais de 9999 Segundos|Minutos!");
				return true;
			}

			if (Main.gameState != TournamentState.Invencibilidade
					&& Main.gameState != TournamentState.Andamento) {
				Main.countdownSeconds = Integer.parseInt(args[0]);
				Bukkit.broadcastMessage("§7O tempo de iniciar foi alterado para §4"
						+ ScoreboardBuilder.formatDuration(Main.countdownSeconds));
			} else {
				sender.sendMessage("§6§lOldHG §7A partida ja esta iniciada!");
				return true;
			}
			return true;
		}

		// During invincibility, the node is JumperHG.tempo and only Main.invincibilitySeconds changes.
		if (Main.gameState == TournamentState.Invencibilidade && cmd.getName().equalsIgnoreCase("tempo")) {
			// The invincibility and match branches share the JumperHG.tempo node, which is
			// separate from the old.tempo node checked before the start.
			if (!sender.hasPermission("JumperHG.tempo")) {
				sender.sendMessage("§4Sem permisão");
				return true;
			}
			if (args.length == 0 || !args[0].matches("\\d+")) {
				sender.sendMessage("§6§lOldHG §7Comando incorreto use /tempo §7[§4Tempo§7]");
				return true;
			}
			if (Integer.parseInt(args[0]) > 9999) {
				sender.sendMessage("§6§lOldHG §7O Tempo não pode ser mais de 9999 Segundos|Minutos!");
				return true;
			}
			Main.invincibilitySeconds = Integer.parseInt(args[0]);
			Bukkit.broadcastMessage("§7O tempo foi alterado para §4"
					+ ScoreboardBuilder.formatDuration(Main.invincibilitySeconds));

			return true;
		}
		// During the match, only Main.elapsedSeconds changes. The start and invincibility timers keep
		// their values.
		if (Main.gameState == TournamentState.Andamento && cmd.getName().equalsIgnoreCase("tempo")) {
			if (!sender.hasPermission("JumperHG.tempo")) {
				sender.sendMessage("");
				return true;
			}
			if (args.length == 0 || !args[0].matches("\\d+")) {
				sender.sendMessage("§6§lOldHG §7Comando incorreto use /tempo §7[§4Tempo§7]");
				return true;
			}
			if (Integer.parseInt(args[0]) > 9999) {
				sender.sendMessage("§6§lOldHG §7O Tempo não pode ser mais de 9999 Segundos|Minutos!");
				return true;
			}
			Main.elapsedSeconds = Integer.parseInt(args[0]);
			Bukkit.broadcastMessage(
					"§7O tempo foi alterado para §4" + ScoreboardBuilder.formatDuration(Main.elapsedSeconds));

			return true;
		}
		return false;
	}
}
