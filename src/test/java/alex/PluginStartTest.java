package alex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import org.bukkit.Material;
import org.bukkit.craftbukkit.v1_7_R4.CraftServer;
import org.bukkit.craftbukkit.v1_7_R4.entity.CraftPlayer;
import org.junit.Test;

import game.control.TournamentState;
import support.Host;

/**
 * Checks that the plug-in starts with all five commands bound and the game state at Iniciando. A
 * joining player is tagged Normal and holds a chest in slot 0. The lobby countdown ticks down and
 * shows on the sidebar, and no event handler fails in the log.
 */
public class PluginStartTest {
    @Test
    public void loadsRegistersCommandsAndRunsTheLobby() {
        CraftServer server = Host.start();
        for (String command : new String[] { "admin", "kit", "tag", "tempo", "iniciar" }) {
            assertNotNull(command, server.getCommand(command).getExecutor());
        }
        assertEquals(TournamentState.Iniciando, Main.gameState);

        CraftPlayer player = server.join("Alice");
        assertTrue(player.getMessages().contains("§7Tag Alterada Para: §aNormal"));
        assertEquals(Material.CHEST, player.getInventory().getItem(0).getType());

        server.tick(41);
        // After 41 ticks countdownSeconds has dropped from 301 to 298, three decrements.
        assertEquals(298, Main.countdownSeconds);
        assertEquals("§f§lHARDCORE GAMES", Host.sidebar(player).get(0));
        // 298 seconds are shown as 4m 58s.
        assertEquals("§fInicia em §c4m 58s", Host.sidebar(player).get(1));
        // Bukkit logs a line starting "Could not pass" when a listener throws, and none may
        // appear.
        assertTrue(server.getLog().toString(), server.getLog().stream().noneMatch(l -> l.startsWith("Could not pass")));
    }
}
