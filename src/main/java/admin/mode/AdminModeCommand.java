/*
 * Toggles a player in and out of an admin mode: entering hides them from every online player,
 * stores their inventory and armor by name, sets creative mode and hands out four named tool
 * items, while a second use restores survival mode, visibility and the stored items. The static
 * list and maps hold this state across all instances and event handlers. The listeners react to
 * right clicks with those tools. A slime ball schedules an inventory reset, magma cream schedules
 * two tasks, an iron fence cages a clicked player in bedrock above the clicker, and a nether star
 * runs an inventory command on the clicked player.
 */
package admin.mode;

import alex.Main;

import java.util.ArrayList;
import java.util.HashMap;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEntityEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public final class AdminModeCommand implements CommandExecutor, Listener
{
    /**
     * Holds Player objects currently in admin mode; its membership decides whether the command
     * enters or leaves the mode.
     */
    public static ArrayList adminPlayers = new ArrayList();

    /**
     * Both maps are keyed by player name and hold ItemStack arrays, cast back when restoring.
     */
    private static HashMap savedInventories = new HashMap();
    private static HashMap savedArmor = new HashMap();

    public final boolean onCommand(CommandSender sender, Command command, String label, String[] args)
    {
        if (label.equalsIgnoreCase("admin"))
        {
            // Admin mode changes a player's inventory and game mode, so the console is refused.
            if (!(sender instanceof Player))
            {
                sender.sendMessage("§7Comandos apenas no servidor!");
                return true;
            }
            Player player = (Player)sender;
            if (!player.hasPermission("old.Admin"))
            {
                player.sendMessage("§4Sem permisão");
                return true;
            }

            ItemStack exitAdmin = new ItemStack(Material.SLIME_BALL);
            ItemMeta exitAdminMeta = exitAdmin.getItemMeta();
            exitAdminMeta.setDisplayName("§e§lSair Do Admin §7(Clique§7)");
            exitAdmin.setItemMeta(exitAdminMeta);

            ItemStack teleportSelectorItem = new ItemStack(Material.MAGMA_CREAM);
            ItemMeta teleportSelectorMeta = teleportSelectorItem.getItemMeta();
            teleportSelectorMeta.setDisplayName("§e§lTroca Rapida §7(Clique§7)");
            teleportSelectorItem.setItemMeta(teleportSelectorMeta);

            ItemStack fenceStack = new ItemStack(Material.IRON_FENCE);
            ItemMeta fenceMeta = fenceStack.getItemMeta();
            fenceMeta.setDisplayName("§e§lPrender §7(Clique§7)");
            fenceStack.setItemMeta(fenceMeta);

            ItemStack inventoryStack = new ItemStack(Material.NETHER_STAR);
            ItemMeta inventoryMeta = inventoryStack.getItemMeta();
            inventoryMeta.setDisplayName("§e§lAbrir Inventario §7(Clique§7)");
            inventoryStack.setItemMeta(inventoryMeta);

            if (!adminPlayers.contains(player))
            {
                Player[] online = Bukkit.getServer().getOnlinePlayers();
                // Returning false makes Bukkit show the command's usage message instead of
                // toggling.
                if (online.length == 0) return false;

                for (Player viewer : online)
                    viewer.hidePlayer(player);
                player.sendMessage(Main.prefix + "§7Voce Entrou No Modo Admin!");
                player.sendMessage(Main.prefix + "§7Voce Esta Invisivel Para Todos!");

                // The contents are stored before the clear below, otherwise the saved arrays would
                // be taken from the emptied inventory.
                savedInventories.put(player.getName(), player.getInventory().getContents());
                savedArmor.put(player.getName(), player.getInventory().getArmorContents());

                // The name is taken out of this set on entry and added back on leaving.
                Main.players.remove(sender.getName());
                player.setHealth(20);
                player.setGameMode(GameMode.CREATIVE);
                player.getInventory().clear();
                // Slots 0, 3, 4 and 5 are hotbar positions, so all four tools are reachable at
                // once.
                player.getInventory().setItem(4, exitAdmin);
                player.getInventory().setItem(3, teleportSelectorItem);
                player.getInventory().setItem(5, inventoryStack);
                player.getInventory().setItem(0, fenceStack);
                adminPlayers.add(player);
            }
            else if (adminPlayers.contains(player))
            {
                Player[] online = Bukkit.getServer().getOnlinePlayers();
                if (online.length == 0) return false;

                player.getInventory().clear();
                player.sendMessage(Main.prefix + "§7Voce Saiu Do Modo Admin!");
                player.sendMessage(Main.prefix + "§7Voce Esta Visivel Para Todos!");

                Main.players.add(sender.getName());
                player.setGameMode(GameMode.SURVIVAL);
                adminPlayers.remove(player);
                for (Player viewer : online)
                    viewer.showPlayer(player);
                // Saved entries are not removed after restoring; the next entry into admin mode
                // overwrites them.
                player.getInventory().setContents((ItemStack[])savedInventories.get(player.getName()));
                player.getInventory().setArmorContents((ItemStack[])savedArmor.get(player.getName()));
            }
            return true;
        }
        return false;
    }    

    /**
     * MONITOR priority runs this handler after those of other priorities. It checks only the
     * material, so any slime ball triggers it, named or not.
     */
    @EventHandler(priority=EventPriority.MONITOR)
    private static void onSlimeBallUse(PlayerInteractEvent event)
    {
        Player player = event.getPlayer();

        if ((player.getItemInHand().getType() == Material.SLIME_BALL) && 
                ((event.getAction() == Action.RIGHT_CLICK_AIR) || (event.getAction() == Action.RIGHT_CLICK_BLOCK)))
        {
            // A delay of 0 runs the task on a following tick, after this event has finished
            // processing.
            Bukkit.getServer().getScheduler().scheduleSyncDelayedTask(Main.plugin, new ResetInventoryTask(player), 0L);
        }
    }

    @EventHandler
    private static void onMagmaCreamUse(PlayerInteractEvent event)
    {
        Player player = event.getPlayer();

        // Only clicks in the air count, and the display name is matched case-insensitively against
        // the name set in onCommand.
        if ((event.getAction() == Action.RIGHT_CLICK_AIR) && (player.getItemInHand().getType() == Material.MAGMA_CREAM) &&
                ("§e§lTroca Rapida §7(Clique§7)".equalsIgnoreCase(player.getItemInHand().getItemMeta().getDisplayName())))
        {
            Bukkit.getServer().getScheduler().scheduleSyncDelayedTask(Main.plugin, new ClearAdminTask(player), 0L);
            // The second task runs 10 ticks later, half a second at the normal 20 ticks per
            // second, so it comes after the clearing task.
            Bukkit.getServer().getScheduler().scheduleSyncDelayedTask(Main.plugin, new AdminChatTask(player), 10L);
        }
    }

    @EventHandler
    private static void onIronFenceEntityInteract(PlayerInteractEntityEvent event)
    {
        if (!(event.getRightClicked() instanceof Player))
        {
            return;
        }
        
        Player player = event.getPlayer();
        Player target = (Player)event.getRightClicked();

        // Right-clicked entities that are not players were already rejected above, so the cast
        // cannot fail here.
        if ((player.getItemInHand().getType() == Material.IRON_FENCE) && ("§e§lPrender §7(Clique§7)".equalsIgnoreCase(player.getItemInHand().getItemMeta().getDisplayName())) && (target != null))
        {
            // Bedrock cage built 10-13 blocks above the player's position; the target is put inside it.
            player.getLocation().add(0.0D, 13.0D, 0.0D).getBlock().setType(Material.BEDROCK);
            player.getLocation().add(0.0D, 11.0D, 1.0D).getBlock().setType(Material.BEDROCK);
            player.getLocation().add(1.0D, 11.0D, 0.0D).getBlock().setType(Material.BEDROCK);
            player.getLocation().add(0.0D, 11.0D, -1.0D).getBlock().setType(Material.BEDROCK);
            player.getLocation().add(-1.0D, 11.0D, 0.0D).getBlock().setType(Material.BEDROCK);
            player.getLocation().add(0.0D, 10.0D, 0.0D).getBlock().setType(Material.BEDROCK);
            // The target lands at the cage's side level, the same height as the four side blocks.
            target.teleport(player.getLocation().add(0.0D, 11.0D, -0.05D));
        }
    }

    @EventHandler
    private static void onNetherStarEntityInteract(PlayerInteractEntityEvent event)
    {
        if (!(event.getRightClicked() instanceof Player))
            {
                return;
            }
        
        Player player = event.getPlayer();
        Player target = (Player)event.getRightClicked();

        if ((player.getItemInHand().getType() == Material.NETHER_STAR) && ("§e§lAbrir Inventario §7(Clique§7)".equalsIgnoreCase(player.getItemInHand().getItemMeta().getDisplayName())))
        {
            // Chatting a slash-prefixed line runs it as a command sent by this player, so the
            // player's own permissions for /inv apply.
            player.chat("/inv " + target.getName());
        }
    }
}
