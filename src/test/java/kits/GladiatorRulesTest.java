/*
 * Runs the Gladiator kit through its refusals and the two ways a duel ends: a quit and a death.
 * Everything happens on one simulated server from support.Host. Whether an arena exists is read
 * from the glass floor block under the duel's centre, such as (0,169,0). The steps depend on each
 * other: p[0]'s arena has to be gone after p[1] quits before p[0] can start the second pair of
 * duels.
 */
package kits;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.craftbukkit.v1_7_R4.CraftServer;
import org.bukkit.craftbukkit.v1_7_R4.CraftWorld;
import org.bukkit.craftbukkit.v1_7_R4.entity.CraftPlayer;
import org.bukkit.entity.EntityType;
import org.bukkit.event.block.Action;
import org.junit.Test;

import support.Host;

public class GladiatorRulesTest {
    static final String MARK = "§8❮§4§l!§8❯ §7";

    @Test
    public void refusalsAndTheDuelEndingByDeathOrQuit() {
        CraftServer s = Host.start();
        CraftWorld w = s.getWorld();
        CraftPlayer[] p = Host.join(s, 5, "kit.Gladiator");
        CraftPlayer g = s.join("G", "kit.Gladiator");
        p[0].chat("/kit gladiator");
        g.chat("/kit gladiator");
        Host.startMatch(s, p[0]);
        // None of these fence uses should build an arena: hitting p[1] during invincibility,
        // hitting a zombie, or hitting p[1] with slot 0 held. The AIR check below confirms it.
        p[0].getInventory().setHeldItemSlot(1);
        s.interactEntity(p[0], p[1]);
        Host.endInvincibility(s);
        s.interactEntity(p[0], w.spawnEntity(p[0].getLocation(), EntityType.ZOMBIE));
        p[0].getInventory().setHeldItemSlot(0);
        s.interactEntity(p[0], p[1]);
        p[0].getInventory().setHeldItemSlot(1);
        assertEquals(Material.AIR, w.getType(0, 169, 0));

        // A solid block at (5,175,5), inside the space the arena would fill, makes the kit refuse.
        // It is cleared again so the next attempt succeeds.
        w.setType(5, 175, 5, Material.STONE);
        s.interactEntity(p[0], p[1]);
        assertTrue(p[0].getMessages().contains(MARK + "Você não pode gerar sua arena emcima de blocos!"));
        assertEquals(Material.AIR, w.getType(0, 169, 0));
        w.setType(5, 175, 5, Material.AIR);

        // This hit builds p[0]'s arena. After that, g and p[0] both get the already-in-an-arena
        // refusal, and a left click on the floor by p[3], who is outside the duel, leaves the
        // glass in place.
        s.interactEntity(p[0], p[1]);
        g.getInventory().setHeldItemSlot(1);
        s.interactEntity(g, p[1]);
        s.interactEntity(p[0], p[2]);
        assertTrue(g.getMessages().contains(MARK + "Você ja esta em uma arena Gladiator!"));
        assertTrue(p[0].getMessages().contains(MARK + "Você ja esta em uma arena Gladiator!"));
        s.interact(p[3], Action.LEFT_CLICK_BLOCK, w.getBlockAt(0, 169, 0));
        assertEquals(Material.GLASS, w.getType(0, 169, 0));

        // A quit mid-duel removes the arena and sends the remaining player back to (0,100,0).
        s.quit(p[1]);
        assertTrue(p[0].getMessages().contains(MARK + "O jogador §4P2§7 Deslogou Em Combate"));
        assertEquals(new Location(w, 0, 100, 0), p[0].getLocation());
        assertEquals(Material.AIR, w.getType(10, 174, 0));

        // Two duels at once; the older one ends first and leaves the newer one's timers running.
        s.move(g, new Location(w, 50, 100, 0));
        // g now stands at x 50, so g's arena is centred there and its floor is checked at
        // (50,169,0).
        s.interactEntity(g, p[2]);
        s.interactEntity(p[0], p[3]);
        assertEquals(Material.GLASS, w.getType(50, 169, 0));
        s.die(p[2]);
        assertTrue(g.getMessages().contains(MARK + "Voce Ganhou a batalha contra §4P3"));
        assertEquals(new Location(w, 50, 100, 0), g.getLocation());
        assertEquals(Material.AIR, w.getType(50, 169, 0));
        // 4800 ticks at 20 per second is 240 seconds, the four minutes named in the draw message.
        s.tick(4800);
        String draw = MARK + "Ninguem venceu em 4 minutos, voces foram teleportados!";
        assertFalse(g.getMessages().contains(draw));
        assertTrue(p[0].getMessages().contains(draw));
    }
}
