/*
 * Gives a player the one starting item for the kit they are tagged with. setupPlayer reads the tag
 * from PlayerTagRegistry and lower-cases it, and kitItem picks the item with a string switch. A
 * null from kitItem means the kit has no item, and then nothing is added.
 */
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
        // Lower-casing lets tags stored in any case, such as "LumberJack" from KitGiver, match the
        // lower-case labels. A null tag would throw here.
        ItemStack item = kitItem(PlayerTagRegistry.getTag(player).toLowerCase());
        // Tags with no case label, such as "nenhum" or "surprise", fall to the default branch and
        // give nothing.
        if (item != null) {
            player.getInventory().addItem(new ItemStack[] { item });
        }
    }

    private static ItemStack kitItem(String kit) {
        switch (kit) {
            case "kangaroo":
                return new ItemStack(Material.FIREWORK);
            // Thor and lumberjack share the wooden axe, so the item alone does not tell those two
            // kits apart.
            case "thor":
            case "lumberjack":
                return new ItemStack(Material.WOOD_AXE);
            case "monk":
                return new ItemStack(Material.BLAZE_ROD);
            case "phantom":
                return new ItemStack(Material.FEATHER);
            case "gladiator":
                return new ItemStack(Material.IRON_FENCE);
            case "fisherman":
                return new ItemStack(Material.FISHING_ROD);
            case "crafter":
                return new ItemStack(Material.NETHER_STAR);
            case "specialist":
                return new ItemStack(Material.BOOK);
            case "velotrol":
                return new ItemStack(Material.MINECART);
            case "fireman":
                return new ItemStack(Material.WOOD_SWORD);
            case "vulcanos":
                // VulcanosListener only erupts for a firework charge whose name contains "Vulcanos".
                ItemStack charge = new ItemStack(Material.FIREWORK_CHARGE);
                ItemMeta meta = charge.getItemMeta();
                // The edited meta takes effect only once it is set back on the stack in the next
                // step.
                meta.setDisplayName("§cVulcanos");
                charge.setItemMeta(meta);
                return charge;
            // Hulk reaches here, and its test needs slot 1 left empty so that the player's hand is
            // empty.
            default:
                return null;
        }
    }
}
