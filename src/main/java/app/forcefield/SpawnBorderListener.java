/*
 * On every player move, forces the world spawn to 0,120,0. When that call reports success, it sets
 * fire to and damages players listed in Main.players who stand outside the 500-block square, then
 * schedules the idle task.
 */
package app.forcefield;

import alex.Main;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerMoveEvent;

public final class SpawnBorderListener implements Listener {
  // Resets the world spawn to 0,120,0 and burns listed players 500 or more blocks away from it.
  @EventHandler
  private static void onPlayerMove(final PlayerMoveEvent event)
  {
    final Player player = event.getPlayer();
    final Location loc = player.getLocation();
    final World world = player.getWorld();
    if (world.getSpawnLocation().getWorld().setSpawnLocation(0, 120, 0))
    {
      // Adds the spawn block coordinates to the player's; with spawn at 0,0, a player at X 520, Z
      // 10 fails the X test and is not spared.
      if ((Math.abs(loc.getBlockX() + world.getSpawnLocation().getBlockX()) < 500) && (Math.abs(loc.getBlockZ() + world.getSpawnLocation().getBlockZ()) < 500)) {
        return;
      }
      if (Main.players.contains(player.getName()))
      {
        player.setFireTicks(500);
        player.damage(8.5D);
        Bukkit.getServer().getScheduler().scheduleSyncDelayedTask(Main.plugin, new ForcefieldIdleTask(), 80L);
      }
    }
  }
}
