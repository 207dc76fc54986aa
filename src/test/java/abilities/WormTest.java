package abilities;

import static org.junit.Assert.*;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.craftbukkit.v1_7_R4.*;
import org.bukkit.craftbukkit.v1_7_R4.entity.*;
import org.bukkit.entity.Item;
import org.bukkit.potion.PotionEffectType;
import org.junit.Test;

import support.Host;

/**
 * Checks that a Worm takes fall damage from an ordinary fall but none from a fall starting at
 * (0.5,64,0.5). Damaging stone does nothing, while each of four blocks in a row vanishes at once.
 * By the end health and food are full, regeneration is on and exactly one dirt item has dropped.
 */
public class WormTest {
    @Test
    public void hittingDirtHealsThenFeedsThenRegeneratesAndDirtBreaksTheFall() {
        CraftServer s = Host.start();
        CraftPlayer[] p = Host.join(s, 5, "kit.Worm");
        p[0].chat("/kit worm");
        Host.startMatch(s, p[0]);
        Host.endInvincibility(s);
        CraftWorld w = s.getWorld();
        // A 5-block fall costs 2, which takes health from 20 to 18.
        s.fall(p[0], 5);
        assertEquals(18, p[0].getHealth(), 0);
        s.move(p[0], new Location(w, 0.5, 64, 0.5));
        s.fall(p[0], 20);
        // From (0.5,64,0.5), a 20-block fall costs nothing.
        assertEquals(18, p[0].getHealth(), 0);
        w.setType(2, 63, 2, Material.STONE);
        s.damageBlock(p[0], w.getBlockAt(2, 63, 2));
        // The stone block is left in place.
        assertEquals(Material.STONE, w.getType(2, 63, 2));

        for (int z = 3; z < 7; z++) {
            s.damageBlock(p[0], w.getBlockAt(2, 63, z));
            assertEquals(Material.AIR, w.getType(2, 63, z));
            if (z == 4) {
                // Hunger is applied with 19 after the second block, so the later blocks still have
                // food to refill.
                s.hunger(p[0], 19);
            }
        }
        assertEquals(20, p[0].getHealth(), 0);
        assertEquals(20, p[0].getFoodLevel());
        assertTrue(p[0].hasPotionEffect(PotionEffectType.REGENERATION));
        // Of the four blocks removed, exactly one dropped a dirt item.
        assertEquals(1, w.getEntities().stream().filter(e -> e instanceof Item
                && ((Item) e).getItemStack().getType() == Material.DIRT).count());
    }
}
