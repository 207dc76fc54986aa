/*
 * Pulls the soul sand item that the velotrol kit throws back to its rider's location and then
 * removes it, which ends the ride.
 */
package game.listeners;

import org.bukkit.entity.Item;
import org.bukkit.entity.Player;

final class ItemTeleportTask implements Runnable
{
	private final Item item;
    private final Player player;
    
    ItemTeleportTask(Item item, final Player player) {
		this.item = item;
        this.player = player;
    }
    
    @Override
    public final void run() {
        this.item.teleport(this.player.getLocation());
        this.item.teleport(this.player.getLocation());
        this.item.remove();
    }
}
