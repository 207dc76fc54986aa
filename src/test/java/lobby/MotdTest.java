/*
 * Reads the server list MOTD in each phase: the start countdown, invincibility time left, and
 * match time elapsed. The countdown reads 5m 0s after one tick. After 60 seconds of invincibility,
 * 1m 1s is left. Running those 61 seconds out plus 30 more shows the match at 31s.
 */
package lobby;

import static org.junit.Assert.assertEquals;

import org.bukkit.craftbukkit.v1_7_R4.CraftServer;
import org.bukkit.craftbukkit.v1_7_R4.entity.CraftPlayer;
import org.junit.Test;

import support.Host;

public class MotdTest {
    @Test
    public void theMotdShowsEachStateWithItsOwnTimer() {
        CraftServer server = Host.start();
        CraftPlayer[] p = Host.join(server, 5);
        server.tick(1);
        assertEquals("       §6§lOldHG §b§l>>§a§l iniciando em 5m 0s", server.ping());
        Host.startMatch(server, p[0]);
        server.tick(20 * 60);
        assertEquals("       §6§lOldHG §b§l>>§a§l Invencibilidade acaba em 1m 1s", server.ping());
        server.tick(20 * 61 + 20 * 30);
        assertEquals("       §6§lOldHG §b§l>>§c§l Partida em andamento 31s", server.ping());
    }
}
