/*
 * Checks combat rules in a match. A block at y 128 cannot be broken, with a height-limit message,
 * while y 127 can. Fire does not spread. Lightning costs a player 3 health but spares a Thor kit
 * holder. Held items deal fixed damage from a table, and with Strength plus Sharpness on the
 * ground only swords gain extra.
 */
package match;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.craftbukkit.v1_7_R4.CraftServer;
import org.bukkit.craftbukkit.v1_7_R4.CraftWorld;
import org.bukkit.craftbukkit.v1_7_R4.entity.CraftPlayer;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.LivingEntity;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;
import org.junit.Test;

import support.Host;

public class CombatTest {
    /**
     * Pairs of a material name and the health it should take from a fresh zombie, for example
     * IRON_SWORD 4.5.
     */
    private static final String TABLE = "AIR 0.5 BOWL 1 WOOD_SWORD 2.5 STONE_SWORD 3.5 IRON_SWORD 4.5 GOLD_SWORD 2.5 "
            + "DIAMOND_SWORD 5.5 WOOD_AXE 1.5 STONE_AXE 2.5 IRON_AXE 3.5 GOLD_AXE 1.5 DIAMOND_AXE 4.5";

    @Test
    public void weaponTableLightningSpreadAndHeightLimit() {
        CraftServer server = Host.start();
        CraftWorld world = server.getWorld();
        CraftPlayer[] p = Host.join(server, 5);
        CraftPlayer thor = server.join("Thor", "kit.Thor");
        thor.chat("/kit thor");
        Host.startMatch(server, p[0]);
        Block high = world.getBlockAt(3, 128, 3);
        high.setType(Material.STONE);
        server.breakBlock(p[1], high);
        // Even during invincibility, y 128 is refused with a message and the stone stays.
        assertEquals("§6§lOldHG Â§7VocÃª esta no limite de altura Â§a128Y", p[1].getMessages().get(p[1].getMessages().size() - 1));
        assertEquals(Material.STONE, high.getType());
        Host.endInvincibility(server);
        server.breakBlock(p[1], high);
        assertEquals(Material.STONE, high.getType());
        Block below = world.getBlockAt(3, 127, 3);
        below.setType(Material.STONE);
        server.breakBlock(p[1], below);
        assertEquals(Material.AIR, below.getType());
        assertTrue(server.spread(below, Material.FIRE).isCancelled());
        assertEquals(Material.AIR, below.getType());

        world.strikeLightning(p[1].getLocation());
        // Lightning takes 3 from the ordinary player (20 to 17), while the Thor holder stays at
        // 20.
        assertEquals(17, p[1].getHealth(), 0);
        assertEquals(20, thor.getHealth(), 0);

        // Hitting from y 90 is checked against the plain table values with no bonus.
        server.move(p[0], new Location(world, 20, 90, 20));
        table(server, p[0], false);
        server.move(p[0], new Location(world, 20, 64, 20));
        p[0].addPotionEffect(new PotionEffect(PotionEffectType.INCREASE_DAMAGE, 600, 0));
        // Back at ground height with Strength, a DIAMOND_SWORD should take 5.5 + 1.5 = 7, leaving
        // the zombie at 13.
        table(server, p[0], true);
    }

    // Boosted: on the ground, with Strength and every item sharpened; only swords gain 0.5 for each.
    private static void table(CraftServer server, CraftPlayer hitter, boolean boosted) {
        String[] table = TABLE.split(" ");
        for (int i = 0; i < table.length; i += 2) {
            ItemStack item = new ItemStack(Material.valueOf(table[i]));
            if (boosted) {
                ItemMeta meta = item.getItemMeta();
                meta.addEnchant(Enchantment.DAMAGE_ALL, 1, true);
                item.setItemMeta(meta);
            }
            hitter.setItemInHand(item);
            // A new zombie for each item means every hit starts from 20 health.
            LivingEntity mob = (LivingEntity) server.getWorld().spawnEntity(hitter.getLocation(), EntityType.ZOMBIE);
            server.hit(hitter, mob);
            double bonus = boosted && table[i].endsWith("SWORD") ? 1.5 : 0;
            // The material name is the failure message, so a mismatch names the item that dealt
            // the wrong damage.
            assertEquals(table[i], Double.parseDouble(table[i + 1]) + bonus, 20 - mob.getHealth(), 0);
        }
    }
}
