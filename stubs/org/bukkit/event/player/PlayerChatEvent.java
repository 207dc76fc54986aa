// Stand-in for the Spigot 1.7.10 server, not the server: a player says a line; the format, filled with name and message, is what everyone sees.
package org.bukkit.event.player;

import org.bukkit.entity.Player;

public class PlayerChatEvent extends PlayerEvent {
    private String message;
    private String format = "<%1$s> %2$s";

    public PlayerChatEvent(Player who, String message) {
        super(who);
        this.message = message;
    }

    public String getMessage() {
        return message;
    }

    public String getFormat() {
        return format;
    }

    public void setFormat(String format) {
        this.format = format;
    }
}
