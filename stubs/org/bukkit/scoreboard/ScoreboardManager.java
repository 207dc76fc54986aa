// Stand-in for the Spigot 1.7.10 server, not the server: hands out scoreboards; a player starts on the main one.
package org.bukkit.scoreboard;

public class ScoreboardManager {
    private final Scoreboard main = new Scoreboard();

    public Scoreboard getMainScoreboard() {
        return main;
    }

    public Scoreboard getNewScoreboard() {
        return new Scoreboard();
    }
}
