// Stand-in for the Spigot 1.7.10 server, not the server: a world's blocks, entities, time and weather.
package org.bukkit;

import java.util.List;

import org.bukkit.block.Block;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Item;
import org.bukkit.entity.LightningStrike;
import org.bukkit.inventory.ItemStack;

/**
 * Declares only part of Bukkit's World interface; getPlayers and getTime, for example, are absent
 * here.
 */
public interface World {
    String getName();

    Block getBlockAt(int x, int y, int z);

    Location getSpawnLocation();

    boolean setSpawnLocation(int x, int y, int z);

    List<Entity> getEntities();

    LightningStrike strikeLightning(Location location);

    LightningStrike strikeLightningEffect(Location location);

    boolean createExplosion(Location location, float power);

    Item dropItemNaturally(Location location, ItemStack item);

    Entity spawnEntity(Location location, EntityType type);

    void playEffect(Location location, Effect effect, int data);

    void playSound(Location location, Sound sound, float volume, float pitch);

    void setTime(long time);

    void setStorm(boolean storm);

    void setThundering(boolean thundering);
}
