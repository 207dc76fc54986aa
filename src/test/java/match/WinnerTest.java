/*
 * Plays a five-player match to its end, with no permission given beyond P1's old.Iniciar. The
 * state stays Andamento while two players are alive and turns Finalizando when P2, the last other
 * player, dies. P1 then holds a map in slot 3 and a water bucket in slot 4, with slot 0 empty. He
 * stands on a raised glass and cake platform and takes no fall damage. He sees the win line three
 * times within 41 ticks and is kicked as the server stops exactly 500 ticks after the win.
 */
package match;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.craftbukkit.v1_7_R4.CraftServer;
import org.bukkit.craftbukkit.v1_7_R4.CraftWorld;
import org.bukkit.craftbukkit.v1_7_R4.entity.CraftPlayer;
import org.junit.Test;

import alex.Main;
import game.control.TournamentState;
import support.Host;

public class WinnerTest {
    @Test
    public void lastPlayerGetsThePlatformAndTheServerCloses() {
        CraftServer server = Host.start();
        CraftWorld world = server.getWorld();
        CraftPlayer[] p = Host.join(server, 5);
        Host.startMatch(server, p[0]);
        Host.endInvincibility(server);
        // P1 stands in block (40, -8) before the win. The platform spans x 40-2..40+1 and z
        // -8-2..-8+1, that is 38..41 and -10..-7, and he is placed at y 110 above it.
        server.move(p[0], new Location(world, 40.5, 64, -7.5));
        server.die(p[4]);
        server.die(p[3]);
        server.die(p[2]);
        assertEquals(TournamentState.Andamento, Main.gameState);
        server.die(p[1]);

        assertEquals(TournamentState.Finalizando, Main.gameState);
        assertEquals("§6MAPA", p[0].getInventory().getItem(3).getItemMeta().getDisplayName());
        assertEquals(Material.MAP, p[0].getInventory().getItem(3).getType());
        assertEquals("§6MLG", p[0].getInventory().getItem(4).getItemMeta().getDisplayName());
        assertEquals(Material.WATER_BUCKET, p[0].getInventory().getItem(4).getType());
        assertNull(p[0].getInventory().getItem(0));
        assertEquals(new Location(world, 40, 110, -8), p[0].getLocation());
        for (int x = 38; x <= 41; x++) {
            for (int z = -10; z <= -7; z++) {
                assertEquals(Material.GLASS, world.getBlockAt(x, 108, z).getType());
                assertEquals(Material.CAKE_BLOCK, world.getBlockAt(x, 109, z).getType());
            }
        }
        // x 42 is one past the platform's edge, so it stays air.
        assertEquals(Material.AIR, world.getBlockAt(42, 108, -8).getType());
        server.fall(p[0], 20);
        assertEquals(20, p[0].getHealth(), 0);

        server.tick(41);
        assertEquals(3, p[0].getMessages().stream().filter("§7=-= §aP1 §7Ganhou O Torneio =-="::equals).count());
        server.tick(458);
        // After 41 + 458 = 499 ticks from the win the server still runs; the 500th tick kicks P1
        // and stops it.
        assertFalse(server.isStopped());
        server.tick(1);
        assertEquals("§6§lOldHG §aP1 §fGanhou O Torneio!", p[0].getKickReason());
        assertTrue(server.isStopped());
    }
}
