/*
 * Gives players tagged tower three abilities through Bukkit event handlers. A fall landed during
 * the Andamento state hurts nearby players, and the tower's own fall damage is capped at 4.
 * Starting to break dirt trades the block for health, food or regeneration. Fall damage is
 * cancelled outright when dirt lies under the player's feet. The first two handlers are static,
 * and only the dirt-landing handler reads the instance's enabled flag.
 */
package game.listeners;

import alex.Main;

import app.game.PlayerTagRegistry;
import game.control.TournamentState;

import java.util.List;

import org.bukkit.Effect;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.craftbukkit.v1_7_R4.entity.CraftPlayer;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockDamageEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public final class TowerKit implements Listener {
    /**
     * Gates only cancelFallOnDirt, and nothing in this class sets it to false.
     */
    private boolean enabled = true;

    @EventHandler
    private static void onFallDamage(final EntityDamageEvent event) {
        if (!(event.getEntity() instanceof Player)) {
            return;
        }
        final Player p = (Player)event.getEntity();
        if (event.getCause() != EntityDamageEvent.DamageCause.FALL || Main.gameState != TournamentState.Andamento || !PlayerTagRegistry.getTag(p).equalsIgnoreCase("tower")) {
            return;
        }
        // The box reaches 8 blocks each way horizontally and 5 up and down. A sneaking player
        // inside it takes the flat hit even from a short fall.
        final List<Entity> nearby = p.getNearbyEntities(8.0, 5.0, 8.0);
        for (final Entity ent : nearby) {
            if (!(ent instanceof Player)) {
                continue;
            }
            final Player t = (Player)ent;
            // A sneaking target takes a flat 4. Otherwise the damage is fall distance minus 8, so
            // a 20-block fall deals 12 and a fall of 8 blocks or less hurts no one.
            if (t.isSneaking()) {
                t.damage(4.0);
                t.playSound(p.getLocation(), Sound.ANVIL_BREAK, 4.0f, 4.0f);
                p.playSound(p.getLocation(), Sound.ANVIL_BREAK, 4.0f, 4.0f);
            }
            else if (p.getFallDistance() > 8.0f) {
                t.damage(p.getFallDistance() - 8.0f);
                t.playSound(p.getLocation(), Sound.ANVIL_BREAK, 4.0f, 4.0f);
                p.playSound(p.getLocation(), Sound.ANVIL_BREAK, 4.0f, 4.0f);
            }
        }
        // This caps the tower's own fall damage. Anything above 4 becomes 4, and smaller damage
        // stays as it is.
        if (event.getDamage() > 4.0) {
            event.setDamage(4.0);
        }
    }
    
    @EventHandler
    private static void onDirtBreak(final BlockDamageEvent event) {
        final Player p = event.getPlayer();
        if (!PlayerTagRegistry.getTag(p).equalsIgnoreCase("tower")) {
            return;
        }
        if (event.getBlock().getType() != Material.DIRT) {
            return;
        }
        // Each hit does just one thing, in this order: heal, then feed, then regenerate. The dirt
        // item drops only in the last case, when health and food are both full.
        boolean drop = true;
        if (((CraftPlayer) p).getHealth() < 20.0) {
            double health = ((CraftPlayer) p).getHealth();
            health += 1.0;
            if (health > 20.0) {
                health = 20.0;
            }
            // The cast to int drops fractions. For example, health 17.5 becomes 18.5 and then 18,
            // so the player gains only 0.5.
            p.setHealth((int)health);
            drop = false;
        }
        else if (p.getFoodLevel() < 20) {
            p.setFoodLevel(p.getFoodLevel() + 1);
            drop = false;
        }
        else {
            // Regeneration with amplifier 1 lasts 30 ticks, about 1.5 seconds.
            p.addPotionEffect(new PotionEffect(PotionEffectType.REGENERATION, 30, 1), false);
        }
        event.getBlock().getWorld().playEffect(event.getBlock().getLocation(), Effect.STEP_SOUND, Material.DIRT.getId());
        // BlockDamageEvent fires when the player starts hitting the block, so the dirt vanishes at
        // once in every case instead of being mined.
        event.getBlock().setType(Material.AIR);
        if (drop) {
            // The 0.5 offset centres the drop on the block.
            event.getBlock().getWorld().dropItemNaturally(event.getBlock().getLocation().add(0.5, 0.0, 0.5), new ItemStack(Material.DIRT));
        }
    }
    
    @EventHandler
    private void cancelFallOnDirt(final EntityDamageEvent event) {
        if (!(event.getEntity() instanceof Player)) {
            return;
        }
        if (!this.enabled) {
            return;
        }
        if (event.getCause() != EntityDamageEvent.DamageCause.FALL) {
            return;
        }
        if (!(event.getEntity() instanceof Player)) {
            return;
        }
        if (!PlayerTagRegistry.getTag((Player)event.getEntity()).equalsIgnoreCase("tower")) {
            return;
        }
        // This samples a 3 by 3 grid at offsets -0.35, 0 and 0.35 one block below the feet, so
        // standing on the edge of a dirt block still counts. The loops stop at the first dirt
        // block found. There is no game-state check, so this applies in any state.
        final Location feet = event.getEntity().getLocation();
        boolean onDirt = false;
        for (float x = -0.35f; x <= 0.35f && !onDirt; x += 0.35f) {
            for (float z = -0.35f; z <= 0.35f && !onDirt; z += 0.35f) {
                if (feet.clone().add(x, -1.0, z).getBlock().getType() == Material.DIRT) {
                    onDirt = true;
                }
            }
        }
        if (onDirt) {
            event.setCancelled(true);
        }
    }
}
