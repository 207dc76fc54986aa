package game;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

/**
 * Broadcasts the stored winner's name to every online player each time it runs.
 */
final class WinnerMessageTask implements Runnable {

	private final Player winner;

	WinnerMessageTask(final Player player){
	this.winner = player;
	}
	
	@Override
	public final void run(){ 
	Bukkit.broadcastMessage(new StringBuilder("§7=-= §a").append(this.winner.getName()).append(" §7Ganhou O Torneio =-=").toString());
}
}
