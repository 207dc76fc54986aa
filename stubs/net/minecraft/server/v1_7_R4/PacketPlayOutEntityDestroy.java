// Stand-in for the Spigot 1.7.10 server, not the server: tells a client to forget entities.
package net.minecraft.server.v1_7_R4;

public class PacketPlayOutEntityDestroy implements Packet {
    public PacketPlayOutEntityDestroy(int... ids) {
    }
}
