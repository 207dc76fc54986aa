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
 * Counts poisoned hits over 100 hits on a zombie. A Viper's hits poison in roughly a third of
 * cases once invincibility is over. Hits during invincibility never poison, and neither do hits
 * from another player.
 */
public class ViperTest {
    @Test
    public void aboutAThirdOfHitsPoisonOnceTheMatchIsOn() {
        CraftServer s = Host.start();
        CraftPlayer[] p = Host.join(s, 5, "kit.Viper");
        p[0].chat("/kit viper");
        Host.startMatch(s, p[0]);
        LivingEntity z = (LivingEntity) s.getWorld().spawnEntity(p[0].getLocation(), EntityType.ZOMBIE);
        // Unlike Snail, a Viper's hits during invincibility never poison.
        assertEquals(0, poisoned(s, p[0], z));
        Host.endInvincibility(s);
        assertEquals(0, poisoned(s, p[1], z));
        int n = poisoned(s, p[0], z);
        // The 10 to 70 bounds allow for the random roll.
        assertTrue(n + " of 100", n > 10 && n < 70);
    }

    private static int poisoned(CraftServer s, CraftPlayer hitter, LivingEntity z) {
        int n = 0;
        for (int i = 0; i < 100; i++) {
            z.setHealth(20);
            // Resetting health and removing poison before each hit makes each result count
            // separately.
            z.removePotionEffect(PotionEffectType.POISON);
            s.hit(hitter, z);
            n += z.hasPotionEffect(PotionEffectType.POISON) ? 1 : 0;
        }
        return n;
    }
}
