/*
 * Checks what a join does. In the lobby, a join puts the player at spawn with a fresh inventory
 * holding the kit selector. It lists the player once in Main.players and announces a tag chosen
 * from permissions. During a match, a player who quit and rejoins keeps one listing and gets only
 * a compass.
 */
package lobby;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.Collections;

import org.bukkit.Material;
import org.bukkit.craftbukkit.v1_7_R4.CraftServer;
import org.bukkit.craftbukkit.v1_7_R4.entity.CraftPlayer;
import org.bukkit.inventory.ItemStack;
import org.junit.Test;

import alex.Main;
import support.Host;

public class JoinTest {
    @Test
    public void joinInLobbyTeleportsTagsListsOnceAndGivesTheKitSelector() {
        CraftServer server = Host.start();
        CraftPlayer ana = server.join("Ana");
        // The helmet and apple are given before the quit so their absence after the rejoin shows
        // the inventory was reset.
        ana.getInventory().setHelmet(new ItemStack(Material.IRON_HELMET));
        ana.getInventory().setItem(5, new ItemStack(Material.APPLE));
        server.quit(ana);
        ana = server.join("Ana");
        // No log line contains "joined", and Ana is listed once even though she joined twice.
        assertTrue(server.getLog().stream().noneMatch(l -> l.contains("joined")));
        assertEquals(100, ana.getLocation().getY(), 0);
        assertEquals(0, ana.getLocation().getX(), 0);
        assertNull(ana.getInventory().getHelmet());
        assertNull(ana.getInventory().getItem(5));
        assertEquals("§7> §6KIT SELECTOR", ana.getInventory().getItem(0).getItemMeta().getDisplayName());
        assertEquals(1, Collections.frequency(Main.players, "Ana"));
        assertEquals("§7Tag Alterada Para: §aNormal", ana.getMessages().get(0));
    }

    @Test
    public void theFirstRankPermissionGivesTheTag() {
        CraftServer server = Host.start();
        // Each case holds the expected tag followed by the permissions to grant. The player name
        // is the tag without its first two characters, for example "Dono".
        String[][] cases = { { "§aDono", "*", "tag.vip" }, { "§aVip", "tag.vip", "tag.pro" },
                { "§aAdmin", "tag.mod", "tag.admin" }, { "§aNormal", "tag.nada" } };
        for (String[] c : cases) {
            CraftPlayer player = server.join(c[0].substring(2), Arrays.copyOfRange(c, 1, c.length));
            assertEquals("§7Tag Alterada Para: " + c[0], player.getMessages().get(0));
        }
    }

    @Test
    public void rejoinDuringTheMatchKeepsOneListingAndGetsACompass() {
        CraftServer server = Host.start();
        CraftPlayer[] p = Host.join(server, 5);
        Host.startMatch(server, p[0]);
        Host.endInvincibility(server);
        // Quitting mid-match keeps P2 in Main.players, so the rejoin must not add a second entry.
        server.quit(p[1]);
        assertTrue(Main.players.contains("P2"));
        CraftPlayer back = server.join("P2");
        assertEquals(1, Collections.frequency(Main.players, "P2"));
        assertEquals(Material.COMPASS, back.getInventory().getItem(0).getType());
        // The rejoined player's inventory holds exactly one item.
        assertEquals(1, Arrays.stream(back.getInventory().getContents()).filter(i -> i != null).count());
    }
}
