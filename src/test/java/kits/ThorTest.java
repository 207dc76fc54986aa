/*
 * Checks the Thor axe. Before invincibility ends it does nothing, and a left click does nothing
 * either. A right click strikes lightning on the block k is looking at. The next strike is blocked
 * for 80 ticks, and when that time ends the player gets a message and a sound.
 */
package kits;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.craftbukkit.v1_7_R4.CraftServer;
import org.bukkit.craftbukkit.v1_7_R4.CraftWorld;
import org.bukkit.craftbukkit.v1_7_R4.entity.CraftPlayer;
import org.bukkit.entity.EntityType;
import org.bukkit.event.block.Action;
import org.junit.Test;

import support.Host;

public class ThorTest {
    static final String MARK = "§8❮§4§l!§8❯ §7";

    @Test
    public void woodenAxeStrikesTheBlockLookedAtThenCoolsDownFourSeconds() {
        CraftServer s = Host.start();
        CraftWorld w = s.getWorld();
        CraftPlayer[] p = Host.join(s, 5, "kit.Thor");
        CraftPlayer k = p[0];
        k.chat("/kit thor");
        Host.startMatch(s, k);
        k.getInventory().setHeldItemSlot(1);
        // Yaw 0 faces +z and pitch 10 tilts the view down. With p[1] at z 9, the expected bolt
        // lands at (0,63,9), one block below p[1]'s feet.
        s.move(k, new Location(w, 0, 64, 0, 0, 10));
        s.move(p[1], new Location(w, 0, 64, 9));
        s.interact(k, Action.RIGHT_CLICK_AIR, null);
        Host.endInvincibility(s);
        s.interact(k, Action.LEFT_CLICK_AIR, null);
        assertEquals(0, bolts(w));

        // The clicked block is null here, so the target has to come from k's view and not from the
        // event's block.
        s.interact(k, Action.RIGHT_CLICK_BLOCK, null);
        assertEquals(1, bolts(w));
        assertEquals(new Location(w, 0, 63, 9), w.getEntities().get(0).getLocation());
        // The strike takes p[1] from 20 to 17 health.
        assertEquals(17.0, p[1].getHealth(), 0);
        s.interact(k, Action.RIGHT_CLICK_AIR, null);
        assertEquals(1, bolts(w));
        assertTrue(k.getMessages().contains(MARK + "Voce Esta Em Cooldown"));
        // 79 ticks is still inside the cooldown. On the 80th tick, four seconds, the ready message
        // and ANVIL_BREAK arrive.
        s.tick(79);
        s.interact(k, Action.RIGHT_CLICK_AIR, null);
        assertEquals(1, bolts(w));
        s.tick(1);
        assertTrue(k.getMessages().contains(MARK + "Voce pode usar o Thor novamente!"));
        assertTrue(k.getSounds().contains(Sound.ANVIL_BREAK));
        s.interact(k, Action.RIGHT_CLICK_AIR, null);
        assertEquals(2, bolts(w));
    }

    /**
     * Counts only lightning entities, so other entities in the world don't affect the totals.
     */
    private static long bolts(CraftWorld w) {
        return w.getEntities().stream().filter(e -> e.getType() == EntityType.LIGHTNING).count();
    }
}
