/*
 * Checks the Phantom feather. It grants five seconds of flight only when another player is close.
 * During flight the helmet becomes locked white leather and the other players are told. After
 * flight, a cooldown runs before the next use.
 */
package kits;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.bukkit.Color;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.craftbukkit.v1_7_R4.CraftServer;
import org.bukkit.craftbukkit.v1_7_R4.CraftWorld;
import org.bukkit.craftbukkit.v1_7_R4.entity.CraftPlayer;
import org.bukkit.entity.EntityType;
import org.bukkit.event.block.Action;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.LeatherArmorMeta;
import org.junit.Test;

import support.Host;

public class PhantomTest {
    static final String MARK = "§8❮§4§l!§8❯ §7";

    @Test
    public void featherFliesFiveSecondsInWhiteLeatherWhenAPlayerIsNear() {
        CraftServer s = Host.start();
        CraftWorld w = s.getWorld();
        CraftPlayer[] p = Host.join(s, 5, "kit.Phantom");
        CraftPlayer k = p[0];
        k.chat("/kit phantom");
        Host.startMatch(s, k);
        Host.endInvincibility(s);
        k.getInventory().setHeldItemSlot(1);
        k.getInventory().setHelmet(new ItemStack(Material.IRON_HELMET));
        // At x 21 only a zombie is nearby and no flight is granted. One block closer, at x 20,
        // flight is granted, so a zombie alone does not count.
        s.move(k, new Location(w, 21, 100, 0));
        w.spawnEntity(k.getLocation(), EntityType.ZOMBIE);
        s.interact(k, Action.RIGHT_CLICK_AIR, null);
        assertFalse(k.getAllowFlight());

        s.move(k, new Location(w, 20, 100, 0));
        s.interact(k, Action.LEFT_CLICK_AIR, null);
        assertTrue(k.getAllowFlight() && k.isFlying());
        assertEquals(Color.WHITE, ((LeatherArmorMeta) k.getInventory().getHelmet().getItemMeta()).getColor());
        assertTrue(p[1].getMessages().contains(MARK + "Um Phantom está voando\nEle Nao Esta Usando Hack, isso e apenas um kit"));
        // A click on inventory slot 39 is cancelled and the cursor stays empty, so the leather
        // piece cannot be taken off mid-flight.
        assertTrue(s.click(k, 39).isCancelled());
        assertNull(k.getItemOnCursor());

        // 99 ticks in, k is still flying. At 100 ticks, five seconds, flight is removed and the
        // iron helmet comes back.
        s.tick(99);
        assertTrue(k.isFlying());
        s.tick(1);
        assertFalse(k.getAllowFlight() || k.isFlying());
        assertEquals(Material.IRON_HELMET, k.getInventory().getHelmet().getType());
        assertTrue(k.getMessages().contains("Seu tempo de voo acabou!"));
        s.interact(k, Action.RIGHT_CLICK_AIR, null);
        assertTrue(k.getMessages().contains(MARK + "Espere para usar novamente"));
        assertFalse(k.getAllowFlight());
        // After flight ends, the ready message arrives on the 275th tick and not before. Until
        // then a use only warns.
        s.tick(274);
        assertFalse(k.getMessages().contains(MARK + "Você pode voar novamente"));
        s.tick(1);
        assertTrue(k.getMessages().contains(MARK + "Você pode voar novamente"));
        s.interact(k, Action.RIGHT_CLICK_AIR, null);
        assertTrue(k.getAllowFlight());
    }
}
