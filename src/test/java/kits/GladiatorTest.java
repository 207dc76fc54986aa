/*
 * Follows one Gladiator duel from start to finish. Hitting p[1] with the iron fence builds a glass
 * arena and places both players in it. Wither skulls appear at the halfway mark, and a draw at
 * four minutes teleports both players home and removes the arena. Time moves only through s.tick,
 * so each assertion pins an exact tick count.
 */
package kits;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.craftbukkit.v1_7_R4.CraftServer;
import org.bukkit.craftbukkit.v1_7_R4.CraftWorld;
import org.bukkit.craftbukkit.v1_7_R4.entity.CraftPlayer;
import org.bukkit.entity.EntityType;
import org.bukkit.event.block.Action;
import org.bukkit.potion.PotionEffectType;
import org.junit.Test;

import support.Host;

public class GladiatorTest {
    static final String MARK = "§8❮§4§l!§8❯ §7";

    @Test
    public void ironFenceOnAPlayerBuildsTheArenaThenSkullsAndADraw() {
        CraftServer s = Host.start();
        CraftPlayer[] p = Host.join(s, 5, "kit.Gladiator");
        p[0].chat("/kit gladiator");
        Host.startMatch(s, p[0]);
        Host.endInvincibility(s);
        p[0].getInventory().setHeldItemSlot(1);
        assertEquals(Material.IRON_FENCE, p[0].getItemInHand().getType());
        CraftWorld w = s.getWorld();
        s.interactEntity(p[0], p[1]);
        // A listener that throws shows up only as a "Could not pass event" log line, not as a
        // failed call, so the log is scanned.
        assertTrue(s.getLog().stream().noneMatch(l -> l.startsWith("Could not pass event")));

        // Floor, wall and roof samples must be glass, and (9,170,9) inside must be air. The
        // players start in opposite corners at (8,173,8) and (-8,173,-8), with yaws 135 and -45.
        assertEquals(Material.GLASS, w.getType(0, 169, 0));
        assertEquals(Material.GLASS, w.getType(10, 174, -4));
        assertEquals(Material.GLASS, w.getType(-3, 180, 10));
        assertEquals(Material.AIR, w.getType(9, 170, 9));
        assertEquals(new Location(w, 8, 173, 8, 135, 0), p[0].getLocation());
        assertEquals(new Location(w, -8, 173, -8, -45, 0), p[1].getLocation());
        assertTrue(p[1].hasPotionEffect(PotionEffectType.DAMAGE_RESISTANCE));
        assertTrue(p[0].getMessages().contains(MARK + "Voce desafiou um jogador! Voce tem 5 segundos de invencibilidade!"));
        assertTrue(p[1].getMessages().contains(MARK + "Voce foi desafiado! Voce tem 5 segundos de invencibilidade!"));

        // Left-clicking a wall block turns it to bedrock, and 100 ticks later it is glass again.
        s.interact(p[1], Action.LEFT_CLICK_BLOCK, w.getBlockAt(-10, 173, -8));
        assertEquals(Material.BEDROCK, w.getType(-10, 173, -8));
        s.tick(100);
        assertEquals(Material.GLASS, w.getType(-10, 173, -8));

        // Counting the 100 ticks above, 100 + 2299 + 1 = 2400 ticks, or two minutes, pass before
        // exactly two wither skulls exist.
        s.tick(2299);
        assertTrue(w.getEntities().stream().noneMatch(e -> e.getType() == EntityType.WITHER_SKULL));
        s.tick(1);
        assertEquals(2, w.getEntities().stream().filter(e -> e.getType() == EntityType.WITHER_SKULL).count());
        // 2400 + 2399 ticks still leaves p[0] at y 173. The next tick reaches 4800 and the draw
        // fires.
        s.tick(2399);
        assertEquals(173, p[0].getLocation().getY(), 0);
        s.tick(1);
        assertEquals(new Location(w, 0, 100, 0), p[0].getLocation());
        assertEquals(new Location(w, 0, 100, 0), p[1].getLocation());
        assertTrue(p[1].getMessages().contains(MARK + "Ninguem venceu em 4 minutos, voces foram teleportados!"));
        assertEquals(Material.AIR, w.getType(0, 169, 0));
        assertEquals(Material.AIR, w.getType(10, 174, -4));
    }
}
