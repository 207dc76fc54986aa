// Stand-in for the Spigot 1.7.10 server, not the server: a command's name and usage.
package org.bukkit.command;

public class Command {
    private final String name;
    private final String usage;

    protected Command(String name, String usage) {
        this.name = name;
        this.usage = usage;
    }

    public String getName() {
        return name;
    }

    public String getUsage() {
        return usage;
    }
}
