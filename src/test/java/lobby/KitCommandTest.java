/*
 * Drives the /kit command and the kit selector menu through a test host server. A player may pick
 * only a kit whose kit.<Name> permission they hold, and the name is matched regardless of case. A
 * successful pick sends a confirmation and a note sound, and stores the kit name as the player's
 * tag; a later pick replaces it. Refused picks and console use change nothing. A bare /kit or a
 * click with the lobby chest opens the selector only before the match starts.
 */
package lobby;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.List;

import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.craftbukkit.v1_7_R4.CraftServer;
import org.bukkit.craftbukkit.v1_7_R4.entity.CraftPlayer;
import org.bukkit.event.block.Action;
import org.bukkit.inventory.Inventory;
import org.junit.Test;

import app.game.PlayerTagRegistry;
import support.Host;

public class KitCommandTest {
    @Test
    public void aPermittedKitIsChosenAndASecondReplacesIt() {
        CraftServer server = Host.start();
        // The names after the player's name are permission nodes, so Kangaroo and Thor are the
        // only kits this player may pick.
        CraftPlayer ana = server.join("Ana", "kit.Kangaroo", "kit.Thor");
        ana.chat("/kit kangaroo");
        assertEquals("§6§lOldHG §7Você Selecionou o Kit §a§lKangaroo!", last(ana.getMessages()));
        assertEquals(Sound.NOTE_PIANO, last(ana.getSounds()));
        assertEquals("Kangaroo", PlayerTagRegistry.getTag(ana));
        // The upper-case name still selects Thor, and the tag is overwritten rather than added to.
        ana.chat("/kit THOR");
        assertEquals("§6§lOldHG §7Você Selecionou o Kit §a§lThor!", last(ana.getMessages()));
        assertEquals("Thor", PlayerTagRegistry.getTag(ana));
    }

    @Test
    public void noPermissionUnknownNameOrTheConsoleChooseNothing() {
        CraftServer server = Host.start();
        CraftPlayer bob = server.join("Bob", "kit.Thor", "kit.Banana");
        // The message count is taken first, so the check below proves both refusals send no
        // message at all.
        int said = bob.getMessages().size();
        bob.chat("/kit viper");
        // Holding kit.Banana is not enough, because banana is not a kit the command recognises.
        bob.chat("/kit banana");
        assertEquals(said, bob.getMessages().size());
        // "Nenhum" is the tag a player holds while no kit is chosen.
        assertEquals("Nenhum", PlayerTagRegistry.getTag(bob));
        // Console commands are dispatched without the leading slash and get a console-only refusal
        // in the server log.
        server.dispatchCommand(server.getConsoleSender(), "kit thor");
        assertEquals("§7Comandos apenas no servidor!", last(server.getLog()));
    }

    @Test
    public void bareKitAndTheLobbyChestOpenTheMenuOnlyBeforeTheMatch() {
        CraftServer server = Host.start();
        CraftPlayer[] p = Host.join(server, 5);
        p[1].chat("/kit");
        Inventory menu = p[1].getOpenInventory();
        assertEquals("\u00c2\u00a73Kit Selector", menu.getTitle());
        // The menu layout is checked at fixed slots 21 and 23.
        assertEquals(Material.EMERALD, menu.getItem(21).getType());
        assertEquals("\u00c2\u00a77KITS > \u00c2\u00a7bTODOS", menu.getItem(23).getItemMeta().getDisplayName());
        // A physical (pressure) action does not open the menu, but a left click in the air does,
        // even with no block.
        server.interact(p[2], Action.PHYSICAL, null);
        assertNull(p[2].getOpenInventory());
        server.interact(p[2], Action.LEFT_CLICK_AIR, null);
        assertEquals(menu.getTitle(), p[2].getOpenInventory().getTitle());

        Host.startMatch(server, p[0]);
        p[3].chat("/kit");
        // Match start replaces the inventory, so the chest is put back in hand to show the click
        // itself is refused once the match runs.
        p[4].setItemInHand(new org.bukkit.inventory.ItemStack(Material.CHEST));
        server.interact(p[4], Action.RIGHT_CLICK_AIR, null);
        assertNull(p[3].getOpenInventory());
        assertNull(p[4].getOpenInventory());
    }

    /**
     * Throws if the list is empty, so each assertion relies on at least one message, sound or log
     * line.
     */
    private static <T> T last(List<T> list) {
        return list.get(list.size() - 1);
    }
}
