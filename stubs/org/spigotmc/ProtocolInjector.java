// Stand-in for the Spigot 1.7.10 server, not the server: the protocol hack's title packet for 1.8 clients.
package org.spigotmc;

import net.minecraft.server.v1_7_R4.IChatBaseComponent;
import net.minecraft.server.v1_7_R4.Packet;

public class ProtocolInjector {
    public static class PacketTitle implements Packet {
        public enum Action {
            TITLE, SUBTITLE
        }

        private final Action action;
        private final IChatBaseComponent text;

        public PacketTitle(Action action, IChatBaseComponent text) {
            this.action = action;
            this.text = text;
        }

        public Action getAction() {
            return action;
        }

        public IChatBaseComponent getText() {
            return text;
        }
    }
}
