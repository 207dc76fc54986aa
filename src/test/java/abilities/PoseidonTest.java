package abilities;

import static org.junit.Assert.*;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.craftbukkit.v1_7_R4.*;
import org.bukkit.craftbukkit.v1_7_R4.entity.*;
import org.bukkit.potion.PotionEffectType;
import org.junit.Test;

import support.Host;

/**
 * Checks that a Poseidon moving out of a water block after invincibility gains strength and speed.
 * It gets nothing during invincibility or when the move starts on dry land, and a player on
 * another kit gets nothing.
 */
public class PoseidonTest {
    @Test
    public void movingInWaterDuringTheMatchGivesStrengthAndSpeed() {
        CraftServer s = Host.start();
        CraftPlayer[] p = Host.join(s, 5, "kit.Poseidon");
        p[0].chat("/kit poseidon");
        Host.startMatch(s, p[0]);
        // There is one water block at (3,100,3). water is its centre and dry is the centre of the
        // next block along x.
        s.getWorld().setType(3, 100, 3, Material.STATIONARY_WATER);
        Location water = new Location(s.getWorld(), 3.5, 100, 3.5);
        Location dry = water.clone().add(1, 0, 0);
        s.move(p[0], water);
        // Two moves inside water during invincibility give no effect.
        s.move(p[0], water);
        assertFalse(p[0].hasPotionEffect(PotionEffectType.SPEED));
        Host.endInvincibility(s);
        s.move(p[1], water);
        s.move(p[1], dry);
        assertFalse(p[1].hasPotionEffect(PotionEffectType.SPEED));

        s.move(p[0], dry);
        assertTrue(p[0].hasPotionEffect(PotionEffectType.INCREASE_DAMAGE));
        assertTrue(p[0].hasPotionEffect(PotionEffectType.SPEED));
        // The block checked is where the move starts: stepping into water from dry land gives nothing.
        s.tick(40);
        s.move(p[0], water);
        assertFalse(p[0].hasPotionEffect(PotionEffectType.SPEED));
    }
}
