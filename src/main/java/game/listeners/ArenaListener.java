/*
 * Runs two-player sky duels for players tagged "gladiator": right-clicking another player with an
 * iron fence while the state is Andamento builds a glass box 70 blocks above the challenger, saves
 * both players' locations, teleports them inside and schedules a 2-minute task and a 4-minute
 * task. Static maps keyed by player name, Player or arena center hold each duel between events, so
 * the interact handler must have run before the death and quit handlers find anything. When either
 * player dies or quits, the duel ends: the other player is sent back to their saved location, both
 * tasks are cancelled and the box is set to air. Other handlers stop the fence from being placed
 * or used, and turn glass that a dueling player hits into bedrock, scheduling a follow-up task 5
 * seconds later.
 */
package game.listeners;

import alex.Main;

import app.game.PlayerTagRegistry;
import game.control.TournamentState;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.player.PlayerInteractEntityEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public final class ArenaListener implements Listener {
    /**
     * Always true here; if it were false, the interact handler would record centers, teams and
     * locations but build nothing, move no one, schedule no tasks and leave activeDuels unset.
     */
    private static boolean buildFloor = true;
    /**
     * Player name to where they stood when the duel began; death and quit send the surviving
     * opponent back to this location.
     */
    public static HashMap previousLocations = new HashMap();
    /**
     * Each dueling player's name maps to the opponent's name, entered in both directions so either
     * name finds the other; having a key here is what marks a player as in a duel.
     */
    public static HashMap activeDuels = new HashMap();
    private static HashMap spawnPoints;
    /**
     * Keyed by the Player object, not the name; both players map to the same center Location,
     * which is also the key into the two task id maps.
     */
    public static HashMap arenaCenters = new HashMap();
    /**
     * Each shell location maps to the Block read after it was set to glass; the teardown loops
     * look up every shell location here.
     */
    public static HashMap originalBlocks = new HashMap();
    /**
     * Duel number to the two names, challenger first; a two-element list fills a two-element array
     * even though new String[1] is passed.
     */
    private static HashMap duelTeams = new HashMap();
    private static HashMap cachedArenas;
    /**
     * Post-incremented once for each challenge that passes the already-dueling check, so the first
     * duel gets id 0, then 1, and so on.
     */
    private static int nextDuelId = 0;
    /**
     * The task ids of each duel, keyed by its arena center, which both players share. A death or
     * quit cancels the pair of that player's duel.
     */
    private static HashMap timeoutTaskIds = new HashMap();
    /**
     * Id of the 2400-tick task for each duel, keyed by arena center in the same way as
     * timeoutTaskIds.
     */
    private static HashMap warningTaskIds = new HashMap();

    /**
     * At HIGHEST priority this cancel comes after lower-priority handlers, so a gladiator can
     * never place the fence as a block during Andamento.
     */
    @EventHandler(priority = EventPriority.HIGHEST)
    private static void onBlockPlace(BlockPlaceEvent event) {
        final Player player = event.getPlayer();
        if (Main.gameState == TournamentState.Andamento)
            if(PlayerTagRegistry.getTag(player).equalsIgnoreCase("gladiator"))
                if(event.getItemInHand().getType() == Material.IRON_FENCE)
                    event.setCancelled(true);
    }

    @EventHandler
    private static void onPlayerInteractEntity(PlayerInteractEntityEvent event) {
        final Player player = event.getPlayer();
        // Only clicks on a player can start a duel; the cast to Player below depends on this.
        if (!(event.getRightClicked() instanceof Player)) return;
        if (Main.gameState == TournamentState.Andamento) {
            final Player target = (Player) event.getRightClicked();
            if(PlayerTagRegistry.getTag(player).equalsIgnoreCase("gladiator"))
                if(player.getItemInHand().getType() == Material.IRON_FENCE) {
                    event.setCancelled(true);
                    // The center is the challenger's block position raised by 70; the shell spans
                    // -10..10 on x and z and -1..10 on y around it, so the floor lies 69 and the
                    // ceiling 80 blocks above the challenger.
                    final Location arenaCenter = new Location(player.getWorld(), player.getLocation().getBlockX(), player.getLocation().getBlockY() + 70, player.getLocation().getBlockZ());

                    // Both spawns are 3 above the center on opposite diagonals, 8 out on x and z,
                    // two blocks inside the walls at ±10, and about 22.6 blocks apart.
                    final Location playerSpawn = new Location(player.getWorld(), player.getLocation().getBlockX() + 8, player.getLocation().getBlockY() + 73, player.getLocation().getBlockZ() + 8);
                    final Location targetSpawn = new Location(player.getWorld(), player.getLocation().getBlockX() - 8, player.getLocation().getBlockY() + 73, player.getLocation().getBlockZ() - 8);

                    // If either player already has an opponent entry, the challenge is refused
                    // before anything is built.
                    if ((activeDuels.containsKey(player.getName())) || (activeDuels.containsKey(target.getName()))) {
                        event.setCancelled(true);
                        player.sendMessage(ChatColor.DARK_GRAY + "❮" + ChatColor.DARK_RED + "" + ChatColor.BOLD + "!" + ChatColor.DARK_GRAY + "❯" + " " + ChatColor.GRAY + "Você ja esta em uma arena Gladiator!");
                        return;
                    }

                    arenaCenters.put(player, arenaCenter);
                    arenaCenters.put(target, arenaCenter);

                    final Integer arenaId = nextDuelId++;
                    final List<String> playerList = new ArrayList<String>();
                    playerList.add(player.getName());
                    playerList.add(target.getName());
                    duelTeams.put(arenaId, playerList.toArray(new String[1]));
                    previousLocations.put(player.getName(), player.getLocation());
                    previousLocations.put(target.getName(), target.getLocation());
                    if (buildFloor) {
                        // Floor, ceiling and outer walls of the 21x21 arena
                        final List<Location> arenaBlocks = new ArrayList<Location>();
                        arenaBlocks.clear();
                        for (int x = -10; x <= 10; x++)
                            for (int z = -10; z <= 10; z++)
                                for (int y = -1; y <= 10; y++) {
                                    // Every block of the 21x21x12 volume, interior included, must
                                    // be empty; the first solid one aborts the challenge before
                                    // any glass is placed.
                                    if (!(arenaCenter.clone().add(x, y, z).getBlock().isEmpty())){
                                        event.setCancelled(true);
                                        player.sendMessage(ChatColor.DARK_GRAY + "❮" + ChatColor.DARK_RED + "" + ChatColor.BOLD + "!" + ChatColor.DARK_GRAY + "❯" + " " + ChatColor.GRAY + "Você não pode gerar sua arena emcima de blocos!");
                                        return;
                                    }
                                    // Only the shell is collected: 441 ceiling blocks, 441 floor
                                    // blocks and, on each of the ten layers between, the 80-block
                                    // wall ring, giving 1682 locations in all.
                                    if (y == 10) arenaBlocks.add(arenaCenter.clone().add(x, y, z));
                                    else if (y == -1) arenaBlocks.add(arenaCenter.clone().add(x, y, z));
                                    else if ((x == -10) || (z == -10) || (x == 10) || (z == 10)) arenaBlocks.add(arenaCenter.clone().add(x, y, z));
                                }
                        for (final Location location : arenaBlocks) {
                            location.getBlock().setType(Material.GLASS);
                            originalBlocks.put(location, location.getBlock());
                        }
                        // Yaw 135 turns the challenger at +8,+8 toward -x,-z, and yaw -45 turns
                        // the target toward +x,+z, so the two face each other across the center.
                        playerSpawn.setYaw(135.0F);
                        player.teleport(playerSpawn);
                        targetSpawn.setYaw(-45.0F);
                        target.teleport(targetSpawn);
                        // 110 ticks at 20 per second is 5.5 seconds, covering the 5 seconds of
                        // invulnerability the messages announce.
                        player.addPotionEffect(new PotionEffect(PotionEffectType.DAMAGE_RESISTANCE, 110, 5));
                        target.addPotionEffect(new PotionEffect(PotionEffectType.DAMAGE_RESISTANCE, 110, 5));
                        player.sendMessage(ChatColor.DARK_GRAY + "❮" + ChatColor.DARK_RED + "" + ChatColor.BOLD + "!" + ChatColor.DARK_GRAY + "❯" + " " + ChatColor.GRAY + "Voce desafiou um jogador! Voce tem 5 segundos de invencibilidade!");
                        player.sendMessage(ChatColor.DARK_GRAY + "❮" + ChatColor.DARK_RED + "" + ChatColor.BOLD + "!" + ChatColor.DARK_GRAY + "❯" + " " + ChatColor.GRAY + "Caso nao tenha nenhum vencedor depois de 4 minutos, voces serao teleportados!");
                        target.sendMessage(ChatColor.DARK_GRAY + "❮" + ChatColor.DARK_RED + "" + ChatColor.BOLD + "!" + ChatColor.DARK_GRAY + "❯" + " " + ChatColor.GRAY + "Voce foi desafiado! Voce tem 5 segundos de invencibilidade!");
                        target.sendMessage(ChatColor.DARK_GRAY + "❮" + ChatColor.DARK_RED + "" + ChatColor.BOLD + "!" + ChatColor.DARK_GRAY + "❯" + " " + ChatColor.GRAY + "Caso nao tenha nenhum vencedor depois de 4 minutos, voces serao teleportados!");

                        // Written only after the box is built and both players have been moved, so
                        // a refused build leaves neither player marked as dueling.
                        activeDuels.put(player.getName(), target.getName());
                        activeDuels.put(target.getName(), player.getName());
                        // 2400 ticks is 2 minutes and the 4800-tick task below is 4 minutes,
                        // matching the limit given in the messages; both ids are stored under the
                        // shared center.
                        warningTaskIds.put(arenaCenter, Bukkit.getScheduler().scheduleSyncDelayedTask(Main.plugin, new WitherDuelTask(player, target), 2400L));
                        timeoutTaskIds.put(arenaCenter, Bukkit.getScheduler().scheduleSyncDelayedTask(Main.plugin, new DrawTeleportTask(player, target), 4800L));
                        return;
                    }
                }
        }
    }

    /**
     * Runs in every game state: a gladiator's click with the fence in hand is cancelled, and the
     * inventory is resent so the client shows the held item correctly after the cancel.
     */
    @EventHandler
    private static void onGladiatorInteract(PlayerInteractEvent event) {
        final Player player = event.getPlayer();
        if(PlayerTagRegistry.getTag(player).equalsIgnoreCase("gladiator"))
            if(player.getItemInHand().getType() == Material.IRON_FENCE) {
                event.setCancelled(true);
                player.updateInventory();
                return;
            }
    }

    @EventHandler(priority=EventPriority.MONITOR)
    private static void onGlassBreak(PlayerInteractEvent event) {
        // The click must be a left click on glass, by a player not in creative mode who has an
        // opponent entry; any glass block qualifies, not only arena glass.
        if ((event.getAction() == Action.LEFT_CLICK_BLOCK) && (event.getClickedBlock().getType() == Material.GLASS) && (event.getPlayer().getGameMode() != GameMode.CREATIVE) &&
                (activeDuels.containsKey(event.getPlayer().getName()))) {
            event.setCancelled(true);
            // The glass becomes bedrock at once; the scheduled task receives the event and runs
            // 100 ticks, which is 5 seconds, later.
            event.getClickedBlock().setType(Material.BEDROCK);
            Bukkit.getServer().getScheduler().scheduleSyncDelayedTask(Main.plugin, new GlassBlockTask(event), 100L);
        }
    }

    @EventHandler(priority=EventPriority.MONITOR)
    private static void onPlayerQuit(PlayerQuitEvent event) {
        final Player player = event.getPlayer();
        if (activeDuels.containsKey(player.getName())) {
            // The opponent is found by the name stored for the quitter; both entries are then
            // removed, so neither counts as dueling any more.
            final Player opponent = Bukkit.getServer().getPlayer((String)activeDuels.get(player.getName()));
            activeDuels.remove(opponent.getName());
            activeDuels.remove(player.getName());
            opponent.teleport((Location)previousLocations.get(opponent.getName()));
            opponent.sendMessage(ChatColor.DARK_GRAY + "❮" + ChatColor.DARK_RED + "" + ChatColor.BOLD + "!" + ChatColor.DARK_GRAY + "❯" + " " + ChatColor.GRAY + "O jogador " + ChatColor.DARK_RED + player.getName() + ChatColor.GRAY + " Deslogou Em Combate");
            // Both task ids are found through the quitter's arena center, the same Location key
            // that was stored for both players.
            Bukkit.getScheduler().cancelTask((Integer) timeoutTaskIds.get(arenaCenters.get(player)));
            Bukkit.getScheduler().cancelTask((Integer) warningTaskIds.get(arenaCenters.get(player)));
            opponent.removePotionEffect(PotionEffectType.WITHER);
            final Location arenaCenter = (Location) arenaCenters.get(player);
            final List<Location> arenaBlocks = new ArrayList<Location>();
            // Rebuilds the shell list from the stored center using the same bounds as the interact
            // handler; the two loops must keep matching bounds or some glass would be left
            // standing.
            for (int x = -10; x <= 10; x++) for (int z = -10; z <= 10; z++) for (int y = -1; y <= 10; y++) {
                if      (y == 10) arenaBlocks.add(arenaCenter.clone().add(x, y, z));
                else if (y == -1) arenaBlocks.add(arenaCenter.clone().add(x, y, z));
                else if ((x == -10) || (z == -10) || (x == 10) || (z == 10)) arenaBlocks.add(arenaCenter.clone().add(x, y, z));
            }
            // Each location's world block and the Block stored for it in originalBlocks are both
            // set to air.
            for (final Location location : arenaBlocks) {
                location.getBlock().setType(Material.AIR);
                ((Block) originalBlocks.get(location)).setType(Material.AIR);
            }
            for (final Location location : arenaBlocks) {
                location.getBlock().setType(Material.AIR);
                ((Block) originalBlocks.get(location)).setType(Material.AIR);
            }
            for (final Location location : arenaBlocks) {
                location.getBlock().setType(Material.AIR);
                ((Block) originalBlocks.get(location)).setType(Material.AIR);
            }
        }
    }

    /**
     * A death ends the duel in the same way as a quit, except that the surviving opponent is told
     * they won.
     */
    @EventHandler(priority=EventPriority.HIGHEST)
    private static void onPlayerDeath(PlayerDeathEvent event) {
        final Player player = event.getEntity();
        if (activeDuels.containsKey(player.getName())) {
            final Player opponent = Bukkit.getServer().getPlayer((String)activeDuels.get(player.getName()));
            opponent.teleport((Location)previousLocations.get(opponent.getName()));
            // Only the loser's inventory is emptied; the winner keeps theirs.
            player.getInventory().clear();
            opponent.sendMessage(ChatColor.DARK_GRAY + "❮" + ChatColor.DARK_RED + "" + ChatColor.BOLD + "!" + ChatColor.DARK_GRAY + "❯" + " " + ChatColor.GRAY + "Voce Ganhou a batalha contra " + ChatColor.DARK_RED + player.getName());
            Bukkit.getScheduler().cancelTask((Integer) timeoutTaskIds.get(arenaCenters.get(player)));
            Bukkit.getScheduler().cancelTask((Integer) warningTaskIds.get(arenaCenters.get(player)));
            opponent.removePotionEffect(PotionEffectType.WITHER);
            // After the winner returns to their saved location, they get 100 ticks (5 seconds) of
            // resistance at amplifier 10.
            opponent.addPotionEffect(new PotionEffect(PotionEffectType.DAMAGE_RESISTANCE, 100, 10));
            activeDuels.remove(opponent.getName());
            activeDuels.remove(player.getName());
            final Location arenaCenter = (Location) arenaCenters.get(player);
            final List<Location> arenaBlocks = new ArrayList<Location>();
            arenaBlocks.clear();
            for (int x = -10; x <= 10; x++) for (int z = -10; z <= 10; z++) for (int y = -1; y <= 10; y++) {
                if      (y == 10) arenaBlocks.add(arenaCenter.clone().add(x, y, z));
                else if (y == -1) arenaBlocks.add(arenaCenter.clone().add(x, y, z));
                else if ((x == -10) || (z == -10) || (x == 10) || (z == 10)) arenaBlocks.add(arenaCenter.clone().add(x, y, z));
            }
            for (final Location location : arenaBlocks) {
                location.getBlock().setType(Material.AIR);
                ((Block) originalBlocks.get(location)).setType(Material.AIR);
            }
        }
    }
}
