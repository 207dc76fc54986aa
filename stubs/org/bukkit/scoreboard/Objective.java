// Stand-in for the Spigot 1.7.10 server, not the server: an objective's display and scores, keyed by entry name.
package org.bukkit.scoreboard;

import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.OfflinePlayer;

public class Objective {
    private String displayName;
    private DisplaySlot displaySlot;
    private final Map<String, Integer> scores = new LinkedHashMap<String, Integer>();

    Objective(String name) {
        this.displayName = name;
    }

    public String getDisplayName() {
        return displayName;
    }

    /**
     * No length check here; Bukkit 1.7 rejects display names over 32 characters.
     */
    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public DisplaySlot getDisplaySlot() {
        return displaySlot;
    }

    public void setDisplaySlot(DisplaySlot slot) {
        displaySlot = slot;
    }

    public Score getScore(OfflinePlayer entry) {
        return new Score(this, entry.getName());
    }

    Map<String, Integer> getScores() {
        return scores;
    }
}
