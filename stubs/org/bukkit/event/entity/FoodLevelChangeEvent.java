// Stand-in for the Spigot 1.7.10 server, not the server: a player's food level is about to change.
package org.bukkit.event.entity;

import org.bukkit.entity.Entity;

public class FoodLevelChangeEvent extends EntityEvent {
    private int level;

    public FoodLevelChangeEvent(Entity what, int level) {
        super(what);
        this.level = level;
    }

    public int getFoodLevel() {
        return level;
    }

    public void setFoodLevel(int level) {
        this.level = level;
    }
}
