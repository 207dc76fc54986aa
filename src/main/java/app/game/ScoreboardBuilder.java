/*
 * Builds a sidebar from ordered text lines. The titled constructor replaces the one shared static
 * board, addLine collects unique texts in order, and build registers the objective, splits long
 * lines across teams and sets their scores. setScoreboardFor shows that shared board, so it
 * reflects the builder constructed last. build should run once per builder, because a second call
 * registers the same objective name again on the same board.
 */
package app.game;

import com.google.common.base.Preconditions;
import com.google.common.base.Splitter;
import com.google.common.collect.Lists;
import com.google.common.collect.Maps;

import java.util.AbstractMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.scoreboard.DisplaySlot;
import org.bukkit.scoreboard.Objective;
import org.bukkit.scoreboard.Scoreboard;
import org.bukkit.scoreboard.Team;

public final class ScoreboardBuilder
{
  private static  Scoreboard scoreboard = null;
  private String title;
  /**
   * Maps line text to score; the keys are unique and the values stay null, so build numbers lines
   * by their order.
   */
  private Map lines;
  private List teams;
  
  public ScoreboardBuilder(String title)
  {
    scoreboard = Bukkit.getScoreboardManager().getNewScoreboard();
    this.title = title;
    this.lines = Maps.newLinkedHashMap();
    this.teams = Lists.newArrayList();
  }

  private void addSpacerLine()
  {
    addLine("§0");
  }
  
  public final void addLine(String lineName)
  {
    // Rejects texts of 48 characters or more. Duplicates get §r appended until unique, so a second
    // "§0" becomes "§0§r".
    Preconditions.checkArgument(lineName.length() < 48, "Voce So Pode Ter 48 Caracteristicas Na ScoreBoard");
    String uniqueLineName = lineName;
    while (this.lines.containsKey(uniqueLineName)) {
      uniqueLineName = uniqueLineName + "§r";
    }
    // Appending can push a key past 48 characters, in which case it is cut to its first 47.
    if (uniqueLineName.length() > 48) {
      uniqueLineName = uniqueLineName.substring(0, 47);
    }
    this.lines.put(uniqueLineName, null);
  }

  private void addRawLine(String lineName)
  {
    Preconditions.checkArgument(lineName.length() < 48, "Voce So Pode Ter 48 Caracteristicas Na ScoreBoard");
    String uniqueLineName = lineName;
    while (this.lines.containsKey(uniqueLineName)) {
      uniqueLineName = uniqueLineName + "§r";
    }
    if (uniqueLineName.length() > 48) {
      uniqueLineName = uniqueLineName.substring(0, 47);
    }
    this.lines.put(uniqueLineName, null);
  }

  private String makeUniqueLine(String value)
  {
    while (this.lines.containsKey(value)) {
      value = value + "§r";
    }
    if (value.length() > 48) {
      value = value.substring(0, 47);
    }
    return value;
  }

  // Lines longer than 16 characters are split into a team prefix, the entry name and a team suffix.
  private Map.Entry splitLine(String value)
  {
    if (value.length() <= 16) {
      return new AbstractMap.SimpleEntry(null, value);
    }

    Team team = registerNewTeam("text-" + scoreboard.getTeams().size());
    Iterator iterator = Splitter.fixedLength(16).split(value).iterator();

    team.setPrefix((String)iterator.next());
    String result = (String)iterator.next();
    if (value.length() > 32) {
      team.setSuffix((String)iterator.next());
    }
    this.teams.add(team);
    return new AbstractMap.SimpleEntry(team, result);
  }

  public final void build()
  {
    // Objective names are capped at 16 characters: a longer title keeps only its first 15 as the
    // name, while the full title stays the display name.
    Objective objective = scoreboard.registerNewObjective(this.title.length() > 16 ? this.title.substring(0, 15) : this.title, "dummy");
    objective.setDisplayName(this.title);
    objective.setDisplaySlot(DisplaySlot.SIDEBAR);
    // Scores count down from the line count, so the first added line gets the highest score and
    // sits at the top; three lines score 3, 2, 1.
    int scoreUp = this.lines.size();

    for (Map.Entry entry : (Set<Map.Entry>) this.lines.entrySet())
    {
      String value = (String)entry.getKey();
      Map.Entry result;
      if (value.length() <= 16) {
        result = new AbstractMap.SimpleEntry(null, value);
      } else {
        Team team = scoreboard.registerNewTeam("text-" + scoreboard.getTeams().size());
        // A 40-character line becomes a 16-character prefix, a 16-character entry name and an
        // 8-character suffix. A 20-character line has no suffix and a 4-character name.
        Iterator iterator = Splitter.fixedLength(16).split(value).iterator();

        team.setPrefix((String)iterator.next());
        String localResult = (String)iterator.next();
        if (value.length() > 32) {
          team.setSuffix((String)iterator.next());
        }
        this.teams.add(team);
        result = new AbstractMap.SimpleEntry(team, localResult);
      }
      int score = entry.getValue() != null ? ((Integer)entry.getValue()).intValue() : scoreUp;

      // The fake player's name is the middle chunk, and team membership wraps it with the prefix
      // and suffix.
      FakeOfflinePlayer oPlayer = new FakeOfflinePlayer(result);
      if (result.getKey() != null) {
        ((Team)result.getKey()).addPlayer(oPlayer);
      }
      objective.getScore(oPlayer).setScore(score);
      scoreUp--;
    }
  }

  private static Team registerNewTeam(String string)
  {
    return scoreboard.registerNewTeam(string);
  }

  private static Scoreboard getScoreboard()
  {
    return scoreboard;
  }
  
  public static void setScoreboardFor(Player... p)
  {
    for (Player player : p)
    {
      player.setScoreboard(scoreboard);
    }
  }

  /**
   * Leaves lines and teams null and keeps the current shared board, so addLine, build and reset
   * need the titled constructor.
   */
  public ScoreboardBuilder() {}
  
  private void reset()
  {
    this.title = null;
    this.lines.clear();
    for (Team team : (List<Team>) this.teams)
    {
      team.unregister();
    }
    this.teams.clear();
  }
  
  public static String formatDuration(int seconds)
  {
    // Exactly 60 stays "60s"; 125 becomes "2m 5s".
    if (seconds > 60)
    {
      int minutes = seconds / 60;
      seconds -= minutes * 60;
      return minutes + "m " + seconds + "s";
    }
    return seconds + "s";
  }
}
