package abilities;

import static org.junit.Assert.*;

import org.bukkit.craftbukkit.v1_7_R4.*;
import org.bukkit.craftbukkit.v1_7_R4.entity.*;
import org.bukkit.event.entity.EntityDamageEvent.DamageCause;
import org.junit.Test;

import support.Host;

/**
 * Checks that a Fireman takes no lava or fire damage but normal damage otherwise. It also checks
 * that a player who hits the Fireman is set on fire only while the wooden sword in slot 1 is held.
 */
public class FiremanTest {
    @Test
    public void noFireDamageAndAttackersOfTheSwordHolderBurn() {
        CraftServer s = Host.start();
        CraftPlayer[] p = Host.join(s, 5, "kit.Fireman");
        p[0].chat("/kit fireman");
        Host.startMatch(s, p[0]);
        Host.endInvincibility(s);
        for (DamageCause c : new DamageCause[] { DamageCause.LAVA, DamageCause.FIRE, DamageCause.FIRE_TICK }) {
            s.damage(p[0], c, 4);
        }
        // Three 4-point fire hits leave health at 20, while one contact hit takes it from 20 to
        // 16.
        assertEquals(20, p[0].getHealth(), 0);
        s.damage(p[0], DamageCause.CONTACT, 4);
        assertEquals(16, p[0].getHealth(), 0);

        s.hit(p[1], p[0]);
        // Slot 0 is held for this hit, so the attacker does not burn.
        assertEquals(0, p[1].getFireTicks());
        p[0].getInventory().setHeldItemSlot(1);
        s.hit(p[2], p[0]);
        // With the sword held, the attacker gets 50 fire ticks.
        assertEquals(50, p[2].getFireTicks());
    }
}
