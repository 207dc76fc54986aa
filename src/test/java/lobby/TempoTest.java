/*
 * Shows /tempo setting a different timer in each phase under its own permission. Before the match,
 * old.tempo sets the start countdown and broadcasts the new time to everyone. Later,
 * JumperHG.tempo sets invincibility time, and after that the match time. Missing arguments get a
 * usage line, and values over 9999 are refused.
 */
package lobby;

import static org.junit.Assert.assertEquals;

import java.util.List;

import org.bukkit.craftbukkit.v1_7_R4.CraftServer;
import org.bukkit.craftbukkit.v1_7_R4.entity.CraftPlayer;
import org.junit.Test;

import alex.Main;
import support.Host;

public class TempoTest {
    @Test
    public void eachStateSetsItsOwnTimerUnderItsOwnPermission() {
        CraftServer server = Host.start();
        CraftPlayer ana = server.join("Ana", "old.Iniciar", "JumperHG.tempo");
        CraftPlayer bob = server.join("Bob", "old.tempo");
        Host.join(server, 3);
        ana.chat("/tempo 50");
        // JumperHG.tempo does not cover the start countdown.
        assertEquals("§4Sem permisão", last(ana.getMessages()));
        bob.chat("/tempo");
        assertEquals("§6§lOldHG §7Comando incorreto use /tempo §7[§4Tempo§7]", last(bob.getMessages()));
        server.dispatchCommand(server.getConsoleSender(), "tempo 10000");
        assertEquals("§6§lOldHG §7O Tempo não pode ser mais de 9999 Segundos|Minutos!", last(server.getLog()));
        bob.chat("/tempo 10000");
        assertEquals("§6§lOldHG §7O Tempo não pode ser mais de 9999 Segundos|Minutos!", last(bob.getMessages()));
        // Both refused values leave the countdown at its starting 301, since no tick has run yet.
        assertEquals(301, Main.countdownSeconds);
        bob.chat("/tempo 9999");
        // 9999 seconds is shown as 166m 39s (166 × 60 + 39), and the broadcast reaches the other
        // player too.
        assertEquals("§7O tempo de iniciar foi alterado para §4166m 39s", last(ana.getMessages()));
        assertEquals(9999, Main.countdownSeconds);

        Host.startMatch(server, ana);
        bob.chat("/tempo 50");
        // old.tempo stops working once the match starts.
        assertEquals("§4Sem permisão", last(bob.getMessages()));
        ana.chat("/tempo 1");
        assertEquals("§7O tempo foi alterado para §41s", last(bob.getMessages()));
        // Invincibility was set to one second, so 21 ticks end it and the next /tempo sets the
        // match time instead.
        server.tick(21);
        ana.chat("/tempo 60");
        assertEquals("§7O tempo foi alterado para §460s", last(bob.getMessages()));
        bob.chat("/tempo 5");
        assertEquals("", last(bob.getMessages()));
        // The rejected /tempo 5 left the match time at 60, and the invincibility timer ended at 0.
        assertEquals(60, Main.elapsedSeconds);
        assertEquals(0, Main.invincibilitySeconds);
    }

    private static String last(List<String> messages) {
        return messages.get(messages.size() - 1);
    }
}
