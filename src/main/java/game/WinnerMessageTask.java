/*
 * Broadcasts to the whole server that the stored player won the tournament. StartMatch runs it
 * repeatedly, every 20 ticks.
 */
package game;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

final class WinnerMessageTask implements Runnable {

	private final Player winner;

	WinnerMessageTask(final Player player){
	this.winner = player;
	}
	
	@Override
	public final void run(){ 
	Bukkit.broadcastMessage("§7=-= §a" + this.winner.getName() + " §7Ganhou O Torneio =-=");
}
}
