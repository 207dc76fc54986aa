package support;

import java.util.List;

import org.bukkit.craftbukkit.v1_7_R4.CraftServer;
import org.bukkit.craftbukkit.v1_7_R4.entity.CraftPlayer;

/** Starts the plug-in on the stand-in server the way the server loads it: plugin.yml's main class, then onEnable. */
public final class Host {
    private Host() {
    }

    public static CraftServer start() {
        CraftServer server = new CraftServer();
        try {
            server.loadPlugin();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        return server;
    }

    /** Joins P1..Pn; P1 also gets old.Iniciar, so it can start the match, and the permissions given. */
    public static CraftPlayer[] join(CraftServer server, int count, String... firstPermissions) {
        CraftPlayer[] players = new CraftPlayer[count];
        String[] first = new String[firstPermissions.length + 1];
        first[0] = "old.Iniciar";
        System.arraycopy(firstPermissions, 0, first, 1, firstPermissions.length);
        for (int i = 0; i < count; i++) {
            players[i] = server.join("P" + (i + 1), i == 0 ? first : new String[0]);
        }
        return players;
    }

    /** The staff player's /iniciar, then the second that starts the match: the state is Invencibilidade. */
    public static void startMatch(CraftServer server, CraftPlayer staff) {
        staff.chat("/iniciar");
        server.tick(20);
    }

    /** From the match start, the 121 seconds of invincibility: the state is Andamento. */
    public static void endInvincibility(CraftServer server) {
        server.tick(121 * 20);
    }

    /** The player's sidebar as the client draws it: title first. */
    public static List<String> sidebar(CraftPlayer player) {
        return player.getScoreboard().getSidebar();
    }
}
