/*
 * A delayed reset for one player: runs PlayerSetup.setupPlayer, records the name in the owning
 * MatchListener's kitPlayers, then removes every active potion effect by type.
 */
package app.game;

import org.bukkit.entity.Player;
import org.bukkit.potion.PotionEffect;

final class PlayerResetTask implements Runnable
{
  private MatchListener owner;
  private final Player player;
  
  PlayerResetTask(MatchListener matchlistener, Player p)
  {
    this.owner = matchlistener;
    this.player = p;
  }
  
  @Override
  public final void run()
  {
    PlayerSetup.setupPlayer(this.player);
    this.owner.kitPlayers.add(this.player.getName());
    for (PotionEffect effect : this.player.getActivePotionEffects())
    {
      this.player.removePotionEffect(effect.getType());
    }
  }
}
