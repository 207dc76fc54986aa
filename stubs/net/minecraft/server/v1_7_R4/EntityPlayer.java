// Stand-in for the Spigot 1.7.10 server, not the server: the server-side player with its connection.
package net.minecraft.server.v1_7_R4;

import org.bukkit.craftbukkit.v1_7_R4.entity.CraftPlayer;

public class EntityPlayer extends EntityHuman {
    public final PlayerConnection playerConnection;

    public EntityPlayer(World world, CraftPlayer player) {
        super(world, player);
        playerConnection = new PlayerConnection(player);
    }
}
