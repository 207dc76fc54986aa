/*
 * Removes the spawned item entity of a captured ItemSpawnEvent from the world when the scheduler
 * runs it.
 */
package game;

import org.bukkit.event.entity.ItemSpawnEvent;

final class ItemRemovalTask implements Runnable{
	private final ItemSpawnEvent itemEvent;
	
	ItemRemovalTask(final ItemSpawnEvent event){
	this.itemEvent = event;
	}
	
	@Override
	public final void run(){
		this.itemEvent.getEntity().remove();          
	}

}
