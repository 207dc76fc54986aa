package game;

import java.util.ArrayList;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.Listener;

/**
 * hiddenPlayers records who is hidden. Every helper here is private and has no caller in this
 * class.
 */
public final class PlayerVisibility implements Listener {
	
	private static ArrayList hiddenPlayers = new ArrayList();
	
	@SuppressWarnings("unused")
	private static void vanish(Player player) {
		Player[] arrayOfPlayer;
		int j = (arrayOfPlayer = Bukkit.getServer().getOnlinePlayers()).length;
		for(int i = 0; i < j; i++) {
			Player players = arrayOfPlayer[i];
			if(!players.getName().equals(player.getName())) {
				players.hidePlayer(player);
			}
		}
		if(!hiddenPlayers.contains(player))
			hiddenPlayers.add(player);
	}

	@SuppressWarnings("unused")
	private static boolean isVanished(Player player) {
		if(hiddenPlayers.contains(player))
			return true;
		return false;
	}

	@SuppressWarnings("unused")
	private static void refreshAll() {
		for(Player onlinethings : Bukkit.getServer().getOnlinePlayers())
			if(hiddenPlayers.contains(onlinethings)) {
				Player is = onlinethings;
				Player[] arrayOfPlayer1;
				int j = (arrayOfPlayer1 = Bukkit.getServer().getOnlinePlayers()).length;
				for(int i = 0; i < j; i++) {
					Player players = arrayOfPlayer1[i];
					if(!players.getName().equals(is.getName())) {
						players.hidePlayer(is);
					}
				}
				if(!hiddenPlayers.contains(is))
					hiddenPlayers.add(is);
			} else {
				Player is = onlinethings;
				Player[] arrayOfPlayer2;
				int j = (arrayOfPlayer2 = Bukkit.getServer().getOnlinePlayers()).length;
				for(int i = 0; i < j; i++) {
					Player players = arrayOfPlayer2[i];
					players.showPlayer(is);
				}
				if(hiddenPlayers.contains(is)) {
					hiddenPlayers.remove(is);
				}
			}
	}

	@SuppressWarnings("unused")
	private static void reveal(Player player) {
		for(Player onlinethings : Bukkit.getServer().getOnlinePlayers()) {
			onlinethings.showPlayer(player);
		}
		if(hiddenPlayers.contains(player))
			hiddenPlayers.remove(player);
	}
}
