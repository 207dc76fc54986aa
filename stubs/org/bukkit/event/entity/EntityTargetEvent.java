// Stand-in for the Spigot 1.7.10 server, not the server: a mob picks a target.
package org.bukkit.event.entity;

import org.bukkit.entity.Entity;

public class EntityTargetEvent extends EntityEvent {
    private final Entity target;

    public EntityTargetEvent(Entity entity, Entity target) {
        super(entity);
        this.target = target;
    }

    public Entity getTarget() {
        return target;
    }
}
