/*
 * Checks /iniciar, which cuts the start countdown so the next second begins the match. It is
 * refused without permission, accepted from the first joined player and from the console, and
 * refused once the match has begun.
 */
package lobby;

import static org.junit.Assert.assertEquals;

import java.util.List;

import org.bukkit.craftbukkit.v1_7_R4.CraftServer;
import org.bukkit.craftbukkit.v1_7_R4.entity.CraftPlayer;
import org.junit.Test;

import alex.Main;
import game.control.TournamentState;
import support.Host;

public class StartCommandTest {
    @Test
    public void iniciarCutsTheCountdownSoTheNextSecondStartsAndIsRefusedOnceStarted() {
        CraftServer server = Host.start();
        CraftPlayer[] p = Host.join(server, 5);
        server.tick(1);
        // The second player lacks the permission, and the countdown stays at its 300 seconds after
        // one tick.
        p[1].chat("/iniciar");
        assertEquals("§4Sem permisão", last(p[1].getMessages()));
        assertEquals(300, Main.countdownSeconds);
        p[0].chat("/iniciar");
        assertEquals("§6§lOldHG §6§lPartida iniciada", last(p[0].getMessages()));
        server.dispatchCommand(server.getConsoleSender(), "iniciar");
        assertEquals("§6§lOldHG §6§lPartida iniciada", last(server.getLog()));
        // The cut countdown still needs a full second: 19 ticks leave the phase unchanged and the
        // 20th enters invincibility.
        server.tick(19);
        assertEquals(TournamentState.Iniciando, Main.gameState);
        server.tick(1);
        assertEquals(TournamentState.Invencibilidade, Main.gameState);
        p[0].chat("/iniciar");
        assertEquals("§6§lOldHG §7A partida Ja Foi Iniciada!", last(p[0].getMessages()));
        // After the start the countdown rests at 0.
        assertEquals(0, Main.countdownSeconds);
    }

    private static String last(List<String> messages) {
        return messages.get(messages.size() - 1);
    }
}
