package abilities;

import static org.junit.Assert.*;

import java.util.List;

import org.bukkit.craftbukkit.v1_7_R4.*;
import org.bukkit.craftbukkit.v1_7_R4.entity.*;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.junit.Test;

import support.Host;

/**
 * Checks that a Hulk with an empty hand who right-clicks a player seats that player as a
 * passenger. Each pick starts a 120-tick cooldown that cancels further tries and ends with a
 * single ready message. While one player rides, no second player can be picked.
 */
public class HulkTest {
    /**
     * Prefix that every Hulk message starts with.
     */
    static final String MARK = "§8❮§4§l!§8❯ §7";

    @Test
    public void emptyHandOnAPlayerPicksThemUpOneAtATimeWithCooldown() {
        CraftServer s = Host.start();
        CraftPlayer[] p = Host.join(s, 5, "kit.Hulk");
        p[0].chat("/kit hulk");
        Host.startMatch(s, p[0]);
        p[0].getInventory().setHeldItemSlot(1);
        // Slot 1 is empty, but invincibility is still on, so no player is picked up.
        s.interactEntity(p[0], p[1]);
        Host.endInvincibility(s);
        Entity zombie = s.getWorld().spawnEntity(p[0].getLocation(), EntityType.ZOMBIE);
        s.interactEntity(p[0], zombie);
        p[0].getInventory().setHeldItemSlot(0);
        s.interactEntity(p[0], p[1]);
        assertNull(p[0].getPassenger());

        p[0].getInventory().setHeldItemSlot(1);
        s.interactEntity(p[0], p[1]);
        assertEquals(p[1], p[0].getPassenger());
        assertEquals(MARK + "Você foi pego por um hulk!", p[1].getMessages().get(p[1].getMessages().size() - 1));
        List<String> m = p[0].getMessages();
        // A try during the cooldown cancels the interact event.
        assertTrue(s.interactEntity(p[0], p[2]).isCancelled());
        assertEquals(MARK + "Você ainda esta no cooldown!", m.get(m.size() - 1));
        s.interactEntity(p[0], zombie);
        // After 119 ticks the cooldown is still running, and the 120th tick sends the ready
        // message, so the cooldown lasts 120 ticks.
        s.tick(119);
        assertEquals(MARK + "Você ainda esta no cooldown!", m.get(m.size() - 1));
        s.tick(1);
        assertEquals(MARK + "Você ja pode usar seu kit novamente!", m.get(m.size() - 1));
        // The cooldown is over, so this refusal comes only from p[1] still riding.
        s.interactEntity(p[0], p[2]);
        assertEquals(MARK + "Ja existe um jogador na sua cabeça", m.get(m.size() - 1));
        assertEquals(p[1], p[0].getPassenger());
        s.tick(120);
        // The refused try started no new cooldown, so 120 more ticks bring no second ready
        // message.
        assertEquals(1, m.stream().filter((MARK + "Você ja pode usar seu kit novamente!")::equals).count());
    }
}
