package alex;

import admin.mode.AdminModeCommand;
import admin.mode.KitCommand;
import admin.mode.StartCommand;
import admin.mode.TagCommand;
import admin.mode.TempoCommand;
import app.forcefield.SpawnBorderListener;
import app.game.MatchListener;
import game.CompassTracker;
import game.DeathListener;
import game.GameEventListener;
import game.LobbyListener;
import game.MobKillListener;
import game.ProtectionListener;
import game.control.TournamentStarter;
import game.control.TournamentState;
import game.listeners.*;

import java.util.ArrayList;

import org.bukkit.event.Listener;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * The plug-in: the shared game state, the chat prefixes and the name lists every part reads.
 */
public final class Main extends JavaPlugin {
    public static Main plugin;
    public static TournamentState gameState;

    public static String prefix = "§6§lOldHG ";
    public static String messagePrefix = "§6§lOldHG";
    public static String serverName = "§6§lOldHG";

    // Each countdown task decrements before it announces, so one more than the first announced second.
    public static int countdownSeconds = 301;
    public static int invincibilitySeconds = 121;
    public static int elapsedSeconds = 0;

    /** Names of the players still in the tournament. */
    public static ArrayList<String> players = new ArrayList<String>();
    /** Names of the spectators. */
    public static ArrayList<String> spectators = new ArrayList<String>();
    public static ArrayList<String> eliminatedPlayers = new ArrayList<String>();

    @Override
    public void onEnable() {
        plugin = this;
        AdminModeCommand admin = new AdminModeCommand();
        // ProtectionListener first, so a later refusal (the 128Y limit) wins over its uncancel.
        // ArenaListener before DeathListener, so a duel lost by a death ends as a win before the
        // loser's kick ends it as a logout.
        Listener[] listeners = { new ProtectionListener(), admin, new MatchListener(), new SpawnBorderListener(), new CompassTracker(),
                new ArenaListener(), new DeathListener(), new GameEventListener(), new LobbyListener(), new MobKillListener(),
                new CrafterListener(), new FiremanListener(),
                new FishingListener(), new HulkPassengerListener(), new KangarooListener(), new LumberjackListener(),
                new MonkSwapListener(), new NinjaTeleportListener(), new PhantomKit(), new PoseidonListener(),
                new SnailListener(), new SpecialistListener(), new StomperListener(), new ThorListener(),
                new TowerKit(), new TurtleKit(), new VelotrolKit(), new ViperKit(), new VulcanosListener(),
                new WormListener() };
        PluginManager manager = getServer().getPluginManager();
        for (Listener listener : listeners) {
            manager.registerEvents(listener, this);
        }
        getCommand("admin").setExecutor(admin);
        getCommand("kit").setExecutor(new KitCommand());
        getCommand("tag").setExecutor(new TagCommand());
        getCommand("tempo").setExecutor(new TempoCommand());
        getCommand("iniciar").setExecutor(new StartCommand());
        TournamentStarter.startCountdown();
    }
}
