/*
 * Checks the Kangaroo firework jump. It goes straight up from the ground, goes forward while
 * sneaking, and allows only one jump in the air until the player lands. Moving the player between
 * y 64 and y 70 switches between the grounded and airborne cases.
 */
package kits;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.craftbukkit.v1_7_R4.CraftServer;
import org.bukkit.craftbukkit.v1_7_R4.CraftWorld;
import org.bukkit.craftbukkit.v1_7_R4.entity.CraftPlayer;
import org.bukkit.event.block.Action;
import org.bukkit.util.Vector;
import org.junit.Test;

import support.Host;

public class KangarooTest {
    @Test
    public void fireworkJumpsUpOrForwardWithOneAirJumpUntilLanding() {
        CraftServer s = Host.start();
        CraftWorld w = s.getWorld();
        CraftPlayer[] p = Host.join(s, 5, "kit.Kangaroo");
        CraftPlayer k = p[0];
        k.chat("/kit kangaroo");
        Host.startMatch(s, k);
        k.getInventory().setHeldItemSlot(1);
        assertEquals(Material.FIREWORK, k.getItemInHand().getType());
        s.move(k, new Location(w, 0, 64, 0));
        // The use event comes back cancelled and the jump sets velocity to (0,1,0).
        assertTrue(s.interact(k, Action.RIGHT_CLICK_AIR, null).isCancelled());
        assertEquals(new Vector(0, 1, 0), k.getVelocity());

        s.move(k, new Location(w, 0, 70, 0));
        s.sneak(k, true);
        s.interact(k, Action.RIGHT_CLICK_AIR, null);
        assertEquals(new Vector(0, 0.5, 1.5), k.getVelocity());
        // With the air jump already spent, this click leaves the velocity at the earlier forward
        // value even though sneaking is off.
        s.sneak(k, false);
        s.interact(k, Action.RIGHT_CLICK_AIR, null);
        assertEquals(new Vector(0, 0.5, 1.5), k.getVelocity());

        // Moving back to y 64 counts as landing, so a left click jumps again. The expected
        // (0,1,1.5) keeps the earlier z of 1.5 and takes the upward y of 1.
        s.move(k, new Location(w, 0, 64, 0));
        s.move(k, new Location(w, 0, 64, 1));
        s.interact(k, Action.LEFT_CLICK_AIR, null);
        assertEquals(new Vector(0, 1, 1.5), k.getVelocity());
    }
}
