package abilities;

import static org.junit.Assert.*;

import org.bukkit.Location;
import org.bukkit.craftbukkit.v1_7_R4.*;
import org.bukkit.craftbukkit.v1_7_R4.entity.*;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.junit.Test;

import support.Host;

/**
 * Checks that hooking a player with the rod in slot 1 pulls them onto the fisherman's exact
 * location and messages both players. Hooks during invincibility, hooks on a mob and hooks with
 * slot 0 held move nothing.
 */
public class FishermanTest {
    @Test
    public void hookingAPlayerWithTheRodPullsThemToTheFisherman() {
        CraftServer s = Host.start();
        CraftPlayer[] p = Host.join(s, 5, "kit.Fisherman");
        p[0].chat("/kit fisherman");
        Host.startMatch(s, p[0]);
        Location away = p[0].getLocation().add(20, 0, 0);
        s.move(p[1], away);
        p[0].getInventory().setHeldItemSlot(1);
        // This hook falls in invincibility, so p[1] stays at away, as the asserts below confirm.
        s.fish(p[0], p[1]);
        Host.endInvincibility(s);
        Entity zombie = s.getWorld().spawnEntity(away, EntityType.ZOMBIE);
        // A mob is never pulled, which is shown by the zombie still standing at away.
        s.fish(p[0], zombie);
        p[0].getInventory().setHeldItemSlot(0);
        s.fish(p[0], p[1]);
        assertEquals(away, zombie.getLocation());
        assertEquals(away, p[1].getLocation());

        p[0].getInventory().setHeldItemSlot(1);
        s.fish(p[0], p[1]);
        assertEquals(p[0].getLocation(), p[1].getLocation());
        // Host.join names the players P1, P2 and so on, and both names appear in the messages.
        assertTrue(p[0].getMessages().contains("§8❮§4§l!§8❯ §7Voce puxou o jogador §4P2"));
        assertTrue(p[1].getMessages().contains("§8❮§4§l!§8❯ §7Voce foi puxado por §4P1"));
    }
}
