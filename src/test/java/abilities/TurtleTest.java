package abilities;

import static org.junit.Assert.*;

import org.bukkit.Material;
import org.bukkit.craftbukkit.v1_7_R4.*;
import org.bukkit.craftbukkit.v1_7_R4.entity.*;
import org.bukkit.event.entity.EntityDamageEvent.DamageCause;
import org.bukkit.inventory.ItemStack;
import org.junit.Test;

import support.Host;

/**
 * Checks that a sneaking Turtle takes exactly 1.5 from contact damage or a diamond sword hit, and
 * that it takes full damage once it stops sneaking.
 */
public class TurtleTest {
    @Test
    public void damageWhileSneakingIsSetToOneAndAHalf() {
        CraftServer s = Host.start();
        CraftPlayer[] p = Host.join(s, 5, "kit.Turtle");
        p[0].chat("/kit turtle");
        Host.startMatch(s, p[0]);
        Host.endInvincibility(s);
        s.sneak(p[0], true);
        s.damage(p[0], DamageCause.CONTACT, 10);
        // Ten points of contact damage become 1.5, so health goes from 20 to 18.5.
        assertEquals(18.5, p[0].getHealth(), 0);
        // A weapon's hit too, after the weapon table has set it.
        p[1].setItemInHand(new ItemStack(Material.DIAMOND_SWORD));
        s.hit(p[1], p[0]);
        assertEquals(17, p[0].getHealth(), 0);

        s.sneak(p[0], false);
        s.hit(p[1], p[0]);
        // Without sneaking, the same sword hit costs 5.5, taking health from 17 to 11.5.
        assertEquals(11.5, p[0].getHealth(), 0);
    }
}
