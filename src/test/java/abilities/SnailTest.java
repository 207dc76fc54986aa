package abilities;

import static org.junit.Assert.*;

import org.bukkit.craftbukkit.v1_7_R4.*;
import org.bukkit.craftbukkit.v1_7_R4.entity.*;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.LivingEntity;
import org.bukkit.potion.PotionEffectType;
import org.junit.Test;

import support.Host;

/**
 * Counts slowed hits over 100 hits on a zombie. A Snail's hits slow in roughly a third of cases
 * from match start, invincibility included. Hits before the match never slow, and neither do hits
 * from another player.
 */
public class SnailTest {
    @Test
    public void aboutAThirdOfHitsSlowFromTheInvincibilityOn() {
        CraftServer s = Host.start();
        CraftPlayer[] p = Host.join(s, 5, "kit.Snail");
        p[0].chat("/kit snail");
        LivingEntity z = (LivingEntity) s.getWorld().spawnEntity(p[0].getLocation(), EntityType.ZOMBIE);
        assertEquals(0, slowed(s, p[0], z));
        Host.startMatch(s, p[0]);
        assertEquals(0, slowed(s, p[1], z));
        int n = slowed(s, p[0], z);
        // The 10 to 70 bounds allow for the random roll, and the failure message shows the count.
        assertTrue(n + " of 100", n > 10 && n < 70);
        Host.endInvincibility(s);
        assertTrue(slowed(s, p[0], z) > 10);
    }

    private static int slowed(CraftServer s, CraftPlayer hitter, LivingEntity z) {
        int n = 0;
        for (int i = 0; i < 100; i++) {
            // Resetting health and removing slow before each hit lets every one of the 100 hits be
            // counted on its own.
            z.setHealth(20);
            z.removePotionEffect(PotionEffectType.SLOW);
            s.hit(hitter, z);
            n += z.hasPotionEffect(PotionEffectType.SLOW) ? 1 : 0;
        }
        return n;
    }
}
