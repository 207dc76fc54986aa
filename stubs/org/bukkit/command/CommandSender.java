// Stand-in for the Spigot 1.7.10 server, not the server: who sends a command.
package org.bukkit.command;

public interface CommandSender {
    void sendMessage(String message);

    String getName();

    boolean hasPermission(String permission);
}
