package game.control;

import alex.Main;

import org.bukkit.scheduler.BukkitRunnable;

/**
 * The invincibility phase's repeating protection timer; it stops itself once the phase is over.
 */
final class ProtectionTask extends BukkitRunnable {
    public final void run() {
        if (Main.gameState != TournamentState.Invencibilidade) {
            cancel();
        }
    }
}
