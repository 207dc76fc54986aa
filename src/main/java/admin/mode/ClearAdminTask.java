/*
 * When run, empties the player's whole inventory first and then has them send "/admin" through
 * chat.
 */
package admin.mode;

import org.bukkit.entity.Player;

final class ClearAdminTask
        implements Runnable {

    private final Player player;

    ClearAdminTask(final Player player) {
        this.player = player;
    }

    @Override
    public final void run() {
        player.getInventory().clear();
        player.chat("/admin");
    }
}
