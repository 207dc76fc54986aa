// Stand-in for the Spigot 1.7.10 server, not the server: a world over a flat floor (bedrock at y 0, dirt up to y 63) with the blocks set on it, its entities, time and weather.
package org.bukkit.craftbukkit.v1_7_R4;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.Effect;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.craftbukkit.v1_7_R4.entity.CraftEntity;
import org.bukkit.craftbukkit.v1_7_R4.entity.CraftFirework;
import org.bukkit.craftbukkit.v1_7_R4.entity.CraftItem;
import org.bukkit.craftbukkit.v1_7_R4.entity.CraftLightningStrike;
import org.bukkit.craftbukkit.v1_7_R4.entity.CraftLivingEntity;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Item;
import org.bukkit.entity.LightningStrike;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.EntityDamageEvent.DamageCause;
import org.bukkit.event.entity.ItemSpawnEvent;
import org.bukkit.inventory.ItemStack;

public class CraftWorld implements World {
    public static final int FLOOR_TOP = 63;

    private final CraftServer server;
    private final String name;
    private final net.minecraft.server.v1_7_R4.World handle = new net.minecraft.server.v1_7_R4.World(this);
    private final Map<String, Material> blocks = new HashMap<String, Material>();
    private final List<CraftEntity> entities = new ArrayList<CraftEntity>();
    private final List<String> effects = new ArrayList<String>();
    private final List<Location> explosions = new ArrayList<Location>();
    private Location spawn = new Location(this, 0, FLOOR_TOP + 1, 0);
    private long time;
    private boolean storm;
    private boolean thundering;

    public CraftWorld(CraftServer server, String name) {
        this.server = server;
        this.name = name;
    }

    public net.minecraft.server.v1_7_R4.World getHandle() {
        return handle;
    }

    @Override
    public String getName() {
        return name;
    }

    public Material getType(int x, int y, int z) {
        Material set = blocks.get(x + "," + y + "," + z);
        if (set != null) {
            return set;
        }
        return y == 0 ? Material.BEDROCK : y > 0 && y <= FLOOR_TOP ? Material.DIRT : Material.AIR;
    }

    public void setType(int x, int y, int z, Material type) {
        blocks.put(x + "," + y + "," + z, type);
    }

    @Override
    public Block getBlockAt(int x, int y, int z) {
        return new Block(this, x, y, z);
    }

    @Override
    public Location getSpawnLocation() {
        return spawn.clone();
    }

    @Override
    public boolean setSpawnLocation(int x, int y, int z) {
        spawn = new Location(this, x, y, z);
        return true;
    }

    public void addEntity(CraftEntity entity) {
        entities.add(entity);
    }

    @Override
    public List<Entity> getEntities() {
        List<Entity> all = new ArrayList<Entity>();
        for (CraftEntity entity : entities) {
            if (!entity.isDead()) {
                all.add(entity);
            }
        }
        for (Player player : server.getOnlinePlayers()) {
            if (player.getWorld() == this) {
                all.add(player);
            }
        }
        return all;
    }

    public List<Entity> getNearbyEntities(Entity around, double x, double y, double z) {
        Location c = around.getLocation();
        List<Entity> near = new ArrayList<Entity>();
        for (Entity entity : getEntities()) {
            Location l = entity.getLocation();
            if (entity != around && !entity.isDead() && Math.abs(l.getX() - c.getX()) <= x
                    && Math.abs(l.getY() - c.getY()) <= y && Math.abs(l.getZ() - c.getZ()) <= z) {
                near.add(entity);
            }
        }
        return near;
    }

    @Override
    public LightningStrike strikeLightning(Location location) {
        CraftLightningStrike bolt = new CraftLightningStrike(server, location);
        addEntity(bolt);
        for (Entity entity : getEntities()) {
            if (entity instanceof LivingEntity && entity.getLocation().distance(location) <= 3.0) {
                server.applyDamage(new EntityDamageByEntityEvent(bolt, entity, DamageCause.LIGHTNING, 5.0));
            }
        }
        return bolt;
    }

    @Override
    public LightningStrike strikeLightningEffect(Location location) {
        CraftLightningStrike bolt = new CraftLightningStrike(server, location);
        addEntity(bolt);
        return bolt;
    }

    @Override
    public boolean createExplosion(Location location, float power) {
        explosions.add(location.clone());
        // This stub breaks no blocks, and its damage falls off in a straight line, power * 2 minus
        // distance, so power 4 at 3 blocks deals 5.0. The server also breaks blocks and weighs the
        // damage by how exposed each entity is.
        for (Entity entity : getEntities()) {
            double distance = entity.getLocation().distance(location);
            if (entity instanceof LivingEntity && distance <= power * 2.0) {
                server.applyDamage(new EntityDamageEvent(entity, DamageCause.BLOCK_EXPLOSION, power * 2.0 - distance));
            }
        }
        return true;
    }

    public List<Location> getExplosions() {
        return explosions;
    }

    @Override
    public Item dropItemNaturally(Location location, ItemStack item) {
        return spawnItem(new CraftItem(server, location, item));
    }

    public Item spawnItem(CraftItem item) {
        if (server.callEvent(new ItemSpawnEvent(item)).isCancelled()) {
            item.remove();
        } else {
            addEntity(item);
        }
        return item;
    }

    @Override
    public Entity spawnEntity(Location location, EntityType type) {
        CraftEntity entity = type == EntityType.FIREWORK ? new CraftFirework(server, location)
                : type.isAlive() ? new CraftLivingEntity(server, type, location) : new CraftEntity(server, type, location);
        addEntity(entity);
        return entity;
    }

    @Override
    public void playEffect(Location location, Effect effect, int data) {
        // This stub only records a line in the effects list (the same happens for sounds) and
        // nothing reaches any player; the server sends the effect to players nearby.
        effects.add(effect + " at " + location);
    }

    @Override
    public void playSound(Location location, Sound sound, float volume, float pitch) {
        effects.add(sound + " at " + location);
    }

    public List<String> getEffects() {
        return effects;
    }

    public long getTime() {
        return time;
    }

    @Override
    public void setTime(long time) {
        // This stub stores the value as given. The server moves the clock forward to that time of
        // day instead, so a time earlier than the current one rolls over into the next day. For
        // example, if the full time is 18000 and the time is set to 1000, the clock becomes 25000.
        this.time = time;
    }

    public boolean hasStorm() {
        return storm;
    }

    @Override
    public void setStorm(boolean storm) {
        this.storm = storm;
    }

    public boolean isThundering() {
        return thundering;
    }

    @Override
    public void setThundering(boolean thundering) {
        this.thundering = thundering;
    }

    public void tick() {
        for (CraftEntity entity : new ArrayList<CraftEntity>(entities)) {
            entity.tick();
        }
    }
}
