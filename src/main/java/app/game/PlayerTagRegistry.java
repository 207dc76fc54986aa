/*
 * Stores one tag string per player name in a static map, alongside a capitalize helper and a
 * lightning effect that also clears a block.
 */
package app.game;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;

public final class PlayerTagRegistry {
	private static String tagName;
	private static Map playerTags = new HashMap();

	public static String capitalize(String string) {
		// The empty string is returned as is; "abc" becomes "Abc".
		if (string.length() == 0) {
			return string;
		}
		return string.substring(0, 1).toUpperCase() + string.substring(1);
	}

	public static String getTag(Player player) {
		// The first lookup stores and returns the default "Nenhum", so clearTag only resets a
		// player back to it.
		if (!playerTags.containsKey(player.getName())) {
			playerTags.put(player.getName(), "Nenhum");
		}
		return (String) playerTags.get(player.getName());
	}

	public static void setTag(Player player, String tag) {
		playerTags.put(player.getName(), tag);
	}

	public static void clearTag(Player player) {
		playerTags.remove(player.getName());
	}

	private static void strikeWithLightning(Entity entity) {
		Location loc = entity.getLocation();
		// Only the harmless visual strike is used, then the block at the entity's location becomes
		// air.
		loc.getWorld().strikeLightningEffect(loc);
		loc.getBlock().setType(Material.AIR);
	}
}
