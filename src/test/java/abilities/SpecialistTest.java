package abilities;

import static org.junit.Assert.*;

import org.bukkit.craftbukkit.v1_7_R4.*;
import org.bukkit.craftbukkit.v1_7_R4.entity.*;
import org.bukkit.event.block.Action;
import org.junit.Test;

import support.Host;

/**
 * Checks that the book in slot 1 opens an enchanting window only after invincibility. A Specialist
 * gains one level for killing a player they hit, and deaths without their hit or kills by others
 * give nothing.
 */
public class SpecialistTest {
    @Test
    public void theBookOpensEnchantingInTheMatchAndAKillGivesALevel() {
        CraftServer s = Host.start();
        CraftPlayer[] p = Host.join(s, 5, "kit.Specialist");
        p[0].chat("/kit specialist");
        Host.startMatch(s, p[0]);
        p[0].getInventory().setHeldItemSlot(1);
        s.interact(p[0], Action.RIGHT_CLICK_AIR, null);
        assertNull(p[0].getOpenInventory());
        Host.endInvincibility(s);
        s.interact(p[0], Action.RIGHT_CLICK_AIR, null);
        assertEquals("Enchant", p[0].getOpenInventory().getTitle());

        s.hit(p[0], p[1]);
        s.die(p[1]);
        // p[2] dies without a hit from p[0], so only p[1]'s death counts, which gives level 1.
        s.die(p[2]);
        s.hit(p[4], p[3]);
        s.die(p[3]);
        assertEquals(1, p[0].getLevel());
        assertEquals(0, p[4].getLevel());
    }
}
