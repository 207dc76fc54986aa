/*
 * Clears a player's whole inventory and then makes that player send /admin as chat, as one
 * Runnable step.
 */
package admin.mode;

import org.bukkit.entity.Player;

final class ResetInventoryTask implements Runnable {
   private final Player player;

   ResetInventoryTask(Player player) {
      this.player = player;
   }

   @Override
   public final void run() {
      this.player.getInventory().clear();
      this.player.chat("/admin");
   }
}
