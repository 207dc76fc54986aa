/*
 * Tests /tag. With tag permissions it lists the tags from ADMIN down to NORMAL between two header
 * lines. It sets a held tag, which changes the list name and the display name. It refuses a tag
 * that is not held. A player with no tag permission gets a single message.
 */
package lobby;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.List;

import org.bukkit.craftbukkit.v1_7_R4.CraftServer;
import org.bukkit.craftbukkit.v1_7_R4.entity.CraftPlayer;
import org.junit.Test;

import support.Host;

public class TagCommandTest {
    @Test
    public void listsByTheFirstTagPermissionSetsHeldTagsAndRefusesOthers() {
        CraftServer server = Host.start();
        CraftPlayer ana = server.join("Ana", "Tag.Subdono", "Tag.Admin", "tag.mod");
        ana.chat("/tag");
        List<String> said = ana.getMessages();
        String h = "    §7[§aSUAS TAG§7]";
        // Everything after the first message must be the header, the eight tags and the header
        // again.
        assertEquals(asList(h, "    §7[§cADMIN§7]", "    §7[§5MOD§7]", "    §7[§dTRIAL§7]", "    §7[§bYOUTUBER§7]",
                "    §7[§6PRO§7]", "    §7[§aVIP§7]", "    §7[§9MVP§7]", "    §7[§fNORMAL§7]", h),
                said.subList(1, said.size()));

        ana.chat("/tag MOD");
        // said is the player's own message list, so messages sent after it was fetched still show
        // up in it.
        assertTrue(said.contains("§7Sua tag foi alterada!"));
        // MOD colours the display name and also italicises the list name.
        assertEquals("§5§oAna", ana.getPlayerListName());
        assertEquals("§5Ana", ana.getDisplayName());
        ana.chat("/tag dono");
        assertTrue(said.contains("§c§cVoce nao tem essa Tag"));
        // The refused tag leaves the earlier MOD display name in place.
        assertEquals("§5Ana", ana.getDisplayName());

        CraftPlayer bob = server.join("Bob");
        bob.chat("/tag");
        assertEquals(1, bob.getMessages().size());
    }
}
