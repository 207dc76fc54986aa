/*
 * Keeps a static list of hidden players and uses Bukkit's hidePlayer and showPlayer to hide them
 * from, or show them to, the other online players. vanish adds a player to the list, reveal
 * removes them, isVanished checks the list, and refreshAll applies the list to everyone online.
 * The methods are all private and the class has no event handlers.
 */
package game;

import java.util.ArrayList;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.Listener;

public final class PlayerVisibility implements Listener {
	
	/**
	 * This is a raw list of Player objects, and the contains checks before each add keep it free
	 * of duplicates.
	 */
	private static ArrayList hiddenPlayers = new ArrayList();
	
	@SuppressWarnings("unused")
	private static void vanish(Player player) {
		for(Player online : Bukkit.getServer().getOnlinePlayers()) {
			if(!online.getName().equals(player.getName())) {
				online.hidePlayer(player);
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
		// Listed online players are hidden from everyone else again, and unlisted ones are shown
		// to all, so this method reapplies the stored state.
		for(Player player : Bukkit.getServer().getOnlinePlayers())
			if(hiddenPlayers.contains(player)) {
				for(Player online : Bukkit.getServer().getOnlinePlayers()) {
					if(!online.getName().equals(player.getName())) {
						online.hidePlayer(player);
					}
				}
				if(!hiddenPlayers.contains(player))
					hiddenPlayers.add(player);
			} else {
				for(Player online : Bukkit.getServer().getOnlinePlayers()) {
					online.showPlayer(player);
				}
				if(hiddenPlayers.contains(player)) {
					hiddenPlayers.remove(player);
				}
			}
	}

	@SuppressWarnings("unused")
	private static void reveal(Player player) {
		for(Player online : Bukkit.getServer().getOnlinePlayers()) {
			online.showPlayer(player);
		}
		if(hiddenPlayers.contains(player))
			hiddenPlayers.remove(player);
	}
}
