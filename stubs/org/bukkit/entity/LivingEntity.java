// Stand-in for the Spigot 1.7.10 server, not the server: a mob or a player.
package org.bukkit.entity;

import java.util.Collection;
import java.util.HashSet;

import org.bukkit.Location;
import org.bukkit.block.Block;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public interface LivingEntity extends Damageable {
    Location getEyeLocation();

    boolean addPotionEffect(PotionEffect effect);

    boolean addPotionEffect(PotionEffect effect, boolean force);

    void removePotionEffect(PotionEffectType type);

    boolean hasPotionEffect(PotionEffectType type);

    Collection<PotionEffect> getActivePotionEffects();

    Player getKiller();

    void setNoDamageTicks(int ticks);

    Block getTargetBlock(HashSet<Byte> transparent, int maxDistance);

    <T extends Entity> T launchProjectile(Class<T> projectile);
}
