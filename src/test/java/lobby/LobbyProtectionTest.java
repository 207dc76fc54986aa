/*
 * Checks the lobby guards before the match and shows that they lift once the match runs. In the
 * lobby, block changes, hunger, block clicks and all damage are cancelled. Drops are blocked
 * except for bowls, which no one can pick up and which vanish after 30 ticks. A quitting player is
 * also taken off the player list. After the start, drops persist, blocks break, hunger and damage
 * apply, and quitters stay listed.
 */
package lobby;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.bukkit.Material;
import org.bukkit.craftbukkit.v1_7_R4.CraftServer;
import org.bukkit.craftbukkit.v1_7_R4.CraftWorld;
import org.bukkit.craftbukkit.v1_7_R4.entity.CraftLivingEntity;
import org.bukkit.craftbukkit.v1_7_R4.entity.CraftPlayer;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Item;
import org.bukkit.event.block.Action;
import org.bukkit.event.entity.EntityDamageEvent.DamageCause;
import org.bukkit.inventory.ItemStack;
import org.junit.Test;

import alex.Main;
import support.Host;

public class LobbyProtectionTest {
    @Test
    public void theLobbyCancelsWorldChangesDamageAndDropsButBowls() {
        CraftServer server = Host.start();
        CraftPlayer[] p = Host.join(server, 2);
        CraftWorld world = server.getWorld();
        server.breakBlock(p[0], world.getBlockAt(3, 63, 3));
        server.placeBlock(p[0], world.getBlockAt(3, 64, 3));
        // The broken dirt at y 63 is still there and nothing was placed at y 64.
        assertEquals(Material.DIRT, world.getBlockAt(3, 63, 3).getType());
        assertEquals(Material.AIR, world.getBlockAt(3, 64, 3).getType());
        // Hunger drops the food level to 5 once the match runs, but here it stays at 20.
        server.hunger(p[0], 5);
        assertEquals(20, p[0].getFoodLevel());
        assertTrue(server.interact(p[1], Action.RIGHT_CLICK_BLOCK, world.getBlockAt(3, 63, 3)).isCancelled());
        CraftLivingEntity zombie = (CraftLivingEntity) world.spawnEntity(p[1].getLocation(), EntityType.ZOMBIE);
        server.hit(p[0], zombie);
        server.hit(p[0], p[1]);
        server.damage(p[1], DamageCause.FALL, 4);
        // The zombie and the player both start at 20, so a sum of 40 means no hit and no fall did
        // any harm.
        assertEquals(40, zombie.getHealth() + p[1].getHealth(), 0);

        server.drop(p[0]);
        // The lobby chest is not dropped and stays in hand.
        assertEquals(Material.CHEST, p[0].getItemInHand().getType());
        p[0].setItemInHand(new ItemStack(Material.BOWL));
        server.drop(p[0]);
        Item bowl = (Item) world.getEntities().stream().filter(e -> e instanceof Item).findFirst().get();
        server.pickup(p[1], bowl);
        // The bowl on the ground cannot be picked up, so slot 1 stays empty.
        assertNull(p[1].getInventory().getItem(1));
        // The bowl survives 29 ticks and is removed on the 30th.
        server.tick(29);
        assertFalse(bowl.isDead());
        server.tick(1);
        assertTrue(bowl.isDead());

        server.quit(p[1]);
        // A player who quits in the lobby is removed from the player list.
        assertFalse(Main.players.contains("P2"));
    }

    @Test
    public void lobbyRulesStopOnceTheMatchRuns() {
        CraftServer server = Host.start();
        CraftPlayer[] p = Host.join(server, 5);
        Host.startMatch(server, p[0]);
        Host.endInvincibility(server);
        CraftWorld world = server.getWorld();
        server.drop(p[0]);
        server.tick(30);
        // The dropped compass is the only item, and it is still alive after the 30 ticks that
        // clear lobby bowls.
        assertEquals(1, world.getEntities().stream().filter(e -> e instanceof Item && !e.isDead()).count());
        server.breakBlock(p[0], world.getBlockAt(3, 63, 3));
        assertEquals(Material.AIR, world.getBlockAt(3, 63, 3).getType());
        server.hunger(p[0], 5);
        assertEquals(5, p[0].getFoodLevel());
        server.hit(p[0], p[1]);
        assertTrue(p[1].getHealth() < 20);
        server.quit(p[4]);
        // After the start, a quitting player stays on the list.
        assertTrue(Main.players.contains("P5"));
    }
}
