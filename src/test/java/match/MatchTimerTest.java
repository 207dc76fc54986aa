/*
 * Tests the match timer. It runs in the MOTD and /tempo changes it with the same usage and
 * upper-limit refusals. When it passes 3999 seconds, every player is kicked with a no-winner
 * message and the server stops.
 */
package match;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.List;

import org.bukkit.craftbukkit.v1_7_R4.CraftServer;
import org.bukkit.craftbukkit.v1_7_R4.entity.CraftPlayer;
import org.junit.Test;

import alex.Main;
import support.Host;

public class MatchTimerTest {
    @Test
    public void timerShowsInMotdIsSetByTempoAndEndsWithoutWinner() {
        CraftServer server = Host.start();
        CraftPlayer[] p = Host.join(server, 5, "JumperHG.tempo");
        Host.startMatch(server, p[0]);
        Host.endInvincibility(server);
        server.tick(20 * 60);
        // Sixty seconds of ticks after invincibility ends read 62, and the MOTD shows that as 1m
        // 2s.
        assertEquals(62, Main.elapsedSeconds);
        assertEquals("       §6§lOldHG §b§l>>§c§l Partida em andamento 1m 2s", server.ping());

        p[0].chat("/tempo");
        assertEquals("§6§lOldHG §7Comando incorreto use /tempo §7[§4Tempo§7]", last(p[0].getMessages()));
        p[0].chat("/tempo 10000");
        assertEquals("§6§lOldHG §7O Tempo não pode ser mais de 9999 Segundos|Minutos!", last(p[0].getMessages()));
        // Neither refusal changes the elapsed time.
        assertEquals(62, Main.elapsedSeconds);

        p[0].chat("/tempo 3999");
        // 3999 seconds is shown as 66m 39s (66 × 60 + 39), both in the broadcast and in the MOTD.
        assertEquals("§7O tempo foi alterado para §466m 39s", last(p[1].getMessages()));
        assertEquals("       §6§lOldHG §b§l>>§c§l Partida em andamento 66m 39s", server.ping());
        // One more second, reaching 4000, ends the match with no winner.
        server.tick(20);
        for (CraftPlayer player : p) {
            assertEquals("§6§lOldHG §fnimguem ganho", player.getKickReason());
        }
        assertTrue(server.isStopped());
    }

    private static String last(List<String> messages) {
        return messages.get(messages.size() - 1);
    }
}
