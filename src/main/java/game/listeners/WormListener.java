/*
 * Gives players tagged worm their kit: damaging a dirt block removes it at once and feeds the
 * player, and falls onto dirt do no damage. The fall handler also requires enabled to be true.
 */
package game.listeners;

import app.game.PlayerTagRegistry;

import org.bukkit.Effect;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.craftbukkit.v1_7_R4.entity.CraftPlayer;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockDamageEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public final class WormListener implements Listener {
	private boolean enabled = true;
	@EventHandler
	private static void onDirtBlockDamage(BlockDamageEvent event) {
		Player player = event.getPlayer();
		if (!PlayerTagRegistry.getTag(player).equalsIgnoreCase("worm"))
			return;
		Block block = event.getBlock();
		if (block.getType() != Material.DIRT)
			return;
		// The reward goes to health first, then to hunger, and only when both are full does the
		// dirt drop, along with a short regeneration effect.
		boolean dropItem = true;
		if (((CraftPlayer) player).getHealth() < 20.0) {
			double newHealth = ((CraftPlayer) player).getHealth() + 1.0D;
			if (newHealth > 20.0D)
				newHealth = 20.0D;
			// The cast drops any fraction, so 18.5 health becomes 19.5 and is set to 19.
			player.setHealth((int) newHealth);
			dropItem = false;
		} else
			if (player.getFoodLevel() < 20) {
				player.setFoodLevel(player.getFoodLevel() + 1);
				dropItem = false;
			} else
				player.addPotionEffect(new PotionEffect(PotionEffectType.REGENERATION, 30, 1), false);
		event.getBlock().getWorld().playEffect(event.getBlock().getLocation(), Effect.STEP_SOUND, Material.DIRT.getId());
		// The block is removed on the first hit whatever the reward, with a dirt break effect.
		event.getBlock().setType(Material.AIR);
		if (dropItem)
			event.getBlock().getWorld().dropItemNaturally(event.getBlock().getLocation().add(0.5D, 0.0D, 0.5D), new ItemStack(Material.DIRT));
	}

	@EventHandler
	private void onWormFallDamage(EntityDamageEvent event) {
		if ((!this.enabled) || (event.getCause() != EntityDamageEvent.DamageCause.FALL) || (!(event.getEntity() instanceof Player)))
			return;
		if (PlayerTagRegistry.getTag((Player) event.getEntity()).equalsIgnoreCase("worm")) {
			Location feet = event.getEntity().getLocation();
			// Offsets of -0.35, 0 and 0.35 on each axis test nine points one block under the feet,
			// so standing on the edge of a dirt block still counts.
			boolean dirtLandscape = false;
			// Looks for dirt under the player's feet, including the blocks around the edges
			for (float x = -0.35F; (x <= 0.35F) && (!dirtLandscape); x += 0.35F)
				for (float z = -0.35F; (z <= 0.35F) && (!dirtLandscape); z += 0.35F)
					if (feet.clone().add(x, -1.0D, z).getBlock().getType() == Material.DIRT) {
						dirtLandscape = true;
					}
			if (dirtLandscape)
				event.setCancelled(true);
		}
	}
}
