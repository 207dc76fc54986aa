// Stand-in for the Spigot 1.7.10 server, not the server: entity kinds; living ones can take damage and potion effects.
package org.bukkit.entity;

public enum EntityType {
    PLAYER(true), DROPPED_ITEM(false), FIREWORK(false), LIGHTNING(false), SNOWBALL(false), WITHER_SKULL(false),
    BLAZE(true), CAVE_SPIDER(true), CREEPER(true), ENDER_DRAGON(true), ENDERMAN(true),
    GHAST(true), IRON_GOLEM(true), MAGMA_CUBE(true), SILVERFISH(true), SKELETON(true), SLIME(true), SPIDER(true),
    WITCH(true), WITHER(true), WOLF(true), ZOMBIE(true), PIG(true);

    private final boolean alive;

    EntityType(boolean alive) {
        this.alive = alive;
    }

    public boolean isAlive() {
        return alive;
    }
}
