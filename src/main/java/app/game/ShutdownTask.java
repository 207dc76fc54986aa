/*
 * Stops the server, then empties the shared Main.players collection.
 */
package app.game;

import alex.Main;

import org.bukkit.Bukkit;

final class ShutdownTask implements Runnable
{
  @Override
  public final void run()
  {
    Bukkit.shutdown();
    Main.players.clear();
  }
}
