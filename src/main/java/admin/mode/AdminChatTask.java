/*
 * Makes the given player run "/admin" by sending it as a chat line, for use as a scheduled
 * Runnable.
 */
package admin.mode;

import org.bukkit.entity.Player;

public final class AdminChatTask
        implements Runnable {

    private final Player player;


    public AdminChatTask(final Player player) {
        this.player = player;
    }

    @Override
    public final void run() {
        player.chat("/admin");
    }
}
