/*
 * Bukkit listener that runs a match: it formats, throttles and mutes chat, blocks commands, turns
 * soup into instant healing, replaces weapon damage with a fixed table, caps block breaking at
 * height 128 and sets up joining players. Most handlers first read Main.gameState (Andamento,
 * Invencibilidade, Finalizando), so what they do depends on the match phase held in that shared
 * field. The static startMatch resets the first world and every online player when a match begins.
 * Static maps keyed by player name keep per-player counts, and instance lists and the cooldown map
 * hold per-listener state.
 */
package app.game;

import alex.Main;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import admin.mode.AdminModeCommand;
import game.control.TournamentScheduler;
import game.control.TournamentStarter;
import game.control.TournamentState;
import game.listeners.KitGiver;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Color;
import org.bukkit.FireworkEffect;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.block.Block;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Damageable;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Firework;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockSpreadEvent;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.EntityDamageEvent.DamageCause;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerChatEvent;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerPickupItemEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.FireworkMeta;
import org.bukkit.potion.PotionEffectType;

public final class MatchListener implements Listener {
    private static ArrayList unusedList;

    private static ArrayList spectators;

    private static Boolean chatEnabled;

    /**
     * Holds Player objects, not names, because onMutedChat tests it with contains(player); chat
     * from any player in it is cancelled.
     */
    private static ArrayList mutedPlayers;
    private static String statusText;
    /**
     * Player name to the epoch-millisecond time before which that player's next chat line is
     * refused. It is a ConcurrentHashMap because AsyncPlayerChatEvent handlers can run off the
     * main server thread.
     */
    private Map chatCooldowns = new ConcurrentHashMap();

    /**
     * Player name to kill count, read through getKillCount and written through incrementKillCount.
     */
    private static HashMap killCounts;

    /**
     * Player name to respawn count. getRespawnCount and incrementRespawnCount use it, and
     * onPlayerDeath also writes the killer's entry directly.
     */
    private static HashMap respawnCounts;

    private boolean active;

    private static int counter;
    /**
     * Names whose "/kit " commands onKitCommandBlocked cancels. The list has package access, so
     * other classes in app.game can reach it.
     */
    ArrayList kitPlayers = new ArrayList();
    /**
     * Names whose "/kit2 " commands onKit2CommandBlocked cancels.
     */
    private ArrayList kitBuyers = new ArrayList();

    static {
        // Runs once when the class loads, so every instance of the listener shares these three
        // collections.
        mutedPlayers = new ArrayList();
        killCounts = new HashMap();
        respawnCounts = new HashMap();
    }

    // Cuts names of 13 to 16 characters down to 12
    private static String shortenName(String s) {
        if (s.length() == 16) {
            // Example: a 16-character name loses its last 4 characters. For 15, 14 and 13 the cut
            // is 3, 2 and 1, so the result is 12 characters every time.
            return s.substring(0, s.length() - 4);
        } else if (s.length() == 15) {
            return s.substring(0, s.length() - 3);
        } else if (s.length() == 14) {
            return s.substring(0, s.length() - 2);
        } else if (s.length() == 13) {
            return s.substring(0, s.length() - 1);
        } else {
            // Names of 12 characters or fewer come back unchanged, and so do names longer than 16.
            return s;
        }
    }

    /**
     * Returns 0 for a name with no entry. The map is keyed by name, so a count stays after the
     * player leaves and rejoins.
     */
    @SuppressWarnings("deprecation")
    private static int getRespawnCount(Player player) {
        if (respawnCounts.containsKey(player.getName())) {
            return (Integer) respawnCounts.get(player.getName());
        } else {
            return 0;
        }
    }

    @SuppressWarnings("deprecation")
    private static void incrementRespawnCount(Player player) {
        // The first call for a name stores 1, and each later call adds one; a stored 2 becomes 3.
        int respawnCount = respawnCounts.containsKey(player.getName()) ? (Integer) respawnCounts
                .get(player.getName()) + 1 : 1;
        respawnCounts.put(player.getName(), respawnCount);
    }

    /**
     * Returns 0 for a name that has never been counted.
     */
    @SuppressWarnings("deprecation")
    private static int getKillCount(Player player) {
        if (killCounts.containsKey(player.getName())) {
            return (Integer) killCounts.get(player.getName());
        } else {
            return 0;
        }
    }

    @SuppressWarnings("deprecation")
    private static void incrementKillCount(Player player) {
        // Same scheme as incrementRespawnCount: a missing name starts at 1.
        int killCount = killCounts.containsKey(player.getName()) ? (Integer) killCounts
                .get(player.getName()) + 1 : 1;
        killCounts.put(player.getName(), killCount);
    }

    @EventHandler
    private static void onPlayerDeath(PlayerDeathEvent event) {
        // Acts only while the match is in the Andamento phase. It needs a killer and a victim
        // holding JumperHG.Respawn.
        if (Main.gameState == TournamentState.Andamento) {

            Player player = event.getEntity().getPlayer();

            if (player.getKiller() != null) {
                if (player.getKiller() instanceof Player) {
                    Player killer = player.getKiller();
                    if (player.hasPermission("JumperHG.Respawn")) {
                        // Within the first 300 elapsed seconds the death message is removed and
                        // nothing is counted. Because the first test includes 300, the else branch
                        // only runs from 301 on.
                        if (Main.elapsedSeconds <= 300) {
                            event.setDeathMessage(null);
                            return;
                        } else if (Main.elapsedSeconds >= 300) {
                            int killCount = 0;

                            // Adds one to the killer's entry in respawnCounts, the same map that
                            // incrementRespawnCount uses; a killer with no entry gets 1.
                            if (respawnCounts.containsKey(killer.getName())) {
                                killCount = (Integer) respawnCounts
                                        .get(killer.getName()) + 1;
                            } else {
                                killCount = 1;
                            }
                            respawnCounts.put(killer.getName(), killCount);
                        }
                    }
                }
            }
        }
    }

    @EventHandler
    private static void onFallDamage(EntityDamageEvent event) {
        if (event.getEntity() instanceof Player) {
            // Only players are affected, and only fall damage while the match is in Finalizando;
            // in every other phase falls hurt as normal.
            if (event.getCause() == DamageCause.FALL) {
                if (Main.gameState == TournamentState.Finalizando) {
                    event.setDamage(0.0D);
                }
            }
        }
    }

    @EventHandler
    private static void onSpectatorChat(AsyncPlayerChatEvent event) {
        Player player = event.getPlayer();
        for (Player specs : Bukkit.getOnlinePlayers()) {
            if (specs.hasPermission("JumperHG.Espectar")) {
                // The check runs inside the loop, so the chat is cancelled and redirected only
                // when at least one online player holds JumperHG.Espectar. That player then gets
                // the message directly. With no such viewer online, the spectator's message goes
                // out as normal chat.
                if (Main.spectators.contains(player.getName())) {
                    event.setCancelled(true);
                    specs.sendMessage(ChatColor.GRAY + "Â§7[Â§6Â§lESPECÂ§7] "
                            + player.getDisplayName() + ChatColor.GREEN
                            + " Â§2Â» " + ChatColor.RESET + event.getMessage());
                }
            }
        }
    }

    @EventHandler(priority = EventPriority.HIGHEST)
    private static void onSoupUse(PlayerInteractEvent event) {
        Player player = event.getPlayer();
        Damageable healingPlayer = player;
        ItemStack itemInHand = event.getItem();
        if (event.getAction() == Action.RIGHT_CLICK_AIR
                || event.getAction() == Action.RIGHT_CLICK_BLOCK) {
            if (itemInHand != null
                    && itemInHand.getType() == Material.MUSHROOM_SOUP) {
                // Soup is used only when health or food is below full (20). Cancelling stops the
                // normal item interaction and the code applies its own effect instead.
                if (healingPlayer.getHealth() < 20.0D
                        || player.getFoodLevel() < 20) {
                    event.setCancelled(true);
                    // Health comes first: 7 points, capped at 20, so 10 becomes 17 and 15 becomes
                    // 20. Food is touched only when health is already full.
                    if (healingPlayer.getHealth() < 20.0D) {
                        if (healingPlayer.getHealth() + 7D <= 20) {
                            player.setHealth(healingPlayer.getHealth() + 7D);
                        } else {
                            player.setHealth(20);
                        }
                    } else if (player.getFoodLevel() < 20) {
                        // Food also rises by 7 with a cap of 20, so 16 becomes 20. Saturation goes
                        // to 75 and exhaustion to 0 in both branches.
                        if (player.getFoodLevel() + 7 <= 20) {
                            player.setFoodLevel(player.getFoodLevel() + 7);
                            player.setSaturation(75F);
                            player.setExhaustion(0F);
                        } else {
                            player.setFoodLevel(20);
                            player.setSaturation(75F);
                            player.setExhaustion(0F);
                        }
                    }
                    if (itemInHand.getAmount() > 1) {
                        // One soup of a stack is used up.
                        itemInHand.setAmount(itemInHand.getAmount() - 1);
                    } else {
                        itemInHand = new ItemStack(Material.BOWL);
                    }
                    player.setItemInHand(itemInHand);
                }
            }
        }
    }

    /**
     * MONITOR priority runs after every other priority for this chat event, so this cancellation
     * comes last.
     */
    @EventHandler(priority = EventPriority.MONITOR)
    private static void onMutedChat(AsyncPlayerChatEvent event) {
        Player player = event.getPlayer();
        if (mutedPlayers.contains(player)) {
            player.sendMessage("Â§7CHAT DESATIVADO!");
            event.setCancelled(true);
        }
    }

    @EventHandler
    private static void onChatFormat(AsyncPlayerChatEvent event) {
        Player player = event.getPlayer();
        // The message is joined into the format itself instead of going through the format
        // placeholders. This handler and onChatFormatOp both set the format, so whichever of them
        // runs later decides the final text.
        if (player.getName().length() < 50) {
            if (player.hasPermission("JumperHG.Admin")) {
                // Holders of JumperHG.Admin have every '&' swapped for the colour-code prefix. '%'
                // is doubled because the format string goes through String.format, where a lone
                // '%' would be read as a format specifier.
                event.setFormat(player.getDisplayName()
                        + " Â§2Â» Â§f"
                        + event.getMessage().replaceAll("&", "Â§").replace("%", "%%"));
            } else {
                event.setFormat(player.getDisplayName() + " Â§2Â» Â§f"
                        + event.getMessage().replace("%", "%%"));
            }
        }
    }

    @EventHandler
    private static void onChatFormatOp(AsyncPlayerChatEvent event) {
        Player player = event.getPlayer();
        if (player.getName().length() < 50) {
            // Same as onChatFormat, with a different separator, and only holders of the "*"
            // permission get the '&' replacement.
            if (player.hasPermission("*")) {
                event.setFormat(player.getDisplayName()
                        + " Â§4Â» Â§f"
                        + event.getMessage().replaceAll("&", "Â§").replace("%", "%%"));
            } else {
                event.setFormat(player.getDisplayName() + " Â§4Â» Â§f"
                        + event.getMessage().replace("%", "%%"));
            }
        }
    }

    @EventHandler(priority = EventPriority.MONITOR)
    private static void onMatchStateChange(PlayerQuitEvent event) {
        // When a player quits during Andamento and Main.players is empty, a ShutdownTask is
        // scheduled 250 ticks later, about 12.5 seconds at 20 ticks per second. MONITOR priority
        // puts this after the other priorities for the quit event.
        if (Main.gameState == TournamentState.Andamento) {
            if (Main.players.size() == 0)
                Bukkit.getScheduler().scheduleSyncDelayedTask(Main.plugin,
                        new ShutdownTask(), 250L);
        }
    }

    private static void launchFirework(Player player) {
        // Spawns a firework at the player's feet with one large-ball effect that has a trail,
        // flicker and nine colours. Power 2 sets how long it flies before bursting.
        Firework firework = (Firework) player.getWorld().spawnEntity(
                player.getLocation(), EntityType.FIREWORK);
        FireworkMeta meta = firework.getFireworkMeta();
        FireworkEffect.Builder builder = FireworkEffect.builder();
        builder.withTrail()
                .withFlicker()
                .withColor(
                        (new Color[]{Color.GREEN, Color.WHITE,
                                Color.YELLOW, Color.BLUE, Color.FUCHSIA,
                                Color.PURPLE, Color.MAROON, Color.LIME,
                                Color.ORANGE}))
                .with(FireworkEffect.Type.BALL_LARGE);
        meta.addEffect(builder.build());
        meta.setPower(2);
        firework.setFireworkMeta(meta);
    }

    @EventHandler(priority = EventPriority.HIGHEST)
    private static void onWeaponDamage(EntityDamageByEntityEvent event) {
        if (event.getDamager() instanceof Player) {
            Player hitter = (Player) event.getDamager();
            // Each held item in this table sets a fixed base damage in place of the game's own
            // value, and an empty hand (AIR) deals 0.5. Items not listed keep their normal damage.
            // The rule applies whatever kind of entity is hit.
            if (hitter.getItemInHand().getType() == Material.AIR) {
                event.setDamage(0.5);
            }
            if (hitter.getItemInHand().getType() == Material.WOOD_SWORD) {
                event.setDamage(2.5);
            }
            if (hitter.getItemInHand().getType() == Material.STONE_SWORD) {
                event.setDamage(3.5);
            }
            if (hitter.getItemInHand().getType() == Material.IRON_SWORD) {
                event.setDamage(4.5);
            }
            if (hitter.getItemInHand().getType() == Material.GOLD_SWORD) {
                event.setDamage(2.5);
            }
            if (hitter.getItemInHand().getType() == Material.DIAMOND_SWORD) {
                event.setDamage(5.5);
            }
            if (hitter.getItemInHand().getType() == Material.DIAMOND_AXE) {
                event.setDamage(4.5);
            }
            if (hitter.getItemInHand().getType() == Material.GOLD_AXE) {
                event.setDamage(1.5);
            }
            if (hitter.getItemInHand().getType() == Material.IRON_AXE) {
                event.setDamage(3.5);
            }
            if (hitter.getItemInHand().getType() == Material.STONE_AXE) {
                event.setDamage(2.5);
            }
            if (hitter.getItemInHand().getType() == Material.WOOD_AXE) {
                event.setDamage(1.5);
            }
            // Swords get +0.5 each for the hitter standing on the ground, for Sharpness and for
            // Strength. A diamond sword with all three deals 5.5 + 0.5 + 0.5 + 0.5 = 7.0. Axes
            // never get these bonuses.
            if (hitter.isOnGround()) {
                if (hitter.getItemInHand().getType() == Material.WOOD_SWORD) {
                    event.setDamage(event.getDamage() + 0.5);
                }
                if (hitter.getItemInHand().getType() == Material.STONE_SWORD) {
                    event.setDamage(event.getDamage() + 0.5);
                }
                if (hitter.getItemInHand().getType() == Material.IRON_SWORD) {
                    event.setDamage(event.getDamage() + 0.5);
                }
                if (hitter.getItemInHand().getType() == Material.GOLD_SWORD) {
                    event.setDamage(event.getDamage() + 0.5);
                }
                if (hitter.getItemInHand().getType() == Material.DIAMOND_SWORD) {
                    event.setDamage(event.getDamage() + 0.5);
                }
            }
            if (hitter.getItemInHand().containsEnchantment(
                    Enchantment.DAMAGE_ALL)) {
                if (hitter.getItemInHand().getType() == Material.WOOD_SWORD) {
                    event.setDamage(event.getDamage() + 0.5);
                }
                if (hitter.getItemInHand().getType() == Material.STONE_SWORD) {
                    event.setDamage(event.getDamage() + 0.5);
                }
                if (hitter.getItemInHand().getType() == Material.IRON_SWORD) {
                    event.setDamage(event.getDamage() + 0.5);
                }
                if (hitter.getItemInHand().getType() == Material.GOLD_SWORD) {
                    event.setDamage(event.getDamage() + 0.5);
                }
                if (hitter.getItemInHand().getType() == Material.DIAMOND_SWORD) {
                    event.setDamage(event.getDamage() + 0.5);
                }
            }
            if (hitter.hasPotionEffect(PotionEffectType.INCREASE_DAMAGE)) {
                if (hitter.getItemInHand().getType() == Material.WOOD_SWORD) {
                    event.setDamage(event.getDamage() + 0.5);
                }
                if (hitter.getItemInHand().getType() == Material.STONE_SWORD) {
                    event.setDamage(event.getDamage() + 0.5);
                }
                if (hitter.getItemInHand().getType() == Material.GOLD_SWORD) {
                    event.setDamage(event.getDamage() + 0.5);
                }
                if (hitter.getItemInHand().getType() == Material.IRON_SWORD) {
                    event.setDamage(event.getDamage() + 0.5);
                }
                if (hitter.getItemInHand().getType() == Material.DIAMOND_SWORD) {
                    event.setDamage(event.getDamage() + 0.5);
                }
            }
        }
    }

    @EventHandler
    private static void onBlockSpread(BlockSpreadEvent event) {
        // Every spread event is cancelled, including fire, grass and mushrooms, in every match
        // phase.
        event.setCancelled(true);
    }

    @EventHandler
    private void onChatCooldown(AsyncPlayerChatEvent event) {
        Player player = event.getPlayer();
        // A refused message leaves the stored deadline as it is, so the 3-second window counts
        // from the last accepted message. Example: chat at t=0 sets 3000; a message at t=1000 is
        // refused; a message at t=3500 passes and sets 6500.
        if (chatCooldowns.containsKey(player.getName())
                && (Long) chatCooldowns.get(player.getName()) > System
                .currentTimeMillis()) {
            // JumperHG.Admin holders pass during the window without cancelling and without
            // resetting the deadline.
            if (player.hasPermission("JumperHG.Admin")) {
                return;
            }
            player
                    .sendMessage("\u00c2\u00a78\u00e2\ufffd\u00ae\u00c2\u00a72\u00c2\u00a7l!\u00c2\u00a78\u00e2\ufffd\u00af \u00c2\u00a77Fale Mais Devagar!");
            event.setCancelled(true);
            return;
        } else {
            chatCooldowns.put(player.getName(),
                    System.currentTimeMillis() + 3000L);
        }
    }

    @EventHandler
    private static void onPercentChat(PlayerChatEvent event) {
        Player player = event.getPlayer();
        // Works on the synchronous PlayerChatEvent and cancels any chat line that begins with '%'.
        if (event.getMessage().toLowerCase().startsWith("%")) {
            event.setCancelled(true);
            player.sendMessage("Â§cEste comando foi retirado!");
        }
    }

    @EventHandler
    private static void onMeCommand(PlayerCommandPreprocessEvent event) {
        Player player = event.getPlayer();
        // This is a prefix test on the lower-cased line, so any command whose text starts with
        // "/me" is cancelled as well.
        if (event.getMessage().toLowerCase().startsWith("/me")) {
            event.setCancelled(true);
            player.sendMessage("Â§cEste comando foi retirado!");
        }
    }

    @EventHandler
    private static void onPickupItem(PlayerPickupItemEvent event) {
        // adminPlayers is checked with a Player object, so it must hold players, not names.
        if (AdminModeCommand.adminPlayers.contains(event.getPlayer())) {
            event.setCancelled(true);
        }
    }

    public static void startMatch() {
        // Starts invincibility, then resets time and weather on the first world in the server's
        // list. The two-minute figure in the broadcast is fixed text and is not read from the
        // scheduler.
        TournamentScheduler.startInvincibility();
        Bukkit.getServer().getWorlds().get(0).setTime(0L);
        Bukkit.getServer().getWorlds().get(0).setStorm(false);
        Bukkit.getServer().getWorlds().get(0).setThundering(false);
        Bukkit.broadcastMessage("\u00c2\u00a78\u00e2\u2013\u201a \u00e2\u2013\u0192 \u00e2\u2013\u201e \u00e2\u2013\u2026 \u00e2\u2013\u2020 \u00e2\u2013\u2021 \u00e2\u2013\u02c6 \u00e2\u2013\u02c6 \u00e2\u2013\u2021 \u00e2\u2013\u2020 \u00e2\u2013\u2026 \u00e2\u2013\u201e \u00e2\u2013\u0192 \u00e2\u2013\u201a");
        Bukkit.broadcastMessage("Â§c");
        Bukkit.broadcastMessage(Main.prefix + "Â§7A Partida iniciou Â§4Â§lBoa sorte!");
        Bukkit.broadcastMessage(Main.prefix + "Â§7Existem Â§4Â§l"
                + Main.players.size() + "/"
                + Bukkit.getServer().getMaxPlayers() + " Â§7Jogadores No Momento!");
        Bukkit.broadcastMessage(Main.prefix + "Â§7A Invencibilidade acaba em: Â§4Â§l2 minutos!");
        Bukkit.broadcastMessage("Â§b");
        Bukkit.broadcastMessage("\u00c2\u00a78\u00e2\u2013\u201a \u00e2\u2013\u0192 \u00e2\u2013\u201e \u00e2\u2013\u2026 \u00e2\u2013\u2020 \u00e2\u2013\u2021 \u00e2\u2013\u02c6 \u00e2\u2013\u02c6 \u00e2\u2013\u2021 \u00e2\u2013\u2020 \u00e2\u2013\u2026 \u00e2\u2013\u201e \u00e2\u2013\u0192 \u00e2\u2013\u201a");
        // For each online player: flight is turned off, the name is added to
        // TournamentStarter.participants, the inventory is emptied and a compass is added.
        // PlayerSetup.setupPlayer runs after that, then health, food, fire and exhaustion are
        // reset. Players tagged "Surprise" also get a kit from KitGiver.
        for (Player p : Bukkit.getServer().getOnlinePlayers()) {
            p.setAllowFlight(false);
            TournamentStarter.participants.add(p.getName());
            p.playSound(p.getLocation(), Sound.WITHER_SPAWN, 4F, 4F);
            p.setFlying(false);
            p.getInventory().clear();
            p.getInventory().addItem(new ItemStack[]{new ItemStack(Material.COMPASS)});
            PlayerSetup.setupPlayer(p);
            p.setHealth(20.0D);
            p.setFoodLevel(20);
            p.setFireTicks(0);
            p.setExhaustion(20F);
            if (PlayerTagRegistry.getTag(p).equalsIgnoreCase("Surprise")) {
                KitGiver.giveKit(p);
            }
        }
    }

    private static void broadcastToAll(String msg) {
        // Sends msg to each player who is online at the time of the call.
        for (Player p : Bukkit.getOnlinePlayers()) {
            p.sendMessage(msg);
        }
    }

    @EventHandler
    private static void onBlockBreakHeight(BlockBreakEvent event) {
        Player player = event.getPlayer();
        Block block = event.getBlock();
        // Applies during Invencibilidade and Andamento only. A block at y 127 can be broken, while
        // one at 128 or higher is refused.
        if (Main.gameState == TournamentState.Invencibilidade || Main.gameState == TournamentState.Andamento) {
            if (block.getLocation().getY() >= 128.0D) {
                player.sendMessage(Main.prefix + "Â§7VocÃª esta no limite de altura Â§a128Y");
                event.setCancelled(true);
            }
        }
    }

    @EventHandler
    private static void onKitCommandDuringMatch(PlayerCommandPreprocessEvent event) {
        Player player = event.getPlayer();
        if (Main.gameState == TournamentState.Andamento) {
            // The trailing space in "/kit " means a bare "/kit" passes. "/kit2 ..." passes too,
            // because its fifth character is '2' and not a space.
            if (event.getMessage().toLowerCase().startsWith("/kit ")) {
                player.sendMessage(Main.prefix + "Â§7Desculpe a partida ja esta em andamento!");
                event.setCancelled(true);
            }
        }
    }

    @EventHandler
    private static void onKit2CommandDuringMatch(PlayerCommandPreprocessEvent event) {
        Player player = event.getPlayer();
        if (Main.gameState == TournamentState.Andamento) {
            // During Andamento, "/kit2 " with an argument is refused, and a bare "/kit2" passes.
            if (event.getMessage().toLowerCase().startsWith("/kit2 ")) {
                player.sendMessage(Main.prefix + "Â§7Desculpe a partida ja esta em andamento!");
                event.setCancelled(true);
            }
        }
    }

    @EventHandler
    private void onKitCommandBlocked(PlayerCommandPreprocessEvent event) {
        Player player = event.getPlayer();
        // The outer "/kit" test and the inner "/kit " test together leave only "/kit " followed by
        // an argument blocked for names in kitPlayers, whatever the match phase.
        if (kitPlayers.contains(player.getName())
                && event.getMessage().toLowerCase().startsWith("/kit")) {
            if (kitPlayers.contains(player.getName())
                    && event.getMessage().toLowerCase().startsWith("/kit ")) {
                player.sendMessage(Main.prefix + "Â§7Desculpe a partida ja esta em andamento!");
                event.setCancelled(true);
            }
        }
    }

    @EventHandler
    private void onKit2CommandBlocked(PlayerCommandPreprocessEvent event) {
        Player player = event.getPlayer();
        // Blocks "/kit2 " with an argument for names in kitBuyers, whatever the match phase.
        if (kitBuyers.contains(player.getName())
                && event.getMessage().toLowerCase().startsWith("/kit2 ")) {
            player.sendMessage(Main.prefix + "Â§7Desculpe a partida ja esta em andamento!");
            event.setCancelled(true);
        }
    }

    @EventHandler
    private void onKitCommandInvincibility(PlayerCommandPreprocessEvent event) {
        Player player = event.getPlayer();
        if (Main.gameState == TournamentState.Invencibilidade) {
            // During Invencibilidade, only players tagged "Nenhum" who also hold JumperHG.Kit5m
            // may use /kit. Everyone else has the command cancelled.
            if (PlayerTagRegistry.getTag(player).equalsIgnoreCase("Nenhum")
                    && player.hasPermission("JumperHG.Kit5m")) {
                // contains, rather than startsWith, matches "/kit " anywhere in the line, in any case.
                if (event.getMessage().toLowerCase().contains("/kit ")) {
                    // Clears any cancellation left by handlers that ran earlier for this event. It
                    // then schedules PlayerResetTask, which gets this listener and the player, 25
                    // ticks (about 1.25 seconds) later.
                    event.setCancelled(false);
                    Bukkit.getServer().getScheduler()
                            .scheduleSyncDelayedTask(Main.plugin,
                                    new PlayerResetTask(this, player), 25L);
                }
            } else {
                if (event.getMessage().toLowerCase().contains("/kit ")) {
                    event.setCancelled(true);
                }
            }
        }
    }

    private static void giveKitSelector(Player player) {
        // Does the same steps as the start of onPlayerJoin, but without updateInventory.
        player.getInventory().clear();
        GameDisplay.giveStarterItem(Material.CHEST, "\u00a77> \u00a76KIT SELECTOR", player);
        player.playSound(player.getLocation(),
                Sound.WITHER_SPAWN, 4F, 4F);
    }

    @EventHandler
    private static void onHelpCommand(PlayerCommandPreprocessEvent event) {
        Player player = event.getPlayer();
        // Only the first matching branch of this else-if chain runs. The tests use the raw text,
        // so only lower-case forms match. The /me forms are cancelled for everyone, and the others
        // only for players without jumperhg.plugins.
        if (event.getMessage().startsWith("/?")) {
            if (!player.hasPermission("jumperhg.plugins")) {
                event.setCancelled(true);
            }
        } else if (event.getMessage().startsWith("/me")) {
            event.setCancelled(true);
        } else if (event.getMessage().startsWith("/bukkit:me")) {
            event.setCancelled(true);
        } else if (event.getMessage().startsWith("/bukkit:help")) {
            if (!player.hasPermission("jumperhg.plugins")) {
                event.setCancelled(true);
            }
        } else if (event.getMessage().startsWith("/help")) {
            if (!player.hasPermission("jumperhg.plugins")) {
                event.setCancelled(true);
            }
        } else if (event.getMessage().startsWith("/plugins")) {
            if (!player.hasPermission("jumperhg.plugins")) {
                event.setCancelled(true);
            }
        } else if (event.getMessage().startsWith("/bukkit:plugins")) {
            if (!player.hasPermission("jumperhg.plugins")) {
                event.setCancelled(true);
            }
        } else if (event.getMessage().startsWith("/pl")) {
            if (!player.hasPermission("jumperhg.plugins")) {
                event.setCancelled(true);
            }
        } else if (event.getMessage().startsWith("/bukkit:pl")) {
            if (!player.hasPermission("jumperhg.plugins")) {
                event.setCancelled(true);
            }
        } else if (event.getMessage().startsWith("/about")) {
            if (!player.hasPermission("jumperhg.plugins")) {
                event.setCancelled(true);
            }
        } else if (event.getMessage().startsWith("/about")) {
            if (!player.hasPermission("jumperhg.plugins")) {
                event.setCancelled(true);
            }
        } else if (event.getMessage().startsWith("/ver")) {
            if (!player.hasPermission("jumperhg.plugins")) {
                event.setCancelled(true);
            }
        } else if (event.getMessage().startsWith("/bukkit:ver")) {
            if (!player.hasPermission("jumperhg.plugins")) {
                event.setCancelled(true);
            }
        } else if (event.getMessage().startsWith("/bukkit:version")) {
            if (!player.hasPermission("jumperhg.plugins")) {
                event.setCancelled(true);
            }
        } else if (event.getMessage().startsWith("/minecraft:me")) {
            event.setCancelled(true);
        } else if (event.getMessage().startsWith("/bukkit:?")) {
            if (!player.hasPermission("jumperhg.plugins")) {
                event.setCancelled(true);
            }
        }
    }

    @EventHandler(priority = EventPriority.HIGHEST)
    private static void onPlayerJoin(PlayerJoinEvent event) {
        Player player = event.getPlayer();
        // HIGHEST priority runs this after lower priorities for the join event. Every joining
        // player gets an empty inventory, the kit selector chest and a sound, and updateInventory
        // sends the change to the client.
        player.getInventory().clear();
        player.getInventory().clear();
        GameDisplay.giveStarterItem(Material.CHEST, "\u00a77> \u00a76KIT SELECTOR", player);
        player.playSound(player.getLocation(), Sound.WITHER_SPAWN, 4F, 4F);
        player.updateInventory();
        // A player who joins while the match is in Andamento has the chest removed and gets only a
        // compass.
        if (Main.gameState == TournamentState.Andamento) {
            player.getInventory().clear();
            player.updateInventory();
            player.getInventory().addItem(new ItemStack[]{new ItemStack(Material.COMPASS)});
        }
    }
}
