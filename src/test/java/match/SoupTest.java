/*
 * Tests soup in a match. Right-clicking soup in the air or on a block heals 7, capped at 20. If
 * health is already full, it feeds 7 food and sets saturation to 75 instead. Either way, the event
 * is cancelled and a single soup turns into a bowl, while a stack of two loses one. Left clicks do
 * nothing. When health and food are both full, the soup is not used.
 */
package match;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.bukkit.Material;
import org.bukkit.craftbukkit.v1_7_R4.CraftServer;
import org.bukkit.craftbukkit.v1_7_R4.entity.CraftPlayer;
import org.bukkit.event.block.Action;
import org.bukkit.event.entity.EntityDamageEvent.DamageCause;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;
import org.junit.Test;

import support.Host;

public class SoupTest {
    @Test
    public void soupHealsThenFeedsAndTurnsIntoABowl() {
        CraftServer server = Host.start();
        CraftPlayer[] p = Host.join(server, 5);
        Host.startMatch(server, p[0]);
        Host.endInvincibility(server);
        CraftPlayer q = p[1];

        server.damage(q, DamageCause.CUSTOM, 10);
        assertTrue(soup(server, q, Action.RIGHT_CLICK_AIR).isCancelled());
        // From 10 health, one soup gives 17.
        assertEquals(17, q.getHealth(), 0);
        assertEquals(Material.BOWL, q.getItemInHand().getType());
        server.damage(q, DamageCause.CUSTOM, 2);
        // A left click leaves health at 15.
        soup(server, q, Action.LEFT_CLICK_AIR);
        assertEquals(15, q.getHealth(), 0);
        soup(server, q, Action.RIGHT_CLICK_BLOCK);
        // A soup clicked on a block gives 15 + 7 = 22, capped at 20.
        assertEquals(20, q.getHealth(), 0);
        server.damage(q, DamageCause.CUSTOM, 2);
        q.setItemInHand(new ItemStack(Material.MUSHROOM_SOUP, 2));
        server.interact(q, Action.RIGHT_CLICK_AIR, null);
        assertEquals(1, q.getItemInHand().getAmount());

        // Food is set to 5, and with full health the soup feeds: 5 + 7 = 12.
        server.hunger(q, 5);
        soup(server, q, Action.RIGHT_CLICK_AIR);
        assertEquals(12, q.getFoodLevel());
        assertEquals(75, q.getSaturation(), 0);
        server.hunger(q, 16);
        soup(server, q, Action.RIGHT_CLICK_AIR);
        // From 16 food, 16 + 7 = 23 is capped at 20.
        assertEquals(20, q.getFoodLevel());
        assertEquals(20, q.getHealth(), 0);

        // With health and food both full, the click is not cancelled and the soup stays in hand.
        assertFalse(soup(server, q, Action.RIGHT_CLICK_AIR).isCancelled());
        assertEquals(Material.MUSHROOM_SOUP, q.getItemInHand().getType());
    }

    /**
     * A fresh soup is put in hand on every call.
     */
    private static PlayerInteractEvent soup(CraftServer server, CraftPlayer player, Action action) {
        player.setItemInHand(new ItemStack(Material.MUSHROOM_SOUP));
        // A block is passed only for RIGHT_CLICK_BLOCK, using the block the player stands in; the
        // air actions get null.
        return server.interact(player, action, action == Action.RIGHT_CLICK_BLOCK ? player.getLocation().getBlock() : null);
    }
}
