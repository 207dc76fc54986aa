package abilities;

import static org.junit.Assert.*;

import org.bukkit.craftbukkit.v1_7_R4.*;
import org.bukkit.craftbukkit.v1_7_R4.entity.*;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.LivingEntity;
import org.junit.Test;

import support.Host;

/**
 * Checks that a Stomper's fall after invincibility costs the Stomper at most 4 and hurts the
 * players nearby. Players 9 blocks to the side or 6 above are untouched, and so are mobs. The
 * crush message names only the player hit in full.
 */
public class StomperTest {
    @Test
    public void aFallHurtsPlayersNearbyAndOwnFallDamageIsCappedAtFour() {
        CraftServer s = Host.start();
        CraftPlayer[] p = Host.join(s, 5, "kit.Stomper");
        p[0].chat("/kit stomper");
        Host.startMatch(s, p[0]);
        // During invincibility the fall hurts nobody nearby.
        s.fall(p[0], 20);
        assertEquals(20, p[1].getHealth(), 0);
        Host.endInvincibility(s);
        s.sneak(p[2], true);
        s.move(p[3], p[0].getLocation().add(9, 0, 0));
        s.move(p[4], p[0].getLocation().add(0, 6, 0));
        LivingEntity zombie = (LivingEntity) s.getWorld().spawnEntity(p[0].getLocation(), EntityType.ZOMBIE);

        s.fall(p[0], 20);
        assertEquals(16, p[0].getHealth(), 0);
        // From a 20-point fall, the Stomper goes 20→16, the standing neighbour 20→8 and the
        // sneaking one 20→16.
        assertEquals(8, p[1].getHealth(), 0);
        assertEquals(16, p[2].getHealth(), 0);
        assertEquals(20, p[3].getHealth(), 0);
        assertEquals(20, p[4].getHealth(), 0);
        assertEquals(20, zombie.getHealth(), 0);
        assertTrue(p[0].getMessages().contains("§8❮§4§l!§8❯ §7Você esmagou §4P2"));
        // P3 is p[2], the sneaking player, who is damaged but not named.
        assertFalse(p[0].getMessages().contains("§8❮§4§l!§8❯ §7Você esmagou §4P3"));
    }
}
