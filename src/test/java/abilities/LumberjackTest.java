package abilities;

import static org.junit.Assert.*;

import org.bukkit.Material;
import org.bukkit.craftbukkit.v1_7_R4.*;
import org.bukkit.craftbukkit.v1_7_R4.entity.*;
import org.junit.Test;

import support.Host;

/**
 * Checks that breaking a log with the wooden axe in slot 1 clears the trunk above it, both during
 * invincibility and after it. Breaking a non-log block or holding slot 0 fells nothing.
 */
public class LumberjackTest {
    @Test
    public void aLogBrokenWithTheWoodenAxeFellsTheTrunkAbove() {
        CraftServer s = Host.start();
        CraftPlayer[] p = Host.join(s, 5, "kit.LumberJack");
        p[0].chat("/kit lumberjack");
        Host.startMatch(s, p[0]);
        CraftWorld w = s.getWorld();
        for (int y = 64; y < 70; y++) {
            // The column at x 5 is LOG at 64–66, LOG_2 at 67–68 and LOG at 69. The column at x 7
            // is LOG from 64 to 69.
            w.setType(5, y, 5, y < 67 || y == 69 ? Material.LOG : Material.LOG_2);
            w.setType(7, y, 7, Material.LOG);
        }
        p[0].getInventory().setHeldItemSlot(1);
        s.breakBlock(p[0], w.getBlockAt(5, 64, 5));
        for (int y = 64; y < 69; y++) {
            assertEquals(Material.AIR, w.getType(5, y, 5));
        }
        // After the second log kind only that kind is felled.
        assertEquals(Material.LOG, w.getType(5, 69, 5));

        // Breaking the block under the trunk, which is not a log, leaves the log at 64 standing.
        s.breakBlock(p[0], w.getBlockAt(7, 63, 7));
        assertEquals(Material.LOG, w.getType(7, 64, 7));
        p[0].getInventory().setHeldItemSlot(0);
        // With slot 0 held, the log at 64 breaks alone and 65 stays.
        s.breakBlock(p[0], w.getBlockAt(7, 64, 7));
        assertEquals(Material.LOG, w.getType(7, 65, 7));
        Host.endInvincibility(s);
        p[0].getInventory().setHeldItemSlot(1);
        // After invincibility the axe clears the rest of the column up to 69.
        s.breakBlock(p[0], w.getBlockAt(7, 65, 7));
        assertEquals(Material.AIR, w.getType(7, 69, 7));
    }
}
