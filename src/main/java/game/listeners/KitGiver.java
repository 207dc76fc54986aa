package game.listeners;

import alex.Main;

import app.game.PlayerSetup;
import app.game.PlayerTagRegistry;

import java.util.Random;

import org.bukkit.entity.Player;

/**
 * The Surprise kit: a random kit that comes with an item, tagged, announced and given.
 */
public final class KitGiver {
    private static final String[] KITS = { "Kangaroo", "Thor", "LumberJack", "Monk", "Phantom", "Gladiator",
            "Fisherman", "Crafter", "Specialist", "Velotrol", "Fireman", "Vulcanos" };

    public static void giveKit(Player player) {
        String kit = KITS[new Random().nextInt(KITS.length)];
        PlayerTagRegistry.setTag(player, kit);
        player.sendMessage(Main.prefix + "§7Seu Kit Surpresa é §a§l" + kit + "!");
        PlayerSetup.setupPlayer(player);
    }
}
