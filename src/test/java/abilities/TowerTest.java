package abilities;

import static org.junit.Assert.*;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.craftbukkit.v1_7_R4.*;
import org.bukkit.craftbukkit.v1_7_R4.entity.*;
import org.junit.Test;

import support.Host;

/**
 * Checks that a Tower's fall after invincibility costs it 4, a standing neighbour 12 and a
 * sneaking one 4. A fall starting from (0.5,64,0.5) costs nothing. Damaging the block at (3,63,3)
 * heals one point and removes the block without a drop.
 */
public class TowerTest {
    @Test
    public void aFallStompsNearbyPlayersAndDirtHealsAndBreaksTheFall() {
        CraftServer s = Host.start();
        CraftPlayer[] p = Host.join(s, 5, "kit.Tower");
        p[0].chat("/kit tower");
        Host.startMatch(s, p[0]);
        Host.endInvincibility(s);
        s.sneak(p[2], true);
        s.fall(p[0], 20);
        assertEquals(16, p[0].getHealth(), 0);
        assertEquals(8, p[1].getHealth(), 0);
        assertEquals(16, p[2].getHealth(), 0);

        s.move(p[0], new Location(s.getWorld(), 0.5, 64, 0.5));
        s.fall(p[0], 20);
        // The fall from the moved spot leaves health at 16.
        assertEquals(16, p[0].getHealth(), 0);
        s.damageBlock(p[0], s.getWorld().getBlockAt(3, 63, 3));
        assertEquals(17, p[0].getHealth(), 0);
        assertEquals(Material.AIR, s.getWorld().getType(3, 63, 3));
        // No dropped item exists in the world after the block is removed.
        assertTrue(s.getWorld().getEntities().stream().noneMatch(e -> e instanceof org.bukkit.entity.Item));
    }
}
