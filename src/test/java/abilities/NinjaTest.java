package abilities;

import static org.junit.Assert.*;

import java.util.List;

import org.bukkit.craftbukkit.v1_7_R4.*;
import org.bukkit.craftbukkit.v1_7_R4.entity.*;
import org.junit.Test;

import support.Host;

/**
 * Checks that a Ninja who starts sneaking is teleported onto the last player they hit when that
 * player is less than 50 blocks away. At 50 blocks the Ninja is told the target is too far, and an
 * early second use gets a wait message. Releasing sneak and other players' sneaks send nothing.
 */
public class NinjaTest {
    /**
     * Every expected Ninja message begins with this prefix, written as the exact characters the
     * messages carry.
     */
    static final String N = "\u00c3\u201a\u00c2\u00a7a\u00c3\u00a2\u00e2\u20ac\u201d\u00ef\u00bf\u00bd \u00c3\u201a\u00c2\u00a77";

    @Test
    public void sneakingTeleportsToTheLastPlayerHitWithinFiftyBlocks() {
        CraftServer s = Host.start();
        CraftPlayer[] p = Host.join(s, 5, "kit.Ninja");
        p[0].chat("/kit ninja");
        Host.startMatch(s, p[0]);
        List<String> m = p[0].getMessages();
        // This hit falls in invincibility yet still counts, because the teleport later lands on
        // p[1] with no new hit.
        s.hit(p[0], p[1]);
        s.sneak(p[0], true);
        Host.endInvincibility(s);
        int seen = m.size();
        s.sneak(p[0], false);
        s.sneak(p[2], true);
        assertEquals(seen, m.size());

        // Exactly 50 blocks away is too far, while 49 blocks works.
        s.move(p[1], p[0].getLocation().add(50, 0, 0));
        s.sneak(p[0], true);
        assertEquals(N + "O Ultimo player que voce bateu esta muito longe", m.get(seen));
        s.move(p[1], p[0].getLocation().add(49, 0, 0));
        // Sneak has to be released and pressed again for each try.
        s.sneak(p[0], false);
        s.sneak(p[0], true);
        assertEquals(N + "Teleportado", m.get(seen + 1));
        assertEquals(p[1].getLocation(), p[0].getLocation());
        s.sneak(p[0], false);
        s.sneak(p[0], true);
        // Only the start and end of the wait message are checked, not its seconds number.
        assertTrue(m.get(seen + 2).startsWith(N + "Aguarde "));
        assertTrue(m.get(seen + 2).endsWith(" \u00c3\u201a\u00c2\u00a77segundos para usar novamente"));
    }
}
