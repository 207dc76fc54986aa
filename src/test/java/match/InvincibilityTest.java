/*
 * Checks the invincibility phase. Hits, falls and hunger do nothing, while breaking, dropping,
 * picking up and placing blocks are allowed, and players get a sidebar. A countdown of
 * announcements ends the phase and hands over to the match state. The sidebar then clears, the
 * match timer counts one second per 20 ticks, and the phase's own timers stop.
 */
package match;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.IntStream;

import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.craftbukkit.v1_7_R4.CraftServer;
import org.bukkit.craftbukkit.v1_7_R4.entity.CraftPlayer;
import org.bukkit.entity.Item;
import org.bukkit.event.entity.EntityDamageEvent.DamageCause;
import org.junit.Test;

import alex.Main;
import game.control.TournamentState;
import support.Host;

public class InvincibilityTest {
    @Test
    public void protectsPlayersAnnouncesAndHandsOverToTheMatch() {
        CraftServer server = Host.start();
        CraftPlayer[] p = Host.join(server, 5);
        Host.startMatch(server, p[0]);
        server.hit(p[0], p[1]);
        server.damage(p[1], DamageCause.FALL, 6);
        server.hunger(p[1], 4);
        assertEquals(20, p[1].getHealth(), 0);
        assertEquals(20, p[1].getFoodLevel());

        Block dirt = server.getWorld().getBlockAt(5, 63, 5);
        // Breaking the dirt drops it as an item, which becomes entity 0.
        assertFalse(server.breakBlock(p[1], dirt).isCancelled());
        // Dropping the held item puts the compass in the world after the dirt.
        assertFalse(server.drop(p[1]).isCancelled());
        Item dropped = (Item) server.getWorld().getEntities().get(0);
        assertEquals(Material.DIRT, dropped.getItemStack().getType());
        assertFalse(server.pickup(p[1], dropped).isCancelled());
        assertFalse(server.placeBlock(p[1], dirt).isCancelled());
        assertEquals(Material.DIRT, dirt.getType());
        // Picking up and placing the dirt back removed its item, leaving the compass first.
        assertEquals(Material.COMPASS, ((Item) server.getWorld().getEntities().get(0)).getItemStack().getType());
        assertFalse(Host.sidebar(p[1]).isEmpty());
        // One protection timer, however many players and seconds: with the invincibility timer, two.
        server.tick(100);
        assertEquals(2, IntStream.range(1, 5000).filter(server.getScheduler()::isQueued).count());

        Host.endInvincibility(server);
        List<String> said = new ArrayList<String>();
        // The expected announcements are at 2 and 1 minutes, 30 seconds, then each second from 5
        // to 1, followed by the end line.
        for (String time : "2 minutos,1 minutos,30 segundos,5 segundos,4 segundos,3 segundos,2 segundos,1 segundo".split(",")) {
            said.add("§6§lOldHG §fInvencibilidade Acabara Em: §4§l" + time);
        }
        said.add("§6§lOldHG §f A Invencibilidade Acabou");
        assertEquals(said, p[1].getMessages().stream().filter(m -> m.startsWith("§6§lOldHG §f")).collect(Collectors.toList()));
        assertEquals(TournamentState.Andamento, Main.gameState);
        assertTrue(Host.sidebar(p[1]).isEmpty());
        int elapsed = Main.elapsedSeconds;
        server.tick(40);
        // 40 ticks add exactly 2 seconds to the match time.
        assertEquals(elapsed + 2, Main.elapsedSeconds);
        // Only the match timer is left: the protection timers stopped with the phase.
        assertEquals(1, IntStream.range(1, 5000).filter(server.getScheduler()::isQueued).count());
    }
}
