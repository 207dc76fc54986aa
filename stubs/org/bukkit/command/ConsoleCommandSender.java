// Stand-in for the Spigot 1.7.10 server, not the server: the server console as a command sender; what it is sent goes to the server log.
package org.bukkit.command;

import org.bukkit.craftbukkit.v1_7_R4.CraftServer;

public class ConsoleCommandSender implements CommandSender {
    private final CraftServer server;

    public ConsoleCommandSender(CraftServer server) {
        this.server = server;
    }

    @Override
    public void sendMessage(String message) {
        server.log(message);
    }

    @Override
    public String getName() {
        return "CONSOLE";
    }

    @Override
    public boolean hasPermission(String permission) {
        return true;
    }
}
