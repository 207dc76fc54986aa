/*
 * Checks compass use. It is refused with a message before the match and during invincibility.
 * After that, it points at the nearest player who is far enough away. Spectators and admins are
 * skipped. When no one fits, it reports that and points at 0, 120, 0.
 */
package match;

import static org.junit.Assert.assertEquals;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.craftbukkit.v1_7_R4.CraftServer;
import org.bukkit.craftbukkit.v1_7_R4.entity.CraftPlayer;
import org.bukkit.event.block.Action;
import org.bukkit.inventory.ItemStack;
import org.junit.Test;

import support.Host;

public class CompassTest {
    @Test
    public void compassPointsAtTheNearestFarPlayer() {
        CraftServer server = Host.start();
        CraftPlayer[] p = Host.join(server, 5, "JumperHG.tempo");
        CraftPlayer spec = server.join("Spec", "RecentHG.Espectar");
        CraftPlayer admin = server.join("Adm", "old.Admin");
        p[0].setItemInHand(new ItemStack(Material.COMPASS));
        assertEquals("§6§lOldHG §7A Bulssula Esta Desativada no §aPregame!", use(server, p[0]));
        Host.startMatch(server, p[0]);
        assertEquals("§6§lOldHG §7A Bulssula Esta Desativada na §aInvencibilidade!", use(server, p[0]));
        Host.endInvincibility(server);
        // The first player holds JumperHG.tempo, so this sets the match time to 300 seconds, at
        // which a death turns the spectator-permission player into a spectator.
        p[0].chat("/tempo 300");
        server.die(spec);
        server.respawn(spec);
        admin.chat("/admin");

        // The other players are still near the start point, so none is far enough to be tracked.
        assertEquals("§6§lOldHG §7Nenhum Jogador Encontrado", use(server, p[0]));
        assertEquals(new Location(server.getWorld(), 0, 120, 0), p[0].getCompassTarget());

        int[] xs = { 100, 30, 10 };
        for (int i = 0; i < 3; i++) {
            server.move(p[i + 1], new Location(server.getWorld(), xs[i], 100, 0));
        }
        // The spectator at 27 and the admin at 26 are nearer than the 30 of the third player but
        // must be skipped.
        server.move(spec, new Location(server.getWorld(), 27, 100, 0));
        server.move(admin, new Location(server.getWorld(), 26, 100, 0));
        // The fourth player at x 10 is too close, and 30 beats 100, so the compass picks the third
        // player.
        assertEquals("§6§lOldHG §7Bussola apontando Para - §aP3", use(server, p[0]));
        assertEquals(p[2].getLocation(), p[0].getCompassTarget());
    }

    private static String use(CraftServer server, CraftPlayer player) {
        server.interact(player, Action.RIGHT_CLICK_AIR, null);
        return player.getMessages().get(player.getMessages().size() - 1);
    }
}
