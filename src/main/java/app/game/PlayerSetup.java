package app.game;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

/**
 * Gives a player the item that the listener of the kit tagged in PlayerTagRegistry checks in hand.
 * Kits whose ability needs no item give nothing.
 */
public final class PlayerSetup {

    public static void setupPlayer(Player player) {
        ItemStack item = kitItem(PlayerTagRegistry.getTag(player));
        if (item != null) {
            player.getInventory().addItem(new ItemStack[] { item });
        }
    }

    private static ItemStack kitItem(String kit) {
        if (kit.equalsIgnoreCase("kangaroo")) {
            return new ItemStack(Material.FIREWORK);
        }
        if (kit.equalsIgnoreCase("thor") || kit.equalsIgnoreCase("lumberjack")) {
            return new ItemStack(Material.WOOD_AXE);
        }
        if (kit.equalsIgnoreCase("monk")) {
            return new ItemStack(Material.BLAZE_ROD);
        }
        if (kit.equalsIgnoreCase("phantom")) {
            return new ItemStack(Material.FEATHER);
        }
        if (kit.equalsIgnoreCase("gladiator")) {
            return new ItemStack(Material.IRON_FENCE);
        }
        if (kit.equalsIgnoreCase("fisherman")) {
            return new ItemStack(Material.FISHING_ROD);
        }
        if (kit.equalsIgnoreCase("crafter")) {
            return new ItemStack(Material.NETHER_STAR);
        }
        if (kit.equalsIgnoreCase("specialist")) {
            return new ItemStack(Material.BOOK);
        }
        if (kit.equalsIgnoreCase("velotrol")) {
            return new ItemStack(Material.MINECART);
        }
        if (kit.equalsIgnoreCase("fireman")) {
            return new ItemStack(Material.WOOD_SWORD);
        }
        if (kit.equalsIgnoreCase("vulcanos")) {
            // VulcanosListener only erupts for a firework charge whose name contains "Vulcanos".
            return named(Material.FIREWORK_CHARGE, "§cVulcanos");
        }
        return null;
    }

    private static ItemStack named(Material material, String name) {
        ItemStack item = new ItemStack(material);
        ItemMeta meta = item.getItemMeta();
        meta.setDisplayName(name);
        item.setItemMeta(meta);
        return item;
    }
}
