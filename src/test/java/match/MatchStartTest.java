/*
 * Checks what starting the match does. It enters invincibility, sets the world time to 0 and
 * clears storm and thunder. It announces the player count out of 20. It gives everyone a compass
 * plus their kit item, and restores health and food.
 */
package match;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.bukkit.Material;
import org.bukkit.craftbukkit.v1_7_R4.CraftServer;
import org.bukkit.craftbukkit.v1_7_R4.CraftWorld;
import org.bukkit.craftbukkit.v1_7_R4.entity.CraftPlayer;
import org.bukkit.inventory.ItemStack;
import org.junit.Test;

import alex.Main;
import game.control.TournamentState;
import support.Host;

public class MatchStartTest {
    @Test
    public void startGivesCompassAndKitItemsAndFullHealth() {
        CraftServer server = Host.start();
        CraftWorld world = server.getWorld();
        world.setTime(6000);
        world.setStorm(true);
        world.setThundering(true);
        CraftPlayer[] p = Host.join(server, 4);
        CraftPlayer thor = server.join("Thor", "kit.Thor");
        thor.chat("/kit thor");
        p[1].setHealth(8);
        p[1].setFoodLevel(3);

        Host.startMatch(server, p[0]);
        assertEquals(TournamentState.Invencibilidade, Main.gameState);
        assertEquals(0, world.getTime());
        assertFalse(world.hasStorm() || world.isThundering());
        // Five players joined, so the count reads 5/20.
        assertTrue(p[1].getMessages().contains("§6§lOldHG Â§7Existem Â§4Â§l5/20 Â§7Jogadores No Momento!"));
        assertEquals(Arrays.asList(Material.COMPASS), items(p[0]));
        // The Thor kit adds a wooden axe after the compass, and players without a kit hold only
        // the compass.
        assertEquals(Arrays.asList(Material.COMPASS, Material.WOOD_AXE), items(thor));
        assertEquals(20, p[1].getHealth(), 0);
        // The player set to 8 health and 3 food before the start is back at 20 and 20.
        assertEquals(20, p[1].getFoodLevel());
    }

    private static List<Material> items(CraftPlayer player) {
        List<Material> types = new ArrayList<Material>();
        // Empty slots come back as null and are skipped, so the list holds only real items in slot
        // order.
        for (ItemStack item : player.getInventory().getContents()) {
            if (item != null) {
                types.add(item.getType());
            }
        }
        return types;
    }
}
