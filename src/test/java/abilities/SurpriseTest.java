package abilities;

import static org.junit.Assert.*;

import org.bukkit.craftbukkit.v1_7_R4.*;
import org.bukkit.craftbukkit.v1_7_R4.entity.*;
import org.junit.Test;

import app.game.PlayerTagRegistry;
import support.Host;

/**
 * Checks that a Surprise player is given a random kit at match start, announced by message, with
 * that kit's item in slot 1. The same command from p[1] leaves p[1] tagged Nenhum with nothing in
 * slot 1.
 */
public class SurpriseTest {
    /**
     * Each kit name is paired with its item type and followed by a space. The contains check below
     * looks for "Kit ITEM " as one string, so a kit cannot match another kit's item.
     */
    static final String ITEMS = "Kangaroo FIREWORK Thor WOOD_AXE LumberJack WOOD_AXE Monk BLAZE_ROD Phantom FEATHER "
            + "Gladiator IRON_FENCE Fisherman FISHING_ROD Crafter NETHER_STAR Specialist BOOK Velotrol MINECART "
            + "Fireman WOOD_SWORD Vulcanos FIREWORK_CHARGE ";

    @Test
    public void theMatchStartGivesARandomKitWithItsItem() {
        CraftServer s = Host.start();
        CraftPlayer[] p = Host.join(s, 5, "kit.Surprise");
        p[0].chat("/kit surprise");
        p[1].chat("/kit surprise");
        assertEquals("Nenhum", PlayerTagRegistry.getTag(p[1]));
        Host.startMatch(s, p[0]);

        String kit = PlayerTagRegistry.getTag(p[0]);
        assertTrue(p[0].getMessages().contains("§6§lOldHG §7Seu Kit Surpresa é §a§l" + kit + "!"));
        assertTrue(kit, ITEMS.contains(kit + " " + p[0].getInventory().getItem(1).getType() + " "));
        assertNull(p[1].getInventory().getItem(1));
    }
}
