// Stand-in for the Spigot 1.7.10 server, not the server: what the plug-in asks of the server.
package org.bukkit;

import java.util.List;

import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;
import org.bukkit.scheduler.BukkitScheduler;
import org.bukkit.scoreboard.ScoreboardManager;

public interface Server {
    Player[] getOnlinePlayers();

    Player getPlayer(String name);

    World getWorld(String name);

    List<World> getWorlds();

    int getMaxPlayers();

    int broadcastMessage(String message);

    BukkitScheduler getScheduler();

    PluginManager getPluginManager();

    ScoreboardManager getScoreboardManager();

    void shutdown();
}
