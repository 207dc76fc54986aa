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

    /** The player's sidebar as the client draws it: title first. */
    public static List<String> sidebar(CraftPlayer player) {
        return player.getScoreboard().getSidebar();
    }
}
