// Stand-in for the Spigot 1.7.10 server, not the server: a living entity's health, potion effects and killer.
package org.bukkit.craftbukkit.v1_7_R4.entity;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.craftbukkit.v1_7_R4.CraftServer;
import org.bukkit.craftbukkit.v1_7_R4.CraftWorld;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.entity.Snowball;
import org.bukkit.event.entity.EntityDamageEvent.DamageCause;
import org.bukkit.event.entity.EntityDeathEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;
import org.bukkit.util.Vector;

public class CraftLivingEntity extends CraftEntity implements LivingEntity {
    private double health = 20.0;
    private final Map<PotionEffectType, PotionEffect> effects = new LinkedHashMap<PotionEffectType, PotionEffect>();
    private Player killer;
    private int noDamageTicks;

    public CraftLivingEntity(CraftServer server, EntityType type, Location location) {
        super(server, type, location);
    }

    @Override
    public double getHealth() {
        return health;
    }

    @Override
    public void setHealth(double value) {
        boolean wasAlive = health > 0;
        // A negative value is clamped to zero and values above 20 are kept, unlike CraftBukkit,
        // which throws IllegalArgumentException for health below zero or above the maximum.
        health = Math.max(0.0, value);
        if (wasAlive && health == 0.0) {
            die();
        }
    }

    @Override
    public void damage(double amount) {
        server.damage(this, DamageCause.CUSTOM, amount);
    }

    protected void die() {
        remove();
        server.callEvent(new EntityDeathEvent(this, new ArrayList<ItemStack>()));
    }

    @Override
    public boolean isDead() {
        return health <= 0 || super.isDead();
    }

    @Override
    public Player getKiller() {
        return killer;
    }

    public void setKiller(Player killer) {
        this.killer = killer;
    }

    public int getNoDamageTicks() {
        return noDamageTicks;
    }

    @Override
    public void setNoDamageTicks(int ticks) {
        noDamageTicks = ticks;
    }

    @Override
    public Location getEyeLocation() {
        // Every kind of entity gets the same eye height of 1.62 here, where the server uses each
        // entity's own eye height.
        return getLocation().add(0.0, 1.62, 0.0);
    }

    @Override
    public boolean addPotionEffect(PotionEffect effect) {
        return addPotionEffect(effect, false);
    }

    @Override
    public boolean addPotionEffect(PotionEffect effect, boolean force) {
        if (effects.containsKey(effect.getType()) && !force) {
            return false;
        }
        effects.put(effect.getType(), effect);
        return true;
    }

    @Override
    public void removePotionEffect(PotionEffectType type) {
        effects.remove(type);
    }

    @Override
    public boolean hasPotionEffect(PotionEffectType type) {
        return effects.containsKey(type);
    }

    @Override
    public Collection<PotionEffect> getActivePotionEffects() {
        return new ArrayList<PotionEffect>(effects.values());
    }

    /**
     * The transparent set is ignored: only air lets the ray pass, tested every 0.25 blocks,
     * whereas Bukkit treats the given block ids as see-through and only air when the set is null.
     */
    @Override
    public Block getTargetBlock(HashSet<Byte> transparent, int maxDistance) {
        Location eye = getEyeLocation();
        Vector direction = eye.getDirection();
        Block block = eye.getBlock();
        for (double d = 0.0; d <= maxDistance; d += 0.25) {
            block = eye.clone().add(direction.getX() * d, direction.getY() * d, direction.getZ() * d).getBlock();
            if (block.getType() != Material.AIR) {
                break;
            }
        }
        return block;
    }

    @Override
    public <T extends Entity> T launchProjectile(Class<T> projectile) {
        Location eye = getEyeLocation();
        // Any class other than Snowball gets a wither skull, so asking for another kind fails in
        // the cast below; CraftBukkit builds the requested projectile.
        CraftEntity launched = projectile == Snowball.class ? new CraftSnowball(server, eye) : new CraftWitherSkull(server, eye);
        launched.setVelocity(eye.getDirection());
        ((CraftWorld) getWorld()).addEntity(launched);
        return projectile.cast(launched);
    }

    @Override
    public void tick() {
        super.tick();
        if (noDamageTicks > 0) {
            noDamageTicks--;
        }
        for (Iterator<Map.Entry<PotionEffectType, PotionEffect>> it = effects.entrySet().iterator(); it.hasNext();) {
            Map.Entry<PotionEffectType, PotionEffect> entry = it.next();
            PotionEffect effect = entry.getValue();
            if (effect.getDuration() <= 1) {
                it.remove();
            } else {
                entry.setValue(new PotionEffect(effect.getType(), effect.getDuration() - 1, effect.getAmplifier()));
            }
        }
    }

    protected void clearEffects() {
        effects.clear();
    }
}
