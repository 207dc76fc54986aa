/*
 * Checks deaths in each phase. A lobby death is neither logged nor punished. In the match, a death
 * kicks and eliminates the player. A RecentHG.Respawn holder comes back with kit items, a brief
 * damage shield and a far spawn. A RecentHG.Espectar holder becomes a damage-immune spectator with
 * a teleport chest. Past 300 seconds of match time, respawn no longer applies.
 */
package match;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import org.bukkit.Material;
import org.bukkit.craftbukkit.v1_7_R4.CraftServer;
import org.bukkit.craftbukkit.v1_7_R4.entity.CraftPlayer;
import org.bukkit.inventory.ItemStack;
import org.bukkit.potion.PotionEffectType;
import org.junit.Test;

import alex.Main;
import game.GameEventListener;
import support.Host;

public class DeathTest {
    private static final String KICK = "§7------==============-------\n§eVoce Morreu, Voce Saiu do jogo!\n"
            + "§eTente novamente Quando O Servidor Reinicia!\n§7------==============-------";

    @Test
    public void deathsEliminateRespawnOrMakeSpectators() {
        CraftServer server = Host.start();
        CraftPlayer[] p = Host.join(server, 5, "JumperHG.tempo");
        CraftPlayer rex = server.join("Rex", "RecentHG.Respawn", "kit.Thor");
        CraftPlayer sam = server.join("Sam", "RecentHG.Espectar");
        CraftPlayer jon = server.join("Jon", "JumperHG.Respawn");
        rex.chat("/kit thor");
        server.die(p[4]);
        // A death before the match adds no death line to the log.
        assertFalse(server.getLog().contains("P5 died"));
        server.respawn(p[4]);
        Host.startMatch(server, p[0]);
        Host.endInvincibility(server);

        server.die(p[4]);
        assertTrue(server.getLog().contains("P5 died"));
        assertEquals(KICK, p[4].getKickReason());
        // The eliminated player is recorded once and leaves the player list.
        assertEquals(Arrays.asList("P5"), Main.eliminatedPlayers);
        assertFalse(Main.players.contains("P5"));
        server.hit(p[1], jon);
        server.die(jon);
        // After the hit, the log does not contain the slain-by line for this death.
        assertFalse(server.getLog().contains("Jon was slain by P2"));

        server.die(rex);
        assertNull(rex.getKickReason());
        assertTrue(Main.players.contains("Rex"));
        server.respawn(rex);
        server.tick(10);
        assertEquals(64, rex.getLocation().getY(), 0);
        // The respawn lands at y 64 with both x and z at 30 or more.
        assertTrue(rex.getLocation().getX() >= 30 && rex.getLocation().getZ() >= 30);
        assertEquals(Material.COMPASS, rex.getInventory().getItem(0).getType());
        // The compass and the Thor axe come back in slots 0 and 1 within 10 ticks.
        assertEquals(Material.WOOD_AXE, rex.getInventory().getItem(1).getType());
        assertTrue(rex.hasPotionEffect(PotionEffectType.DAMAGE_RESISTANCE));
        assertEquals(75, rex.getSaturation(), 0);
        server.hit(p[0], rex);
        // Right after respawn a hit does nothing; 150 ticks later the same hit takes 1 health.
        assertEquals(20, rex.getHealth(), 0);
        server.tick(150);
        server.hit(p[0], rex);
        assertEquals(19, rex.getHealth(), 0);

        // At 300 seconds of match time the spectator permission still applies.
        p[0].chat("/tempo 300");
        server.die(sam);
        assertNull(sam.getKickReason());
        assertTrue(Main.spectators.contains("Sam"));
        assertTrue(GameEventListener.noDamagePlayers.contains(sam));
        assertFalse(Main.players.contains("Sam"));
        // The teleport chest named Teleporte arrives in slot 0 within 5 ticks.
        server.tick(5);
        ItemStack chest = sam.getInventory().getItem(0);
        assertEquals(Material.CHEST, chest.getType());
        assertEquals("§7Teleporte", chest.getItemMeta().getDisplayName());

        // At 301 seconds the respawn permission no longer saves the player, who is kicked like
        // anyone else.
        p[0].chat("/tempo 301");
        server.die(rex);
        assertEquals(KICK, rex.getKickReason());
        assertFalse(Main.players.contains("Rex"));
    }
}
