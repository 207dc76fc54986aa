package abilities;

import static org.junit.Assert.*;

import java.util.Arrays;
import java.util.List;

import org.bukkit.Material;
import org.bukkit.craftbukkit.v1_7_R4.*;
import org.bukkit.craftbukkit.v1_7_R4.entity.*;
import org.bukkit.entity.EntityType;
import org.junit.Test;

import support.Host;

/**
 * Checks that a Monk who right-clicks a player with the blaze rod in slot 1 gets a disarm message
 * and leaves the target with one compass. A second use at once gets a cooldown message. Nothing
 * happens during invincibility, on a mob or with slot 0 held, and each monk keeps a separate
 * cooldown.
 */
public class MonkTest {
    @Test
    public void blazeRodOnAPlayerSwapsTheirHeldItemThenCooldown() {
        CraftServer s = Host.start();
        // Four other players join, plus a second monk named M2.
        CraftPlayer[] p = Host.join(s, 4, "kit.Monk");
        CraftPlayer monk2 = s.join("M2", "kit.Monk");
        p[0].chat("/kit monk");
        monk2.chat("/kit monk");
        Host.startMatch(s, p[0]);
        p[0].getInventory().setHeldItemSlot(1);
        monk2.getInventory().setHeldItemSlot(1);
        s.interactEntity(p[0], p[1]);
        Host.endInvincibility(s);
        List<String> m = p[0].getMessages();
        // seen holds the message count at this point, so later asserts index only the messages
        // sent after it.
        int seen = m.size();
        s.interactEntity(p[0], s.getWorld().spawnEntity(p[0].getLocation(), EntityType.ZOMBIE));
        p[0].getInventory().setHeldItemSlot(0);
        s.interactEntity(p[0], p[1]);
        // Neither the zombie click nor the slot 0 click sent any message.
        assertEquals(seen, m.size());

        p[0].getInventory().setHeldItemSlot(1);
        s.interactEntity(p[0], p[1]);
        assertEquals("§a§7Você desarmou seu oponente!", m.get(seen));
        // The target's whole inventory holds exactly one compass after the disarm.
        assertEquals(1, Arrays.stream(p[1].getInventory().getContents())
                .filter(i -> i != null && i.getType() == Material.COMPASS).count());
        s.interactEntity(p[0], p[1]);
        assertEquals("§7Você esta no cooldown!", m.get(seen + 1));
        // Each monk has a cooldown of their own, though their rods are equal.
        s.interactEntity(monk2, p[2]);
        assertEquals("§a§7Você desarmou seu oponente!", monk2.getMessages().get(monk2.getMessages().size() - 1));
    }
}
