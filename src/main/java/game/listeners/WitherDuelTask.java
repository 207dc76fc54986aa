package game.listeners;

import org.bukkit.entity.Player;

/**
 * Two minutes into a Gladiator duel, each duellist fires a wither skull.
 */
final class WitherDuelTask implements Runnable {
    private final Player player;
    private final Player target;

    WitherDuelTask(Player player, Player target) {
        this.player = player;
        this.target = target;
    }

    @Override
    public final void run() {
        new WitherSkullLaunchA(this.player).run();
        new WitherSkullLaunchB(this.target).run();
    }
}
