/*
 * Checks the admin mode command. Entering it saves and clears the inventory, gives admin tools,
 * switches to creative, hides the player and removes the name from Main.players. Leaving restores
 * all of it. The second test uses each admin tool on a target. Main.players is static and shared
 * across tests, which is why the method order is fixed.
 */
package lobby;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.List;

import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.craftbukkit.v1_7_R4.CraftServer;
import org.bukkit.craftbukkit.v1_7_R4.CraftWorld;
import org.bukkit.craftbukkit.v1_7_R4.entity.CraftPlayer;
import org.bukkit.entity.EntityType;
import org.bukkit.event.block.Action;
import org.bukkit.inventory.ItemStack;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

import alex.Main;
import support.Host;

// The first test's shutdown check needs a tournament list that no earlier test left names in.
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class AdminModeTest {
    @Test
    public void adminModeSavesClearsHidesAndRestores() {
        CraftServer server = Host.start();
        // Ana and Eli hold only old.Admin. Bob also holds old.Iniciar. Cid and Dia hold no
        // permissions.
        CraftPlayer first = server.join("Ana", "old.Admin");
        CraftPlayer adm = server.join("Bob", "old.Admin", "old.Iniciar");
        CraftPlayer other = server.join("Cid");
        CraftPlayer[] others = { first, other, server.join("Dia") };
        // The apple and helmet are set before entering so the restore can be checked after
        // leaving.
        adm.getInventory().setItem(7, new ItemStack(Material.APPLE));
        adm.getInventory().setHelmet(new ItemStack(Material.IRON_HELMET));
        // Entering gives tools in slots 0, 3, 4 and 5 and clears slot 7. It also hides Bob from
        // all three other players and drops his name from the tournament list.
        adm.chat("/admin");
        assertEquals("§6§lOldHG §7Voce Esta Invisivel Para Todos!", last(adm.getMessages()));
        assertEquals(GameMode.CREATIVE, adm.getGameMode());
        assertEquals(Material.IRON_FENCE, adm.getInventory().getItem(0).getType());
        assertEquals("§e§lTroca Rapida §7(Clique§7)", adm.getInventory().getItem(3).getItemMeta().getDisplayName());
        assertEquals(Material.SLIME_BALL, adm.getInventory().getItem(4).getType());
        assertEquals(Material.NETHER_STAR, adm.getInventory().getItem(5).getType());
        assertNull(adm.getInventory().getItem(7));
        for (CraftPlayer one : others) {
            assertFalse(one.canSee(adm));
        }
        assertFalse(Main.players.contains("Bob"));

        // The second /admin toggles back: survival mode, a chest in slot 0, the saved apple and
        // helmet returned, visible again and listed again.
        adm.chat("/admin");
        assertEquals("§6§lOldHG §7Voce Esta Visivel Para Todos!", last(adm.getMessages()));
        assertEquals(GameMode.SURVIVAL, adm.getGameMode());
        assertEquals(Material.CHEST, adm.getInventory().getItem(0).getType());
        assertEquals(Material.APPLE, adm.getInventory().getItem(7).getType());
        assertEquals(Material.IRON_HELMET, adm.getInventory().getHelmet().getType());
        for (CraftPlayer one : others) {
            assertTrue(one.canSee(adm));
        }
        assertTrue(Main.players.contains("Bob"));

        // Without old.Admin the command only replies and leaves the game mode as it was.
        other.chat("/admin");
        assertEquals("§4Sem permisão", last(other.getMessages()));
        assertEquals(GameMode.SURVIVAL, other.getGameMode());

        CraftPlayer eli = server.join("Eli", "old.Admin");
        Host.startMatch(server, adm);
        adm.chat("/admin");
        // In admin mode during a match, item pickups are cancelled.
        assertTrue(server.pickup(adm, server.getWorld().dropItemNaturally(adm.getLocation(), new ItemStack(Material.APPLE))).isCancelled());
        Host.endInvincibility(server);
        // A right-click on a pig by a normal player must not raise a listener error.
        server.interactEntity(other, server.getWorld().spawnEntity(other.getLocation(), EntityType.PIG));
        assertTrue(server.getLog().stream().noneMatch(l -> l.startsWith("Could not pass event")));
        // No player is left in the tournament once the last two go into admin mode; a quit then closes the server.
        server.die(other);
        server.die(others[2]);
        first.chat("/admin");
        eli.chat("/admin");
        server.quit(first);
        // 250 ticks after the quit, the server is stopped.
        server.tick(250);
        assertTrue(server.isStopped());
    }

    @Test
    public void theAdminTools() {
        // Each admin tool is picked by switching the held slot and then interacting.
        CraftServer server = Host.start();
        CraftWorld world = server.getWorld();
        CraftPlayer adm = server.join("Dan", "old.Admin");
        CraftPlayer target = server.join("Eva");
        target.teleport(new Location(world, 10, 64, 10));
        adm.chat("/admin");
        adm.getInventory().setHeldItemSlot(4);
        // The slot 4 tool switches to survival one tick later, not at once.
        server.interact(adm, Action.RIGHT_CLICK_AIR, null);
        assertEquals(GameMode.CREATIVE, adm.getGameMode());
        server.tick(1);
        assertEquals(GameMode.SURVIVAL, adm.getGameMode());

        adm.chat("/admin");
        adm.getInventory().setHeldItemSlot(3);
        // Eleven ticks after the slot 3 click on a block, adm is in creative.
        server.interact(adm, Action.RIGHT_CLICK_BLOCK, world.getBlockAt(0, 63, 0));
        server.tick(11);
        assertEquals(GameMode.CREATIVE, adm.getGameMode());
        // The quick switch puts adm in survival on the next tick. 1 + 8 ticks later it is still
        // survival, and on the tenth tick it is back to creative.
        server.interact(adm, Action.RIGHT_CLICK_AIR, null);
        server.tick(1);
        assertEquals(GameMode.SURVIVAL, adm.getGameMode());
        server.tick(8);
        assertEquals(GameMode.SURVIVAL, adm.getGameMode());
        server.tick(1);
        assertEquals(GameMode.CREATIVE, adm.getGameMode());

        adm.getInventory().setHeldItemSlot(5);
        // The slot 5 tool makes adm run /inv on the target, as seen in the command log line.
        server.interactEntity(adm, target);
        assertEquals("Dan issued server command: /inv Eva", last(server.getLog()));
        adm.getInventory().setHeldItemSlot(0);
        // The slot 0 fence builds a bedrock cage around (0,111,0): a roof at 113, four sides at
        // 111 and a floor at 110. The target is placed at (0,111,-0.05).
        server.interactEntity(adm, target);
        for (int[] b : new int[][] { { 0, 113, 0 }, { 0, 111, 1 }, { 1, 111, 0 }, { 0, 111, -1 }, { -1, 111, 0 },
                { 0, 110, 0 } }) {
            assertEquals(Material.BEDROCK, world.getBlockAt(b[0], b[1], b[2]).getType());
        }
        assertEquals(new Location(world, 0, 111, -0.05), target.getLocation());
        // A second fence use from elsewhere leaves the target at y 111.
        adm.getInventory().setItem(0, new ItemStack(Material.IRON_FENCE));
        adm.teleport(new Location(world, 0, 64, 0));
        server.interactEntity(adm, target);
        assertEquals(111, target.getLocation().getY(), 0);
        // Right-clicking with magma cream in slot 0 must not raise a listener error.
        adm.getInventory().setItem(0, new ItemStack(Material.MAGMA_CREAM));
        server.interact(adm, Action.RIGHT_CLICK_AIR, null);
        assertTrue(server.getLog().stream().noneMatch(l -> l.startsWith("Could not pass event")));
    }

    /**
     * Returns the newest entry and throws on an empty list.
     */
    private static String last(List<String> messages) {
        return messages.get(messages.size() - 1);
    }
}
