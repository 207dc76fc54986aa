/*
 * Checks the Vulcanos charge. Right-clicking it, not left-clicking, starts a ten-second eruption
 * that sets other players on fire. Afterwards its scheduled tasks are gone and a cooldown follows.
 * The charge cannot be dropped by hand, and it is not dropped on death.
 */
package kits;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.stream.IntStream;

import org.bukkit.Material;
import org.bukkit.craftbukkit.v1_7_R4.CraftServer;
import org.bukkit.craftbukkit.v1_7_R4.entity.CraftPlayer;
import org.bukkit.entity.Item;
import org.bukkit.event.block.Action;
import org.junit.Test;

import support.Host;

public class VulcanosTest {
    static final String MARK = "§8❮§4§l!§8❯ §7";

    @Test
    public void namedChargeEruptsTenSecondsThenCoolsDownAndCannotBeDropped() {
        CraftServer s = Host.start();
        CraftPlayer[] p = Host.join(s, 5, "kit.Vulcanos");
        CraftPlayer k = p[0];
        k.chat("/kit vulcanos");
        Host.startMatch(s, k);
        Host.endInvincibility(s);
        k.getInventory().setHeldItemSlot(1);
        assertTrue(s.drop(k).isCancelled());
        assertEquals("§cVulcanos", k.getItemInHand().getItemMeta().getDisplayName());
        // A left click starts nothing, so p[1] stays unlit.
        s.interact(k, Action.LEFT_CLICK_AIR, null);
        assertEquals(0, p[1].getFireTicks());

        // Counts queued scheduler ids before the eruption. Matching the same count afterwards
        // shows every task the eruption started has been removed.
        long queued = IntStream.range(1, 5000).filter(s.getScheduler()::isQueued).count();
        s.interact(k, Action.RIGHT_CLICK_AIR, null);
        assertTrue(k.getMessages().contains(MARK + "Voce entrou em erupecao!"));
        // p[1] gets 100 fire ticks right away. p[4] still reads 99 after 15 ticks, so the fire
        // keeps being reapplied during the eruption.
        assertEquals(100, p[1].getFireTicks());
        s.tick(15);
        assertEquals(99, p[4].getFireTicks());
        // 15 + 184 = 199 ticks without the end message. On tick 200, ten seconds, it arrives.
        s.tick(184);
        assertTrue(k.getMessages().stream().noneMatch(m -> m.contains("mais em")));
        s.tick(1);
        assertTrue(k.getMessages().contains(MARK + "Voce nao esta mais em erupeçao!"));
        // 12 ticks after the end, p[1]'s fire has run below 90, so it is no longer being
        // refreshed.
        s.tick(12);
        assertTrue(p[1].getFireTicks() < 90);
        assertTrue(s.getWorld().getEffects().get(0).startsWith("MOBSPAWNER_FLAMES at 0.0 100.0 0.0"));
        assertEquals(queued, IntStream.range(1, 5000).filter(s.getScheduler()::isQueued).count());

        s.interact(k, Action.RIGHT_CLICK_BLOCK, null);
        // The pattern accepts 10 to 19 remaining seconds.
        assertTrue(k.getMessages().stream().anyMatch(m -> m.matches(MARK + "Aguarde Mais §41\\d §7Segundos para Usar o Seu Kit!")));
        // The charge is not held at death and still must not appear as a dropped item.
        k.getInventory().setHeldItemSlot(0);
        s.die(k);
        assertTrue(s.getWorld().getEntities().stream().noneMatch(e -> e instanceof Item && ((Item) e).getItemStack().getType() == Material.FIREWORK_CHARGE));
    }
}
