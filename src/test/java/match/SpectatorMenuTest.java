/*
 * Runs a match on a server from Host.start and follows one spectator through it: P1 may use
 * /tempo, the spectator and a second watcher die after invincibility ends, and the spectator
 * respawns. Stepping away from P1's spot puts him 2.5 blocks above P1, flying, with a warning. A
 * move that starts elsewhere is left alone. A right-click then opens a menu with one head per
 * player, and clicking a head closes the menu and teleports him to that player.
 */
package match;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.bukkit.Location;
import org.bukkit.craftbukkit.v1_7_R4.CraftServer;
import org.bukkit.craftbukkit.v1_7_R4.entity.CraftPlayer;
import org.bukkit.event.block.Action;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.junit.Test;

import support.Host;

public class SpectatorMenuTest {
    @Test
    public void spectatorIsKeptAwayAndTeleportsThroughTheHeadMenu() {
        CraftServer server = Host.start();
        CraftPlayer[] p = Host.join(server, 5, "JumperHG.tempo");
        CraftPlayer spec = server.join("Spec", "RecentHG.Espectar");
        CraftPlayer other = server.join("Other", "RecentHG.Espectar");
        Host.startMatch(server, p[0]);
        Host.endInvincibility(server);
        p[0].chat("/tempo 300");
        server.die(other);
        server.die(spec);
        server.tick(5);
        server.respawn(spec);
        Location away = new Location(server.getWorld(), 60, 64, 60);
        // Putting him on P1's exact location first makes the next move start next to P1.
        server.move(spec, p[0].getLocation());
        // The check is made where the spectator stands as a move starts: leaving P1's spot lifts him.
        server.move(spec, away);
        assertEquals(p[0].getLocation().add(0, 2.5, 0), spec.getLocation());
        assertEquals("§6§lOldHG Â§7Voce nÃ£o pode se aproximar de P1", spec.getMessages().get(spec.getMessages().size() - 1));
        assertTrue(spec.getAllowFlight() && spec.isFlying());
        // This move starts at away, not next to a player, so it goes through unchanged.
        server.move(spec, away);
        assertEquals(away, spec.getLocation());

        assertTrue(server.interact(spec, Action.RIGHT_CLICK_AIR, null).isCancelled());
        Inventory menu = spec.getOpenInventory();
        assertEquals("Ã‚Â§6Ã‚Â§lDemoArena - Participantes", menu.getTitle());
        List<String> heads = new ArrayList<String>();
        for (ItemStack head : menu.getContents()) {
            if (head != null) {
                heads.add(head.getItemMeta().getDisplayName());
            }
        }
        // Only the five players appear, in slot order, so neither dead watcher has a head.
        assertEquals(Arrays.asList("P1", "P2", "P3", "P4", "P5"), heads);
        assertEquals(Arrays.asList("Ã‚Â§6Kit 1: Ã‚Â§7Nenhum"), menu.getItem(1).getItemMeta().getLore());

        // Slot 1 holds P2's head (p[1]), so the click lands him on P2's location.
        assertTrue(server.click(spec, 1).isCancelled());
        assertNull(spec.getOpenInventory());
        assertEquals(p[1].getLocation(), spec.getLocation());
    }
}
