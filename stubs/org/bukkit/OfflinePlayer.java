// Stand-in for the Spigot 1.7.10 server, not the server: a player known by name; FakeOfflinePlayer implements it.
package org.bukkit;

import org.bukkit.entity.Player;

public interface OfflinePlayer {
    String getName();

    Player getPlayer();
}
