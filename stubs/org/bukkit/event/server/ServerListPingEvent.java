// Stand-in for the Spigot 1.7.10 server, not the server: a client asks for the server-list entry.
package org.bukkit.event.server;

import org.bukkit.event.Event;

public class ServerListPingEvent extends Event {
    private String motd;

    public ServerListPingEvent(String motd) {
        this.motd = motd;
    }

    public String getMotd() {
        return motd;
    }

    public void setMotd(String motd) {
        this.motd = motd;
    }
}
