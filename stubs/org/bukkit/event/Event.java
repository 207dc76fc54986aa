// Stand-in for the Spigot 1.7.10 server, not the server: the base of every event; the cancel flag is read only for the events the server lets a plug-in cancel.
package org.bukkit.event;

public abstract class Event {
    private boolean cancelled;

    public boolean isCancelled() {
        return cancelled;
    }

    public void setCancelled(boolean cancel) {
        cancelled = cancel;
    }

    public String getEventName() {
        return getClass().getSimpleName();
    }
}
