// Stand-in for the Spigot 1.7.10 server, not the server: an online player.
package org.bukkit.entity;

import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.OfflinePlayer;
import org.bukkit.Sound;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.scoreboard.Scoreboard;

/**
 * Extends LivingEntity directly, not through HumanEntity as Bukkit's Player does, so these players
 * cannot be passed where a HumanEntity is wanted.
 */
public interface Player extends LivingEntity, OfflinePlayer, CommandSender, InventoryHolder {
    String getDisplayName();

    void setDisplayName(String name);

    void setPlayerListName(String name);

    void chat(String line);

    boolean performCommand(String command);

    void kickPlayer(String reason);

    @Override
    PlayerInventory getInventory();

    ItemStack getItemInHand();

    void setItemInHand(ItemStack item);

    boolean isSneaking();

    boolean isFlying();

    void setFlying(boolean flying);

    void setAllowFlight(boolean allow);

    boolean isOnGround();

    GameMode getGameMode();

    void setGameMode(GameMode mode);

    int getFoodLevel();

    void setFoodLevel(int level);

    void setSaturation(float saturation);

    void setExhaustion(float exhaustion);

    int getLevel();

    void setLevel(int level);

    void setCompassTarget(Location location);

    void setScoreboard(Scoreboard scoreboard);

    void hidePlayer(Player player);

    void showPlayer(Player player);

    void playSound(Location location, Sound sound, float volume, float pitch);

    void openInventory(Inventory inventory);

    /**
     * Returns nothing, where Bukkit returns the opened InventoryView.
     */
    void openWorkbench(Location location, boolean force);

    void openEnchanting(Location location, boolean force);

    void closeInventory();

    void updateInventory();
}
