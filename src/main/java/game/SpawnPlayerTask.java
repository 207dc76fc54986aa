/*
 * Moves the player given at construction to a random column with x and z each from 30 to 34,
 * walking down from a height of 90 to 94 until a non-air block is found. It then restores health
 * and food, adds short damage protection, leaves only a compass in the inventory before handing
 * the player to PlayerSetup.setupPlayer, and plays a thunder sound.
 */
package game;

import java.util.Random;

import app.game.PlayerSetup;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

final class SpawnPlayerTask implements Runnable {

	private final Player player;

	SpawnPlayerTask(Player player) {
		this.player = player;
	}

	@Override
	public final void run() {
		World world = Bukkit.getServer().getWorld("world");

		int x = new Random().nextInt(5) + 30;
		int yPos = new Random().nextInt(5) + 90;
		int z = new Random().nextInt(5) + 30;
		boolean isDone = false;

		// Walk down from the random height until a non-air block is found
		while (!isDone) {
			Location loc = new Location(player.getWorld(), x, yPos, z);
			Block block = loc.getBlock();
			if (block.getType() != Material.AIR)
				isDone = true;
			else
				yPos--;
		}
		// The player stands on the block found.
		player.teleport(new Location(world, x, yPos + 1, z));

		player.setHealth(20);
		player.setFoodLevel(20);
		player.setSaturation(75.0F);
		// 160 no-damage ticks outlast the 120-tick resistance effect, and amplifier 3 is
		// Resistance level IV.
		player.setNoDamageTicks(160);
		player.addPotionEffect(new PotionEffect(PotionEffectType.DAMAGE_RESISTANCE, 120, 3));

		player.getInventory().clear();

		player.getInventory().addItem(new ItemStack[] { new ItemStack(Material.COMPASS) });

		PlayerSetup.setupPlayer(player);

		player.playSound(player.getLocation(), Sound.AMBIENCE_THUNDER, 4.0F, 4.0F);
	}
}
