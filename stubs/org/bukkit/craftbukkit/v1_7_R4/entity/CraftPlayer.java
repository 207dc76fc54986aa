// Stand-in for the Spigot 1.7.10 server, not the server: the stand-in's player: what a client would hold and show, and what the server keeps for it.
package org.bukkit.craftbukkit.v1_7_R4.entity;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.minecraft.server.v1_7_R4.EntityPlayer;

import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.craftbukkit.v1_7_R4.CraftServer;
import org.bukkit.craftbukkit.v1_7_R4.CraftWorld;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.scoreboard.Scoreboard;

/**
 * Server-side effects a client would see (sounds, inventories, exhaustion, kicks) are only
 * recorded in fields here or dropped, not sent to a client.
 */
public class CraftPlayer extends CraftLivingEntity implements Player {
    private final String name;
    private final Set<String> permissions = new HashSet<String>();
    private final EntityPlayer handle;
    private final PlayerInventory inventory = new PlayerInventory(this);
    private final List<String> messages = new ArrayList<String>();
    private final List<Sound> sounds = new ArrayList<Sound>();
    private final Set<String> hiddenPlayers = new HashSet<String>();
    private String displayName;
    private String listName;
    private GameMode gameMode = GameMode.SURVIVAL;
    private int foodLevel = 20;
    private float saturation = 5.0F;
    private int level;
    private boolean flying;
    private boolean allowFlight;
    private boolean sneaking;
    private Location compassTarget;
    private Scoreboard scoreboard;
    private Inventory openInventory;
    private ItemStack itemOnCursor;
    private String kickReason;
    private boolean online = true;

    public CraftPlayer(CraftServer server, String name, Location location, String... granted) {
        super(server, EntityType.PLAYER, location);
        this.name = name;
        this.displayName = name;
        this.listName = name;
        for (String permission : granted) {
            permissions.add(permission.toLowerCase());
        }
        handle = new EntityPlayer(((CraftWorld) location.getWorld()).getHandle(), this);
        compassTarget = location.getWorld().getSpawnLocation();
        scoreboard = server.getScoreboardManager().getMainScoreboard();
        teleport(location);
    }

    public EntityPlayer getHandle() {
        return handle;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public Player getPlayer() {
        return online ? this : null;
    }

    public void setOnline(boolean online) {
        this.online = online;
    }

    @Override
    public String getDisplayName() {
        return displayName;
    }

    @Override
    public void setDisplayName(String name) {
        displayName = name;
    }

    public String getPlayerListName() {
        return listName;
    }

    @Override
    public void setPlayerListName(String name) {
        listName = name;
    }

    @Override
    public boolean hasPermission(String permission) {
        // Only names granted at construction count, matched case-insensitively; Bukkit also
        // applies permission defaults declared by plugins and op status.
        return permissions.contains(permission.toLowerCase());
    }

    @Override
    public void sendMessage(String message) {
        messages.add(message);
        server.output(name, message);
    }

    public List<String> getMessages() {
        return messages;
    }

    @Override
    public void chat(String line) {
        server.chat(this, line);
    }

    @Override
    public boolean performCommand(String command) {
        return server.dispatchCommand(this, command);
    }

    @Override
    public void kickPlayer(String reason) {
        if (!online) {
            return;
        }
        kickReason = reason;
        server.output(name, "kicked: " + reason);
        server.disconnect(this, "\u00a7e" + name + " left the game.");
    }

    public String getKickReason() {
        return kickReason;
    }

    @Override
    public PlayerInventory getInventory() {
        return inventory;
    }

    @Override
    public ItemStack getItemInHand() {
        return inventory.getItemInHand();
    }

    @Override
    public void setItemInHand(ItemStack item) {
        inventory.setItemInHand(item);
    }

    public ItemStack getItemOnCursor() {
        return itemOnCursor;
    }

    public void setItemOnCursor(ItemStack item) {
        itemOnCursor = item;
    }

    @Override
    public boolean teleport(Location destination) {
        super.teleport(destination);
        handle.locX = location.getX();
        handle.locY = location.getY();
        handle.locZ = location.getZ();
        // isOnGround changes only here, from whether the block just below the feet is not air; on
        // the server it follows the player's movement.
        handle.onGround = location.clone().add(0.0, -0.01, 0.0).getBlock().getType() != Material.AIR;
        return true;
    }

    @Override
    public boolean isOnGround() {
        return handle.onGround;
    }

    @Override
    public boolean isSneaking() {
        return sneaking;
    }

    public void setSneaking(boolean sneak) {
        sneaking = sneak;
    }

    @Override
    public boolean isFlying() {
        return flying;
    }

    @Override
    public void setFlying(boolean value) {
        // Accepts true even when flight is not allowed, unlike CraftBukkit, which throws
        // IllegalArgumentException then.
        flying = value;
    }

    public boolean getAllowFlight() {
        return allowFlight;
    }

    @Override
    public void setAllowFlight(boolean allow) {
        // Turning flight off leaves flying unchanged here; CraftBukkit also stops a flying player.
        allowFlight = allow;
    }

    @Override
    public GameMode getGameMode() {
        return gameMode;
    }

    @Override
    public void setGameMode(GameMode mode) {
        gameMode = mode;
    }

    @Override
    public int getFoodLevel() {
        return foodLevel;
    }

    @Override
    public void setFoodLevel(int value) {
        foodLevel = value;
    }

    public float getSaturation() {
        return saturation;
    }

    @Override
    public void setSaturation(float value) {
        saturation = value;
    }

    @Override
    public void setExhaustion(float value) {
    }

    @Override
    public int getLevel() {
        return level;
    }

    @Override
    public void setLevel(int value) {
        level = value;
    }

    public Location getCompassTarget() {
        return compassTarget.clone();
    }

    @Override
    public void setCompassTarget(Location location) {
        compassTarget = location.clone();
    }

    public Scoreboard getScoreboard() {
        return scoreboard;
    }

    @Override
    public void setScoreboard(Scoreboard board) {
        scoreboard = board;
    }

    @Override
    public void hidePlayer(Player player) {
        if (player != this) {
            hiddenPlayers.add(player.getName());
        }
    }

    @Override
    public void showPlayer(Player player) {
        hiddenPlayers.remove(player.getName());
    }

    public boolean canSee(Player player) {
        return !hiddenPlayers.contains(player.getName());
    }

    @Override
    public void playSound(Location location, Sound sound, float volume, float pitch) {
        // Only the sound is recorded; location, volume and pitch are ignored, where the server
        // sends it to the client.
        sounds.add(sound);
    }

    public List<Sound> getSounds() {
        return sounds;
    }

    public Inventory getOpenInventory() {
        return openInventory;
    }

    @Override
    public void openInventory(Inventory inventory) {
        openInventory = inventory;
    }

    @Override
    public void openWorkbench(Location location, boolean force) {
        // Location and force are ignored and nothing is returned; CraftBukkit returns the opened
        // view and, with force false, opens nothing unless a workbench stands at the location.
        openInventory = new Inventory(this, 10, "Crafting");
    }

    @Override
    public void openEnchanting(Location location, boolean force) {
        // Location and force are ignored, as in openWorkbench.
        openInventory = new Inventory(this, 1, "Enchant");
    }

    @Override
    public void closeInventory() {
        openInventory = null;
    }

    @Override
    public void updateInventory() {
    }

    @Override
    protected void die() {
        server.playerDied(this);
    }

    public void respawned() {
        setHealth(20.0);
        foodLevel = 20;
        saturation = 5.0F;
        setFireTicks(0);
        setFallDistance(0.0F);
        setKiller(null);
        clearEffects();
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof CraftPlayer && ((CraftPlayer) o).name.equalsIgnoreCase(name);
    }

    @Override
    public int hashCode() {
        return name.toLowerCase().hashCode();
    }

    @Override
    public String toString() {
        return "CraftPlayer{name=" + name + "}";
    }
}
