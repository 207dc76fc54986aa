/*
 * Checks that a spectator who died once the match was running can no longer touch it. Breaking and
 * placing blocks, dropping and picking up all come back cancelled. Fall damage, hits in both
 * directions and hunger leave him and P2 at 20 health and him at 20 food. A zombie may not target
 * him. His chat reaches P1, who alone also holds JumperHG.Espectar, but not P2, and /kit is
 * refused.
 */
package match;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.block.BlockFace;
import org.bukkit.craftbukkit.v1_7_R4.CraftServer;
import org.bukkit.craftbukkit.v1_7_R4.entity.CraftPlayer;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Item;
import org.bukkit.event.entity.EntityDamageEvent.DamageCause;
import org.junit.Test;

import support.Host;

public class SpectatorRulesTest {
    @Test
    public void spectatorCannotTouchTheGame() {
        CraftServer server = Host.start();
        CraftPlayer[] p = Host.join(server, 5, "JumperHG.tempo", "JumperHG.Espectar");
        CraftPlayer spec = server.join("Spec", "RecentHG.Espectar");
        Host.startMatch(server, p[0]);
        Host.endInvincibility(server);
        p[0].chat("/tempo 300");
        server.die(spec);
        server.tick(5);
        server.respawn(spec);

        Block ground = server.getWorld().getBlockAt(0, 63, 0);
        assertTrue(server.breakBlock(spec, ground).isCancelled());
        assertTrue(server.placeBlock(spec, ground.getRelative(BlockFace.UP)).isCancelled());
        assertTrue(server.drop(spec).isCancelled());
        // The refused drop leaves the chest in his hand.
        assertEquals(Material.CHEST, spec.getItemInHand().getType());
        // The pickup attempt uses the world's first entity, which must be an Item for this cast to
        // pass.
        Item dropped = (Item) server.getWorld().getEntities().get(0);
        assertTrue(server.pickup(spec, dropped).isCancelled());
        server.damage(spec, DamageCause.FALL, 5);
        // Hits go both ways: P2 strikes the spectator, then the spectator strikes P2.
        server.hit(p[1], spec);
        server.hit(spec, p[1]);
        server.hunger(spec, 3);
        assertEquals(20, spec.getHealth(), 0);
        assertEquals(20, p[1].getHealth(), 0);
        assertEquals(20, spec.getFoodLevel());

        Location at = spec.getLocation();
        Entity zombie = server.getWorld().spawnEntity(at, EntityType.ZOMBIE);
        assertTrue(server.target(zombie, spec).isCancelled());
        // Only the zombie-to-spectator target is cancelled: the same zombie may target P2, and a
        // pig may target the spectator.
        assertFalse(server.target(zombie, p[1]).isCancelled());
        assertFalse(server.target(server.getWorld().spawnEntity(at, EntityType.PIG), spec).isCancelled());

        spec.chat("quem ganha?");
        // The line ends with the sender's name, the separator and the text as typed.
        assertTrue(p[0].getMessages().get(p[0].getMessages().size() - 1).endsWith("Spec§a Â§2Â» §rquem ganha?"));
        assertTrue(p[1].getMessages().stream().noneMatch(m -> m.contains("quem ganha?")));

        spec.chat("/kit thor");
        assertEquals("§6§lOldHG Â§7 Desculpe mas voce nÃ£o pode espectar", spec.getMessages().get(spec.getMessages().size() - 1));
    }
}
