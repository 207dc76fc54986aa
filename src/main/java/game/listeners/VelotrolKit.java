/*
 * Lets a player tagged velotrol, during Andamento, click while holding a minecart to ride a thrown
 * soul sand item and then blow up where they land. One click adds the player to the static
 * cooldown list, launches the player and the item together, and queues five delayed tasks. At 20
 * ticks the ride ends, at 30 the spot is saved and a skull is placed, at 40 the item's pickup
 * guard lifts, at 60 the explosion fires, and at 600 ticks (30 seconds) the cooldown ends. Those
 * tasks share this instance's location map, keyed by player name.
 */
package game.listeners;

import alex.Main;

import app.game.PlayerTagRegistry;
import game.control.TournamentState;

import java.util.ArrayList;
import java.util.HashMap;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Item;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerPickupItemEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.metadata.FixedMetadataValue;
import org.bukkit.util.Vector;

public final class VelotrolKit implements CommandExecutor, Listener {
    /**
     * This list is shared by every instance. A player stays in it from their use until
     * CooldownResetTask runs 600 ticks later, and a click in that time only sends a message.
     */
    public static ArrayList cooldownPlayers;
    /**
     * Maps a player name to the Location saved at 30 ticks. It is package-private so the task
     * classes can read and write it.
     */
    HashMap playerLocations;
    
    public VelotrolKit() {
        this.playerLocations = new HashMap();
    }
    
    @EventHandler
    private void onInteract(final PlayerInteractEvent event) {
        final Player player = event.getPlayer();
      
        if (Main.gameState != TournamentState.Andamento) {
            return;
        }
        if (!PlayerTagRegistry.getTag(player).equalsIgnoreCase("velotrol")) {
            return;
        }
        if (event.getPlayer().getItemInHand().getType() != Material.MINECART) {
            return;
        }
        // All four click actions are cancelled. This stops the minecart from being placed.
        // PHYSICAL, such as stepping on a pressure plate, is no use of the kit.
        if (event.getAction() == Action.LEFT_CLICK_AIR || event.getAction() == Action.LEFT_CLICK_BLOCK || event.getAction() == Action.RIGHT_CLICK_BLOCK || event.getAction() == Action.RIGHT_CLICK_AIR) {
            event.setCancelled(true);
        } else {
            return;
        }
        if (VelotrolKit.cooldownPlayers.contains(player)) {
            player.sendMessage("§8❮§4§l!§8❯ §7Kit em Cooldown!");
        }
        else {
            VelotrolKit.cooldownPlayers.add(player);
            // The item carries the user's name as velotrol metadata. onPickup blocks pickup of any
            // item that has it until RemoveMetadataTask clears it at 40 ticks.
            final Item item = player.getWorld().dropItemNaturally(player.getLocation(), new ItemStack(Material.SOUL_SAND));
            item.setMetadata("velotrol", new FixedMetadataValue(Main.plugin, player.getName()));
            // The unit look direction is scaled to 0.8 and its Y is replaced with 0.3. Looking
            // level gives 0.8 forward with a 0.3 lift, and looking straight down gives (0, 0.3,
            // 0), just a hop in place.
            final Vector vector = player.getEyeLocation().getDirection();
            vector.multiply(0.8);
            vector.setY(0.3);
            player.setVelocity(vector);
            item.setVelocity(vector);
            // Both get the same velocity first, and then the player is seated on the item, so they
            // travel together.
            item.setPassenger(player);
            // The tick delays fix the order: the skull is placed after the ride ends, and the
            // explosion fires only after the spot has been saved.
            Bukkit.getServer().getScheduler().scheduleSyncDelayedTask(Main.plugin, new ItemTeleportTask(item, player), 20L);
            Bukkit.getServer().getScheduler().scheduleSyncDelayedTask(Main.plugin, new SkullPlaceTask(this, player), 30L);
            Bukkit.getServer().getScheduler().scheduleSyncDelayedTask(Main.plugin, new RemoveMetadataTask(item), 40L);
            Bukkit.getServer().getScheduler().scheduleSyncDelayedTask(Main.plugin, new ExplosionTask(this, player), 60L);
            Bukkit.getServer().getScheduler().scheduleSyncDelayedTask(Main.plugin, new CooldownResetTask(this, player), 600L);
        }
    }
    
    @EventHandler
    private static void onPickup(final PlayerPickupItemEvent event) {
        if (event.getItem().hasMetadata("velotrol")) {
            event.setCancelled(true);
        }
    }
    
    @EventHandler
    private static void onExplosionDamage(final EntityDamageEvent event) {
        if (!(event.getEntity() instanceof Player)) {
            return;
        }
        if (event.getCause() != EntityDamageEvent.DamageCause.BLOCK_EXPLOSION) {
            return;
        }
        event.setCancelled(true);
    }
    
    @Override
    public final boolean onCommand(final CommandSender sender, final Command command, final String label, final String[] args) {
        // Returning false tells Bukkit that any use of a command bound to this executor failed.
        return false;
    }
    
    static {
        // The list is created once, when the class loads, before any instance exists.
        VelotrolKit.cooldownPlayers = new ArrayList();
    }
}
