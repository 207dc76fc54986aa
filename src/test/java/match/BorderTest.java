/*
 * Tests the world border. After invincibility, a listed player 500 blocks out on an axis is set on
 * fire and loses health, while 499 is still safe. A player who turned on /admin is not affected
 * even at 600.
 */
package match;

import static org.junit.Assert.assertEquals;

import org.bukkit.Location;
import org.bukkit.craftbukkit.v1_7_R4.CraftServer;
import org.bukkit.craftbukkit.v1_7_R4.entity.CraftPlayer;
import org.junit.Test;

import support.Host;

public class BorderTest {
    @Test
    public void listedPlayerBurnsFrom500BlocksOut() {
        CraftServer server = Host.start();
        CraftPlayer[] p = Host.join(server, 5);
        CraftPlayer admin = server.join("Adm", "old.Admin");
        Host.startMatch(server, p[0]);
        Host.endInvincibility(server);
        admin.chat("/admin");

        walk(server, p[1], 499, -499);
        assertEquals(0, p[1].getFireTicks());
        assertEquals(20, p[1].getHealth(), 0);
        // At z −500 the player gets 500 fire ticks and drops from 20 to 11.5, losing 8.5 health.
        walk(server, p[1], 10, -500);
        assertEquals(500, p[1].getFireTicks());
        assertEquals(11.5, p[1].getHealth(), 0);
        walk(server, admin, 600, 0);
        assertEquals(0, admin.getFireTicks());
        assertEquals(20, admin.getHealth(), 0);
    }

    // The border reads where the player stands when the move starts, so the check needs a second step.
    private static void walk(CraftServer server, CraftPlayer player, int x, int z) {
        server.move(player, new Location(server.getWorld(), x, 64, z));
        server.move(player, new Location(server.getWorld(), x, 64, z));
    }
}
