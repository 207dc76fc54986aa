// Stand-in for the Spigot 1.7.10 server, not the server: a value a plug-in attaches to an entity.
package org.bukkit.metadata;

import org.bukkit.plugin.Plugin;

public class FixedMetadataValue {
    private final Plugin owningPlugin;

    public FixedMetadataValue(Plugin owningPlugin, Object value) {
        this.owningPlugin = owningPlugin;
    }

    public Plugin getOwningPlugin() {
        return owningPlugin;
    }
}
