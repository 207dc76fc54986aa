// Stand-in for the Spigot 1.7.10 server, not the server: the potion effect types the plug-in uses.
package org.bukkit.potion;

public final class PotionEffectType {
    public static final PotionEffectType SPEED = new PotionEffectType("SPEED");
    public static final PotionEffectType SLOW = new PotionEffectType("SLOW");
    public static final PotionEffectType INCREASE_DAMAGE = new PotionEffectType("INCREASE_DAMAGE");
    public static final PotionEffectType REGENERATION = new PotionEffectType("REGENERATION");
    public static final PotionEffectType DAMAGE_RESISTANCE = new PotionEffectType("DAMAGE_RESISTANCE");
    public static final PotionEffectType POISON = new PotionEffectType("POISON");
    public static final PotionEffectType WITHER = new PotionEffectType("WITHER");

    private final String name;

    private PotionEffectType(String name) {
        this.name = name;
    }

    /**
     * Only seven types exist here, and toString gives the bare name, while Bukkit's gives the id
     * and name in brackets.
     */
    @Override
    public String toString() {
        return name;
    }
}
