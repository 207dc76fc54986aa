// Stand-in for the Spigot 1.7.10 server, not the server: a packet sent to a client.
package net.minecraft.server.v1_7_R4;

public interface Packet {
}
