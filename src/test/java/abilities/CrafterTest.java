/*
 * Checks that a Crafter who right-clicks with the nether star in slot 1 gets a crafting window, on
 * a block during invincibility and in the air after it. It also checks that a left click opens
 * nothing.
 */
package abilities;

import static org.junit.Assert.*;

import org.bukkit.craftbukkit.v1_7_R4.*;
import org.bukkit.craftbukkit.v1_7_R4.entity.*;
import org.bukkit.event.block.Action;
import org.junit.Test;

import support.Host;

public class CrafterTest {
    @Test
    public void rightClickWithTheNetherStarOpensAWorkbench() {
        CraftServer s = Host.start();
        CraftPlayer[] p = Host.join(s, 5, "kit.Crafter");
        p[0].chat("/kit crafter");
        Host.startMatch(s, p[0]);
        // Slot 0 is still held, so this right click must open nothing either. The null check below
        // covers both this click and the left click.
        s.interact(p[0], Action.RIGHT_CLICK_AIR, null);
        p[0].getInventory().setHeldItemSlot(1);
        s.interact(p[0], Action.LEFT_CLICK_AIR, null);
        assertNull(p[0].getOpenInventory());

        s.interact(p[0], Action.RIGHT_CLICK_BLOCK, s.getWorld().getBlockAt(0, 63, 0));
        assertEquals("Crafting", p[0].getOpenInventory().getTitle());
        p[0].closeInventory();
        Host.endInvincibility(s);
        s.interact(p[0], Action.RIGHT_CLICK_AIR, null);
        assertEquals("Crafting", p[0].getOpenInventory().getTitle());
    }
}
