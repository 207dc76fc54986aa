/*
 * Covers kit choice after the match starts. During invincibility, a player may still pick a kit
 * only if they hold JumperHG.Kit5m and have not picked one yet. The kit's item arrives a fixed
 * number of ticks later. Once invincibility ends, /kit with a name is refused with a message.
 */
package lobby;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.bukkit.Material;
import org.bukkit.craftbukkit.v1_7_R4.CraftServer;
import org.bukkit.craftbukkit.v1_7_R4.entity.CraftPlayer;
import org.junit.Test;

import app.game.PlayerTagRegistry;
import support.Host;

public class KitDuringMatchTest {
    @Test
    public void duringInvincibilityOnlyAKitlessKit5mHolderChoosesAndGetsTheItemLater() {
        CraftServer server = Host.start();
        CraftPlayer[] p = Host.join(server, 5);
        CraftPlayer late = server.join("Late", "JumperHG.Kit5m", "kit.Kangaroo");
        CraftPlayer plain = server.join("Plain", "kit.Kangaroo");
        // This player picks Thor before the start, so the later Kangaroo pick must be ignored even
        // with Kit5m.
        CraftPlayer chose = server.join("Chose", "JumperHG.Kit5m", "kit.Kangaroo", "kit.Thor");
        chose.chat("/kit thor");
        Host.startMatch(server, p[0]);
        late.chat("/kit kangaroo");
        plain.chat("/kit kangaroo");
        // An upper-case command name is refused the same way.
        plain.chat("/KIT kangaroo");
        chose.chat("/kit kangaroo");
        assertEquals("Kangaroo", PlayerTagRegistry.getTag(late));
        assertEquals("Nenhum", PlayerTagRegistry.getTag(plain));
        assertEquals("Thor", PlayerTagRegistry.getTag(chose));
        // Slot 1 is still empty 24 ticks after the pick; the 25th tick delivers the firework.
        server.tick(24);
        assertNull(late.getInventory().getItem(1));
        server.tick(1);
        assertEquals(Material.FIREWORK, late.getInventory().getItem(1).getType());
    }

    @Test
    public void duringTheMatchKitWithANameIsRefused() {
        CraftServer server = Host.start();
        // The extra argument gives each of the five players the kit.Thor permission, so the
        // refusal below is caused by the phase, not by permissions.
        CraftPlayer[] p = Host.join(server, 5, "kit.Thor");
        Host.startMatch(server, p[0]);
        Host.endInvincibility(server);
        p[0].chat("/KIT thor");
        assertEquals("§6§lOldHG Â§7Desculpe a partida ja esta em andamento!",
                p[0].getMessages().get(p[0].getMessages().size() - 1));
        assertEquals("Nenhum", PlayerTagRegistry.getTag(p[0]));
    }
}
