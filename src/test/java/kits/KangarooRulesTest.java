/*
 * Checks what blocks or limits the Kangaroo jump. A right click with slot 0 held does nothing. A
 * hit from a player locks the jump out for 150 ticks. The kit holder's fall damage is capped, and
 * other players take normal fall damage.
 */
package kits;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import org.bukkit.Location;
import org.bukkit.craftbukkit.v1_7_R4.CraftServer;
import org.bukkit.craftbukkit.v1_7_R4.entity.CraftPlayer;
import org.bukkit.entity.EntityType;
import org.bukkit.event.block.Action;
import org.bukkit.util.Vector;
import org.junit.Test;

import support.Host;

public class KangarooRulesTest {
    @Test
    public void wrongItemHitLockoutAndFallDamageCap() {
        CraftServer s = Host.start();
        CraftPlayer[] p = Host.join(s, 5, "kit.Kangaroo");
        CraftPlayer k = p[0];
        k.chat("/kit kangaroo");
        Host.startMatch(s, k);
        Host.endInvincibility(s);
        assertFalse(s.interact(k, Action.RIGHT_CLICK_AIR, null).isCancelled());
        assertEquals(new Vector(), k.getVelocity());

        // The zombie's hit does not stop the upward jump. After p[1]'s hit, velocity stays at the
        // earlier (0,1,0) for 149 ticks. Only on tick 150 does the sneaking jump set the forward
        // (0,0.5,1.5).
        k.getInventory().setHeldItemSlot(1);
        s.move(k, new Location(k.getWorld(), 0, 64, 0));
        s.hit(s.getWorld().spawnEntity(k.getLocation(), EntityType.ZOMBIE), k);
        s.interact(k, Action.RIGHT_CLICK_AIR, null);
        assertEquals(new Vector(0, 1, 0), k.getVelocity());
        s.hit(p[1], k);
        s.sneak(k, true);
        s.tick(149);
        s.interact(k, Action.RIGHT_CLICK_AIR, null);
        assertEquals(new Vector(0, 1, 0), k.getVelocity());
        s.tick(1);
        s.interact(k, Action.RIGHT_CLICK_AIR, null);
        assertEquals(new Vector(0, 0.5, 1.5), k.getVelocity());

        // A 20-block fall costs k 7 damage where p[1] takes 17. A 9-block fall gives 6, which is
        // under the cap.
        assertEquals(7.0, s.fall(k, 20).getDamage(), 0);
        assertEquals(6.0, s.fall(k, 9).getDamage(), 0);
        assertEquals(17.0, s.fall(p[1], 20).getDamage(), 0);
    }
}
