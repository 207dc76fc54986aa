// Stand-in for the Spigot 1.7.10 server, not the server: a client's connection; version 47 is a 1.8 client.
package net.minecraft.server.v1_7_R4;

public class NetworkManager {
    private int version = 47;

    public int getVersion() {
        return version;
    }

    public void setVersion(int version) {
        this.version = version;
    }
}
