// Stand-in for the Spigot 1.7.10 server, not the server: a team's entries with the prefix and suffix drawn around them.
package org.bukkit.scoreboard;

import java.util.LinkedHashSet;
import java.util.Set;

import org.bukkit.OfflinePlayer;

public class Team {
    private final Scoreboard board;
    private final String name;
    private String prefix = "";
    private String suffix = "";
    private final Set<String> entries = new LinkedHashSet<String>();

    Team(Scoreboard board, String name) {
        this.board = board;
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public String getPrefix() {
        return prefix;
    }

    public void setPrefix(String prefix) {
        this.prefix = prefix;
    }

    public String getSuffix() {
        return suffix;
    }

    public void setSuffix(String suffix) {
        this.suffix = suffix;
    }

    /**
     * The entry stays in any other team too; Bukkit moves a player out of their old team on the
     * same board.
     */
    public void addPlayer(OfflinePlayer player) {
        entries.add(player.getName());
    }

    public boolean hasEntry(String entry) {
        return entries.contains(entry);
    }

    public void unregister() {
        board.unregister(this);
    }
}
