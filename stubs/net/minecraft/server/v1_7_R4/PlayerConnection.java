// Stand-in for the Spigot 1.7.10 server, not the server: keeps the packets sent to one player.
package net.minecraft.server.v1_7_R4;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.craftbukkit.v1_7_R4.entity.CraftPlayer;
import org.spigotmc.ProtocolInjector;

public class PlayerConnection {
    public final NetworkManager networkManager = new NetworkManager();
    private final CraftPlayer player;
    private final List<Packet> packets = new ArrayList<Packet>();

    public PlayerConnection(CraftPlayer player) {
        this.player = player;
    }

    /**
     * Unlike the server, which sends the packet over the network, this stub keeps it and prints
     * titles.
     */
    public void sendPacket(Packet packet) {
        packets.add(packet);
        if (packet instanceof ProtocolInjector.PacketTitle) {
            ProtocolInjector.PacketTitle title = (ProtocolInjector.PacketTitle) packet;
            player.getServer().output(player.getName(), title.getAction().name().toLowerCase() + ": " + title.getText().getText());
        }
    }

    public List<Packet> getPackets() {
        return packets;
    }
}
