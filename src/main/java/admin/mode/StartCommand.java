/*
 * Handles the iniciar and inicar commands: a sender holding old.Iniciar sets the shared
 * Main.countdownSeconds to 1, unless Main.gameState shows invincibility or a running match, in
 * which case it only replies.
 */
package admin.mode;

import alex.Main;
import game.control.TournamentState;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

public final class StartCommand implements CommandExecutor {

	public final boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		if (cmd.getName().equalsIgnoreCase("inicar") || (cmd.getName().equalsIgnoreCase("iniciar"))) {
			// The console may start the match too, so the sender is not cast to a Player.
			if (!sender.hasPermission("old.Iniciar")) {
				sender.sendMessage("§4Sem permisão");
				return true;
			}

			// Any other state, such as Iniciando, counts as not yet started and lets the countdown
			// be cut.
			if ((Main.gameState != TournamentState.Invencibilidade) && (Main.gameState != TournamentState.Andamento)) {
				Main.countdownSeconds = 1;
			} else {
				sender.sendMessage(Main.prefix + "§7A partida Ja Foi Iniciada!");
				return true;
			}
			sender.sendMessage(Main.prefix + "§6§lPartida iniciada");

			return true;
		}
		// Returning false for other command names lets Bukkit print the command's usage text.
		return false;
	}
}
