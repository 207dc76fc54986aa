/*
 * Checks the Velotrol kit. A right click mounts k on a soul sand item entity and launches it. The
 * ride is followed by a skull that explodes, and then a cooldown. Each stage is pinned to a tick
 * count after the launch.
 */
package kits;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.craftbukkit.v1_7_R4.CraftServer;
import org.bukkit.craftbukkit.v1_7_R4.CraftWorld;
import org.bukkit.craftbukkit.v1_7_R4.entity.CraftPlayer;
import org.bukkit.entity.Item;
import org.bukkit.event.block.Action;
import org.bukkit.event.entity.EntityDamageEvent.DamageCause;
import org.bukkit.util.Vector;
import org.junit.Test;

import support.Host;

public class VelotrolTest {
    static final String MARK = "§8❮§4§l!§8❯ §7";

    @Test
    public void minecartLaunchesOnSoulSandThenSkullExplosionAndCooldown() {
        CraftServer s = Host.start();
        CraftWorld w = s.getWorld();
        CraftPlayer[] p = Host.join(s, 5, "kit.Velotrol");
        CraftPlayer k = p[0];
        k.chat("/kit velotrol");
        Host.startMatch(s, k);
        k.getInventory().setHeldItemSlot(1);
        // Before invincibility ends, the use does not mount k.
        s.interact(k, Action.RIGHT_CLICK_AIR, null);
        assertFalse(k.isInsideVehicle());
        Host.endInvincibility(s);
        // The vehicle is an Item entity holding soul sand, and other players cannot pick it up.
        assertTrue(s.interact(k, Action.RIGHT_CLICK_AIR, null).isCancelled());
        Item cart = (Item) k.getVehicle();
        assertEquals(Material.SOUL_SAND, cart.getItemStack().getType());
        assertEquals(new Vector(0, 0.3, 0.8), k.getVelocity());
        assertTrue(s.pickup(p[1], cart).isCancelled());

        // 20 ticks after launch the ride ends. At 30 ticks a skull sits at (0,101,0). At 60 ticks
        // the explosion is recorded at (0,100,0) and the skull is gone.
        s.tick(20);
        assertTrue(cart.isDead() && !k.isInsideVehicle());
        s.tick(10);
        assertEquals(Material.SKULL, w.getType(0, 101, 0));
        s.tick(30);
        assertEquals(new Location(w, 0, 100, 0), w.getExplosions().get(0));
        assertEquals(Material.AIR, w.getType(0, 101, 0));
        // The kit's explosion leaves p[1] at full health, but a plain ENTITY_EXPLOSION damage of 1
        // still lands.
        assertEquals(20.0, p[1].getHealth(), 0);
        s.damage(p[1], DamageCause.ENTITY_EXPLOSION, 1);
        assertEquals(19.0, p[1].getHealth(), 0);

        s.interact(k, Action.LEFT_CLICK_BLOCK, w.getBlockAt(0, 63, 0));
        assertTrue(k.getMessages().contains(MARK + "Kit em Cooldown!"));
        // The 60 ticks of the ride plus 540 more give 600 ticks, thirty seconds, from launch to
        // the ready message.
        s.tick(539);
        assertFalse(k.getMessages().contains(MARK + "Voce pode usar novamente!"));
        s.tick(1);
        assertTrue(k.getMessages().contains(MARK + "Voce pode usar novamente!"));
        s.interact(k, Action.RIGHT_CLICK_AIR, null);
        assertTrue(k.isInsideVehicle());
    }
}
