/*
 * Sets off the velotrol blast at the spot SkullPlaceTask saved under the player's name. It then
 * clears the block one above that spot, which is where the skull was placed.
 */
package game.listeners;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;

final class ExplosionTask implements Runnable
{
    private VelotrolKit kit;
	private final Player player;
    
    ExplosionTask(VelotrolKit kit, Player player) {
        this.kit = kit;
        this.player = player;
    }
    
    @Override
    public final void run() {
        // This reads the entry SkullPlaceTask writes. VelotrolKit runs that task at 30 ticks and
        // this one at 60, so the entry exists by now.
        final Location spot = (Location)this.kit.playerLocations.get(this.player.getName());
        this.player.getWorld().createExplosion(spot, 5.0f);
        final Location skullSpot = new Location(this.player.getWorld(), ((Location)this.kit.playerLocations.get(this.player.getName())).getX(), ((Location)this.kit.playerLocations.get(this.player.getName())).getY() + 1.0, ((Location)this.kit.playerLocations.get(this.player.getName())).getZ());
        final Block skull = skullSpot.getBlock();
        skull.setType(Material.AIR);
    }
}
