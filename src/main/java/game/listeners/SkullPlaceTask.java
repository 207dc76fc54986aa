/*
 * Records where the player stands, under their name, in the kit's location map and turns the block
 * one above that spot into a skull. ExplosionTask later reads the same entry and clears the same
 * block, and CooldownResetTask removes the entry.
 */
package game.listeners;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;

final class SkullPlaceTask implements Runnable
{
    private VelotrolKit kit;
	private final Player player;
    
    SkullPlaceTask(VelotrolKit kit, Player player) {
        this.kit = kit;
        this.player = player;
    }
    
    @Override
    public final void run() {
        this.kit.playerLocations.put(this.player.getName(), this.player.getLocation());
        final Location skullSpot = new Location(this.player.getWorld(), ((Location)this.kit.playerLocations.get(this.player.getName())).getX(), ((Location)this.kit.playerLocations.get(this.player.getName())).getY() + 1.0, ((Location)this.kit.playerLocations.get(this.player.getName())).getZ());
        final Block skull = skullSpot.getBlock();
        skull.setType(Material.SKULL);
    }
}
