package game.listeners;

import org.bukkit.Material;
import org.bukkit.event.player.PlayerInteractEvent;

/**
 * Turns the arena block a duellist hit, made bedrock, back into glass.
 */
final class GlassBlockTask implements Runnable {
    private final PlayerInteractEvent event;

    GlassBlockTask(PlayerInteractEvent event) {
        this.event = event;
    }

    @Override
    public final void run() {
        this.event.getClickedBlock().setType(Material.GLASS);
    }
}
