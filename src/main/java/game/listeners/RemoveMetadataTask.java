/*
 * Clears the velotrol metadata from the thrown item, so VelotrolKit's pickup guard stops blocking
 * it.
 */
package game.listeners;

import alex.Main;

import org.bukkit.entity.Item;

final class RemoveMetadataTask implements Runnable
{
	private final Item item;
    
    RemoveMetadataTask(Item item) {
		this.item = item;
    }
    
    @Override
    public final void run() {
        this.item.removeMetadata("velotrol", Main.plugin);
    }
}
