// Stand-in for the Spigot 1.7.10 server, not the server: objectives and teams, and the sidebar as a client draws it.
package org.bukkit.scoreboard;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class Scoreboard {
    private final Map<String, Objective> objectives = new LinkedHashMap<String, Objective>();
    private final Map<String, Team> teams = new LinkedHashMap<String, Team>();

    /**
     * Criteria is ignored and names get no length check, while Bukkit 1.7 caps objective names at
     * 16 characters.
     */
    public Objective registerNewObjective(String name, String criteria) {
        if (objectives.containsKey(name)) {
            throw new IllegalArgumentException("An objective of name '" + name + "' already exists");
        }
        Objective objective = new Objective(name);
        objectives.put(name, objective);
        return objective;
    }

    public Team registerNewTeam(String name) {
        if (teams.containsKey(name)) {
            throw new IllegalArgumentException("Team name '" + name + "' is already in use");
        }
        Team team = new Team(this, name);
        teams.put(name, team);
        return team;
    }

    void unregister(Team team) {
        teams.remove(team.getName());
    }

    public Set<Team> getTeams() {
        return new LinkedHashSet<Team>(teams.values());
    }

    /**
     * Returns the first registered objective marked with the slot; in Bukkit, giving a slot to one
     * objective takes it from the other.
     */
    public Objective getObjective(DisplaySlot slot) {
        for (Objective objective : objectives.values()) {
            if (objective.getDisplaySlot() == slot) {
                return objective;
            }
        }
        return null;
    }

    public void clearSlot(DisplaySlot slot) {
        Objective objective = getObjective(slot);
        if (objective != null) {
            objective.setDisplaySlot(null);
        }
    }

    public List<String> getSidebar() {
        Objective objective = getObjective(DisplaySlot.SIDEBAR);
        if (objective == null) {
            return Collections.emptyList();
        }
        List<Map.Entry<String, Integer>> scores = new ArrayList<Map.Entry<String, Integer>>(objective.getScores().entrySet());
        Collections.sort(scores, (a, b) -> b.getValue() - a.getValue());
        List<String> lines = new ArrayList<String>();
        lines.add(objective.getDisplayName());
        for (Map.Entry<String, Integer> score : scores) {
            String line = score.getKey();
            for (Team team : teams.values()) {
                if (team.hasEntry(line)) {
                    line = team.getPrefix() + line + team.getSuffix();
                }
            }
            lines.add(line);
        }
        return lines;
    }
}
