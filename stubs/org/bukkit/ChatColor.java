// Stand-in for the Spigot 1.7.10 server, not the server: chat colour and format codes.
package org.bukkit;

public enum ChatColor {
    DARK_RED('4'), GRAY('7'), DARK_GRAY('8'), GREEN('a'), RED('c'), BOLD('l'), RESET('r');

    private final char code;

    ChatColor(char code) {
        this.code = code;
    }

    @Override
    public String toString() {
        return "\u00a7" + code;
    }
}
