/*
 * Checks the chat line format, the chat cooldown that admins skip, and the refusal of /me, of
 * lines starting with % and of commands that list plugins. Expected strings are compared exactly
 * as the server emits them.
 */
package lobby;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.List;

import org.bukkit.craftbukkit.v1_7_R4.CraftServer;
import org.bukkit.craftbukkit.v1_7_R4.entity.CraftPlayer;
import org.junit.Test;

import support.Host;

public class ChatTest {
    @Test
    public void chatFormatAndTheCooldownThatSparesAdmins() {
        CraftServer server = Host.start();
        // Ana holds no permissions, Bob holds JumperHG.Admin and Cid holds the wildcard "*".
        CraftPlayer ana = server.join("Ana");
        CraftPlayer bob = server.join("Bob", "JumperHG.Admin");
        CraftPlayer cid = server.join("Cid", "*");
        // For Ana, "&c" and "%" pass through as literal text.
        ana.chat("Oi &cTODOS 50%");
        assertEquals("Ana Â§4Â» Â§fOi &cTODOS 50%", last(bob.getMessages()));
        // Ana's immediate second line gets only a warning, and Bob still sees her first line last.
        ana.chat("de novo");
        assertEquals("\u00c2\u00a78\u00e2\ufffd\u00ae\u00c2\u00a72\u00c2\u00a7l!\u00c2\u00a78\u00e2\ufffd\u00af"
                + " \u00c2\u00a77Fale Mais Devagar!", last(ana.getMessages()));
        assertEquals("Ana Â§4Â» Â§fOi &cTODOS 50%", last(bob.getMessages()));
        // Bob's two quick lines both arrive, so the cooldown skips him, but his "&a" stays
        // literal. Cid's "&c" is rewritten in the delivered line.
        bob.chat("&cum");
        bob.chat("&adois");
        assertEquals("Bob Â§4Â» Â§f&adois", last(ana.getMessages()));
        cid.chat("&cOla");
        assertEquals("Cid Â§4Â» Â§fÂ§cOla", last(ana.getMessages()));
    }

    @Test
    public void percentLinesMeAndPluginListCommandsAreRefused() {
        CraftServer server = Host.start();
        CraftPlayer dan = server.join("Dan");
        CraftPlayer fay = server.join("Fay", "old.plugins");
        CraftPlayer eva = server.join("Eva", "old.plugins", "jumperhg.plugins");
        // Eva holds both plugins permissions and gets "Unknown command" for each of the six
        // commands.
        for (String command : new String[] { "/pl", "/plugins", "/help", "/ver", "/?", "/bukkit:version" }) {
            dan.chat(command);
            fay.chat(command);
            eva.chat(command);
            assertEquals("Unknown command. Type \"/help\" for help.", last(eva.getMessages()));
            eva.getMessages().clear();
        }
        // Across all six commands, Dan and Fay get two messages between them.
        assertEquals(2, dan.getMessages().size() + fay.getMessages().size());
        eva.chat("/me acena");
        assertEquals("Â§cEste comando foi retirado!", last(eva.getMessages()));
        // A line starting with % is refused and must not reach the server log.
        dan.chat("%teste");
        assertEquals("Â§cEste comando foi retirado!", last(dan.getMessages()));
        assertTrue(server.getLog().stream().noneMatch(l -> l.contains("teste")));
    }

    /**
     * Returns the newest entry and throws on an empty list.
     */
    private static String last(List<String> messages) {
        return messages.get(messages.size() - 1);
    }
}
