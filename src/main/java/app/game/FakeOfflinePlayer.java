/*
 * A minimal OfflinePlayer that the scoreboard builder uses as a score entry. Its name is the value
 * of the given map entry, which is the visible middle chunk of a sidebar line; the entry's key is
 * ignored here. Every other method returns false, null or zero, or does nothing.
 */
package app.game;

import java.util.Map;
import java.util.UUID;

import org.bukkit.Location;
import org.bukkit.OfflinePlayer;
import org.bukkit.entity.Player;

final class FakeOfflinePlayer implements OfflinePlayer
{
  private final Map.Entry entry;
  
  FakeOfflinePlayer(Map.Entry entry)
  {
    this.entry = entry;
  }
  
  public final boolean isOnline()
  {
    return false;
  }
  
  public final String getName()
  {
    // ScoreboardBuilder.build always stores a String chunk as the value, so this cast holds for
    // its entries.
    return (String)this.entry.getValue();
  }
  
  public final boolean isBanned()
  {
    return false;
  }
  
  public final void setBanned(boolean banned) {}
  
  public final boolean isWhitelisted()
  {
    return false;
  }
  
  public final void setWhitelisted(boolean value) {}
  
  public final Player getPlayer()
  {
    return null;
  }
  
  public final boolean isOp()
  {
    return false;
  }
  
  public final void setOp(boolean value) {}
  
  public final Map serialize()
  {
    return null;
  }
  
  public final boolean hasPlayedBefore()
  {
    return false;
  }

  public final Location getBedSpawnLocation()
  {
    return null;
  }

  public final UUID getUniqueId()
  {
    return null;
  }
  
  public final long getFirstPlayed()
  {
    return 0L;
  }
  
  public final long getLastPlayed()
  {
    return 0L;
  }
}
