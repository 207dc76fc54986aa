/*
 * Checks the start countdown. It announces each step by chat and by title, and it shows the
 * remaining time on the sidebar. When it runs out with four players it restarts, and the game
 * starts once a fifth player is there. Main.countdownSeconds and Main.gameState are read directly
 * to see the restart and the start.
 */
package lobby;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;

import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

import org.bukkit.craftbukkit.v1_7_R4.CraftServer;
import org.bukkit.craftbukkit.v1_7_R4.entity.CraftPlayer;
import org.junit.Test;
import org.spigotmc.ProtocolInjector.PacketTitle;

import alex.Main;
import game.control.TournamentState;
import support.Host;

public class CountdownTest {
    @Test
    public void announcesEachStepRestartsBelowFivePlayersAndStartsWithFive() {
        CraftServer server = Host.start();
        CraftPlayer[] p = Host.join(server, 4);
        // p[1]'s protocol version is set to 45, and this client receives no title packets at all.
        p[1].getHandle().playerConnection.networkManager.setVersion(45);
        // One tick after the joins the sidebar reads 5m 0s. Twenty ticks, one second, later it
        // reads 4m 59s.
        server.tick(1);
        assertEquals("§fInicia em §c5m 0s", Host.sidebar(p[3]).get(1));
        server.tick(20);
        assertEquals("§fInicia em §c4m 59s", Host.sidebar(p[3]).get(1));
        // 1 + 20 + 20 * 299 ticks covers the full 300 seconds. With four players the countdown
        // restarts at 300 and the state stays Iniciando.
        server.tick(20 * 299);
        String start = "§6§lOldHG §fO Torneio Irá dar inicio Em: §4";
        // Thirteen steps are announced, from 5m down to 1s.
        assertEquals(asList("5m", "4m", "3m", "2m", "1m", "30s", "20s", "10s", "5s", "4s", "3s", "2s", "1s"),
                p[0].getMessages().stream().filter(m -> m.startsWith(start)).map(m -> m.substring(start.length()))
                        .collect(Collectors.toList()));
        assertEquals(asList("5 Minutos", "4 Minutos", "3 Minutos", "2 Minutos", "1 Minuto", "30 Segundos",
                "20 Segundos", "10 Segundos", "5 Segundos", "4 Segundos", "3 Segundos", "2 Segundos", "1 Segundo"),
                titles(p[0], PacketTitle.Action.SUBTITLE));
        assertEquals(Collections.nCopies(13, "Iniciando Em:"), titles(p[0], PacketTitle.Action.TITLE));
        assertEquals(0, p[1].getHandle().playerConnection.getPackets().size());
        assertEquals("§cContagem Reiniciada", p[0].getMessages().get(p[0].getMessages().size() - 1));
        assertEquals(300, Main.countdownSeconds);
        assertEquals(TournamentState.Iniciando, Main.gameState);

        // With P5 present, 299 seconds later one second remains, and the next 20 ticks move the
        // state to Invencibilidade.
        server.join("P5");
        server.tick(20 * 299);
        assertEquals(1, Main.countdownSeconds);
        assertEquals(TournamentState.Iniciando, Main.gameState);
        server.tick(20);
        assertEquals(TournamentState.Invencibilidade, Main.gameState);
    }

    /**
     * Every recorded packet is cast to PacketTitle and filtered by action. The first two
     * characters of each text are dropped.
     */
    private static List<String> titles(CraftPlayer player, PacketTitle.Action action) {
        return player.getHandle().playerConnection.getPackets().stream().map(t -> (PacketTitle) t)
                .filter(t -> t.getAction() == action).map(t -> t.getText().getText().substring(2))
                .collect(Collectors.toList());
    }
}
