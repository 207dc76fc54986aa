// Stand-in for the Spigot 1.7.10 server, not the server: the host: loads the plug-in from plugin.yml, keeps the players and the world, and offers the host's actions (join, chat, click, hit, die, tick ...) that the console and the tests call.
package org.bukkit.craftbukkit.v1_7_R4;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.craftbukkit.v1_7_R4.entity.CraftItem;
import org.bukkit.craftbukkit.v1_7_R4.entity.CraftLivingEntity;
import org.bukkit.craftbukkit.v1_7_R4.entity.CraftPlayer;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Item;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockDamageEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.block.BlockSpreadEvent;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.EntityDamageEvent.DamageCause;
import org.bukkit.event.entity.EntityTargetEvent;
import org.bukkit.event.entity.FoodLevelChangeEvent;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerChatEvent;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.event.player.PlayerFishEvent;
import org.bukkit.event.player.PlayerInteractEntityEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.player.PlayerPickupItemEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.event.player.PlayerRespawnEvent;
import org.bukkit.event.player.PlayerToggleSneakEvent;
import org.bukkit.event.server.ServerListPingEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.bukkit.scoreboard.ScoreboardManager;
import org.yaml.snakeyaml.Yaml;

public class CraftServer implements Server {
    private final Map<String, CraftPlayer> players = new LinkedHashMap<String, CraftPlayer>();
    private final Map<String, CraftPlayer> leftPlayers = new LinkedHashMap<String, CraftPlayer>();
    private final CraftWorld world = new CraftWorld(this, "world");
    private final BukkitScheduler scheduler = new BukkitScheduler(this);
    private final PluginManager pluginManager = new PluginManager(this);
    private final ScoreboardManager scoreboardManager = new ScoreboardManager();
    private final Map<String, PluginCommand> commands = new LinkedHashMap<String, PluginCommand>();
    private final ConsoleCommandSender console = new ConsoleCommandSender(this);
    private final List<String> log = new ArrayList<String>();
    private Consumer<String> output;
    private JavaPlugin plugin;
    private boolean stopped;

    public CraftServer() {
        Bukkit.setServer(this);
    }

    public void setOutput(Consumer<String> sink) {
        output = sink;
    }

    public void output(String who, String text) {
        if (output != null) {
            output.accept(who + "> " + text);
        }
    }

    public void log(String line) {
        log.add(line);
        output("console", line);
    }

    public List<String> getLog() {
        return log;
    }

    public static String describe(Throwable t) {
        StackTraceElement[] at = t.getStackTrace();
        return t + (at.length > 0 ? " at " + at[0] : "");
    }

    @SuppressWarnings("unchecked")
    public JavaPlugin loadPlugin() throws ReflectiveOperationException {
        Map<String, Object> description;
        try (InputStream in = getClass().getClassLoader().getResourceAsStream("plugin.yml")) {
            description = (Map<String, Object>) new Yaml().load(in);
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
        Map<String, Map<String, Object>> declared = (Map<String, Map<String, Object>>) description.get("commands");
        for (Map.Entry<String, Map<String, Object>> command : declared.entrySet()) {
            Object usage = command.getValue() == null ? null : command.getValue().get("usage");
            commands.put(command.getKey().toLowerCase(), new PluginCommand(command.getKey(), usage == null ? "" : usage.toString()));
        }
        plugin = (JavaPlugin) Class.forName((String) description.get("main")).getDeclaredConstructor().newInstance();
        plugin.init(this, String.valueOf(description.get("name")), commands);
        log("Enabling " + plugin.getName() + " v" + description.get("version"));
        plugin.onEnable();
        return plugin;
    }

    public PluginCommand getCommand(String name) {
        return commands.get(name.toLowerCase());
    }

    public <T extends Event> T callEvent(T event) {
        pluginManager.callEvent(event);
        return event;
    }

    @Override
    public Player[] getOnlinePlayers() {
        return players.values().toArray(new Player[0]);
    }

    @Override
    public Player getPlayer(String name) {
        // This stub finds only the exact name, ignoring case. The server also falls back to the
        // online name that starts with the given text and is closest in length, so "ste" finds
        // "Steve" there but gives null here.
        return players.get(name.toLowerCase());
    }

    @Override
    public World getWorld(String name) {
        // The name must match exactly here. The server's lookup ignores case.
        return world.getName().equals(name) ? world : null;
    }

    public CraftWorld getWorld() {
        return world;
    }

    @Override
    public List<World> getWorlds() {
        return Collections.<World>singletonList(world);
    }

    @Override
    public int getMaxPlayers() {
        // This stub always gives 20; the server reads the limit from its configuration.
        return 20;
    }

    @Override
    public int broadcastMessage(String message) {
        log(message);
        for (CraftPlayer player : players.values()) {
            player.sendMessage(message);
        }
        return players.size();
    }

    @Override
    public BukkitScheduler getScheduler() {
        return scheduler;
    }

    @Override
    public PluginManager getPluginManager() {
        return pluginManager;
    }

    @Override
    public ScoreboardManager getScoreboardManager() {
        return scoreboardManager;
    }

    public CommandSender getConsoleSender() {
        return console;
    }

    @Override
    public void shutdown() {
        if (stopped) {
            return;
        }
        log("Stopping server");
        plugin.onDisable();
        for (CraftPlayer player : new ArrayList<CraftPlayer>(players.values())) {
            player.kickPlayer("Server closed");
        }
        stopped = true;
    }

    public boolean isStopped() {
        return stopped;
    }

    public boolean dispatchCommand(CommandSender sender, String line) {
        String[] words = line.trim().split(" +");
        PluginCommand command = commands.get(words[0].toLowerCase());
        if (command == null || command.getExecutor() == null) {
            sender.sendMessage("Unknown command. Type \"/help\" for help.");
            return false;
        }
        try {
            if (!command.getExecutor().onCommand(sender, command, words[0], Arrays.copyOfRange(words, 1, words.length))) {
                for (String usage : command.getUsage().split("\n")) {
                    sender.sendMessage(usage);
                }
            }
        } catch (RuntimeException e) {
            sender.sendMessage("\u00a7cAn internal error occurred while attempting to perform this command");
            log("Exception executing command '" + words[0] + "': " + describe(e));
        }
        return true;
    }

    // ---- the host's actions ----

    public CraftPlayer join(String name, String... permissions) {
        CraftPlayer player = new CraftPlayer(this, name, world.getSpawnLocation(), permissions);
        CraftPlayer before = leftPlayers.remove(name.toLowerCase());
        if (before != null) {
            player.getInventory().setContents(before.getInventory().getContents());
            player.getInventory().setArmorContents(before.getInventory().getArmorContents());
        }
        players.put(name.toLowerCase(), player);
        PlayerJoinEvent event = callEvent(new PlayerJoinEvent(player, "\u00a7e" + name + " joined the game."));
        if (event.getJoinMessage() != null) {
            broadcastMessage(event.getJoinMessage());
        }
        return player;
    }

    public void quit(Player player) {
        disconnect((CraftPlayer) player, "\u00a7e" + player.getName() + " left the game.");
    }

    public void disconnect(CraftPlayer player, String quitMessage) {
        if (!players.containsValue(player)) {
            return;
        }
        PlayerQuitEvent event = callEvent(new PlayerQuitEvent(player, quitMessage));
        players.remove(player.getName().toLowerCase());
        leftPlayers.put(player.getName().toLowerCase(), player);
        player.setOnline(false);
        if (event.getQuitMessage() != null) {
            broadcastMessage(event.getQuitMessage());
        }
    }

    public void chat(CraftPlayer player, String line) {
        if (line.startsWith("/")) {
            log(player.getName() + " issued server command: " + line);
            PlayerCommandPreprocessEvent event = callEvent(new PlayerCommandPreprocessEvent(player, line));
            if (!event.isCancelled()) {
                dispatchCommand(player, event.getMessage().substring(1));
            }
            return;
        }
        // This stub fires the chat events on the caller's thread, one right after the other. The
        // server fires AsyncPlayerChatEvent off the main thread and fires PlayerChatEvent later as
        // a task on the main thread.
        AsyncPlayerChatEvent async = callEvent(new AsyncPlayerChatEvent(player, line));
        PlayerChatEvent sync = new PlayerChatEvent(player, async.getMessage());
        sync.setFormat(async.getFormat());
        sync.setCancelled(async.isCancelled());
        callEvent(sync);
        if (sync.isCancelled()) {
            return;
        }
        String shown = String.format(sync.getFormat(), player.getDisplayName(), sync.getMessage());
        log(shown);
        for (CraftPlayer to : players.values()) {
            to.sendMessage(shown);
        }
    }

    public PlayerInteractEvent interact(Player player, Action action, Block clicked) {
        ItemStack held = player.getItemInHand();
        return callEvent(new PlayerInteractEvent(player, action, held.getType() == Material.AIR ? null : held, clicked));
    }

    public PlayerInteractEntityEvent interactEntity(Player player, Entity clicked) {
        return callEvent(new PlayerInteractEntityEvent(player, clicked));
    }

    public EntityDamageEvent hit(Entity attacker, Entity victim) {
        // This stub makes every hit deal 1.0; the server derives the damage from the attacker's
        // weapon or mob type.
        return applyDamage(new EntityDamageByEntityEvent(attacker, victim, DamageCause.ENTITY_ATTACK, 1.0));
    }

    public EntityDamageEvent damage(Entity victim, DamageCause cause, double amount) {
        return applyDamage(new EntityDamageEvent(victim, cause, amount));
    }

    public EntityDamageEvent applyDamage(EntityDamageEvent event) {
        // As the server does: above half the default maximum of 20 no-damage ticks, no damage and no event.
        if (event.getEntity() instanceof CraftLivingEntity && ((CraftLivingEntity) event.getEntity()).getNoDamageTicks() > 10) {
            return event;
        }
        callEvent(event);
        if (!event.isCancelled() && event.getEntity() instanceof CraftLivingEntity) {
            CraftLivingEntity victim = (CraftLivingEntity) event.getEntity();
            if (event instanceof EntityDamageByEntityEvent && ((EntityDamageByEntityEvent) event).getDamager() instanceof Player) {
                victim.setKiller((Player) ((EntityDamageByEntityEvent) event).getDamager());
            }
            victim.setHealth(victim.getHealth() - Math.max(0.0, event.getDamage()));
        }
        return event;
    }

    public EntityDamageEvent fall(Player player, float distance) {
        player.setFallDistance(distance);
        EntityDamageEvent event = null;
        if (distance > 3.0F) {
            event = damage(player, DamageCause.FALL, Math.ceil(distance - 3.0F));
        }
        player.setFallDistance(0.0F);
        return event;
    }

    public void die(Player player) {
        player.setHealth(0.0);
    }

    public void playerDied(CraftPlayer player) {
        List<ItemStack> drops = new ArrayList<ItemStack>();
        for (ItemStack item : player.getInventory().getContents()) {
            if (item != null) {
                drops.add(item);
            }
        }
        for (ItemStack item : player.getInventory().getArmorContents()) {
            if (item != null) {
                drops.add(item);
            }
        }
        Player killer = player.getKiller();
        PlayerDeathEvent event = callEvent(new PlayerDeathEvent(player, drops,
                player.getName() + (killer == null ? " died" : " was slain by " + killer.getName())));
        player.getInventory().clear();
        player.getInventory().setArmorContents(null);
        for (ItemStack drop : event.getDrops()) {
            if (drop.getType() != Material.AIR) {
                player.getWorld().dropItemNaturally(player.getLocation(), drop);
            }
        }
        if (event.getDeathMessage() != null) {
            broadcastMessage(event.getDeathMessage());
        }
    }

    public PlayerRespawnEvent respawn(Player player) {
        CraftPlayer dead = (CraftPlayer) player;
        dead.respawned();
        PlayerRespawnEvent event = callEvent(new PlayerRespawnEvent(player, world.getSpawnLocation()));
        dead.teleport(event.getRespawnLocation());
        return event;
    }

    public PlayerMoveEvent move(Player player, Location to) {
        Location from = player.getLocation();
        PlayerMoveEvent event = callEvent(new PlayerMoveEvent(player));
        if (!event.isCancelled() && player.getLocation().equals(from)) {
            player.teleport(to);
        }
        return event;
    }

    public PlayerToggleSneakEvent sneak(Player player, boolean sneaking) {
        PlayerToggleSneakEvent event = callEvent(new PlayerToggleSneakEvent(player, sneaking));
        if (!event.isCancelled()) {
            ((CraftPlayer) player).setSneaking(sneaking);
        }
        return event;
    }

    public PlayerFishEvent fish(Player player, Entity caught) {
        return callEvent(new PlayerFishEvent(player, caught));
    }

    public BlockBreakEvent breakBlock(Player player, Block block) {
        BlockBreakEvent event = callEvent(new BlockBreakEvent(block, player));
        if (!event.isCancelled()) {
            // This stub drops the block's item in every game mode; the server drops nothing when a
            // player in creative mode breaks a block.
            block.breakNaturally();
        }
        return event;
    }

    public BlockPlaceEvent placeBlock(Player player, Block block) {
        ItemStack held = player.getItemInHand();
        BlockPlaceEvent event = callEvent(new BlockPlaceEvent(block, held, player));
        if (!event.isCancelled()) {
            block.setType(held.getType());
            // This stub uses up one item even in creative mode, where the server leaves the held
            // stack whole.
            held.setAmount(held.getAmount() - 1);
            if (held.getAmount() <= 0) {
                player.setItemInHand(null);
            }
        }
        return event;
    }

    public BlockDamageEvent damageBlock(Player player, Block block) {
        return callEvent(new BlockDamageEvent(player, block));
    }

    public BlockSpreadEvent spread(Block block, Material type) {
        BlockSpreadEvent event = callEvent(new BlockSpreadEvent(block));
        if (!event.isCancelled()) {
            block.setType(type);
        }
        return event;
    }

    public PlayerDropItemEvent drop(Player player) {
        ItemStack held = player.getItemInHand();
        if (held.getType() == Material.AIR) {
            return null;
        }
        player.setItemInHand(null);
        CraftItem item = new CraftItem(this, player.getEyeLocation(), held);
        PlayerDropItemEvent event = callEvent(new PlayerDropItemEvent(player, item));
        if (event.isCancelled()) {
            player.setItemInHand(held);
        } else {
            world.spawnItem(item);
        }
        return event;
    }

    public PlayerPickupItemEvent pickup(Player player, Item item) {
        PlayerPickupItemEvent event = callEvent(new PlayerPickupItemEvent(player, item));
        if (!event.isCancelled()) {
            player.getInventory().addItem(item.getItemStack());
            item.remove();
        }
        return event;
    }

    public InventoryClickEvent click(Player player, int slot) {
        CraftPlayer clicker = (CraftPlayer) player;
        Inventory inventory = clicker.getOpenInventory() != null ? clicker.getOpenInventory() : clicker.getInventory();
        InventoryClickEvent event = callEvent(new InventoryClickEvent(player, inventory, slot));
        if (!event.isCancelled()) {
            // In this stub every click lifts the whole stack in the slot onto the cursor. On the
            // server the result depends on the click type and on what the cursor already holds.
            clicker.setItemOnCursor(inventory.getItem(slot));
            inventory.setItem(slot, null);
        }
        return event;
    }

    public FoodLevelChangeEvent hunger(Player player, int level) {
        FoodLevelChangeEvent event = callEvent(new FoodLevelChangeEvent(player, level));
        if (!event.isCancelled()) {
            player.setFoodLevel(event.getFoodLevel());
        }
        return event;
    }

    public EntityTargetEvent target(Entity mob, Entity target) {
        return callEvent(new EntityTargetEvent(mob, target));
    }

    public String ping() {
        // This stub always starts from the fixed text "A Minecraft Server"; the server starts from
        // the motd in its configuration.
        String motd = callEvent(new ServerListPingEvent("A Minecraft Server")).getMotd();
        output("ping", motd);
        return motd;
    }

    public void tick(int ticks) {
        for (int i = 0; i < ticks && !stopped; i++) {
            scheduler.tick();
            for (CraftPlayer player : new ArrayList<CraftPlayer>(players.values())) {
                player.tick();
            }
            world.tick();
        }
    }
}
