/*
 * Handles player deaths and respawns during the tournament, reading and updating shared static
 * state in Main: gameState, players, spectators, eliminatedPlayers and elapsedSeconds. Several
 * handlers here react to the same PlayerDeathEvent at HIGHEST priority, but only onPlayerDeath
 * changes that state. It sends each dead player down one of three paths, chosen by permission and
 * elapsed time: kept in the match, turned into a spectator, or kicked and eliminated. Each path
 * calls StartMatch.startMlgRound, which ends the match once one player remains.
 */
package game;

import alex.Main;
import admin.mode.AdminChatTask;
import game.control.TournamentState;
import app.game.PlayerTagRegistry;

import java.util.ArrayList;
import java.util.Random;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.player.PlayerRespawnEvent;
import org.bukkit.inventory.ItemStack;

public final class DeathListener implements Listener{
private static String lastDeathMessage;
private Player p;
/**
 * Names of players who died while holding the respawn permission; static, so it is shared by every
 * listener instance.
 */
private static ArrayList deadPlayers = new ArrayList();

public DeathListener(){

}

@EventHandler(priority=EventPriority.HIGHEST)
    private static void  onDeathScheduleCleanup(final PlayerDeathEvent playerdeathevent)
    {
        // The task is scheduled 15 ticks after the death, about three quarters of a second at 20
        // ticks per second, and only when the entity already reports as dead.
        if(((LivingEntity)playerdeathevent.getEntity()).isDead())
            Bukkit.getScheduler().scheduleSyncDelayedTask(Main.plugin, new NoopTask(), 15L);
    }

            @EventHandler(priority=EventPriority.HIGHEST)
    private static void  onDeathLivingCheck(PlayerDeathEvent playerdeathevent)
    {
        if(!(playerdeathevent.getEntity() instanceof LivingEntity))
            return;
        if(Main.gameState == TournamentState.Iniciando);
    }
    
     @EventHandler(priority=EventPriority.HIGHEST)
     private static void scheduleTask(){
        Bukkit.getScheduler().scheduleSyncDelayedTask(Main.plugin, new NoopTask(), 35L);
     }   
     
     @EventHandler(priority=EventPriority.HIGHEST)
     private static void onRespawn(PlayerRespawnEvent event){
    	 final Player player = event.getPlayer();
    	 // Only while the match is in Andamento does a respawn get a SpawnPlayerTask, run 10 ticks
    	 // later; in other states nothing is scheduled here.
    	 if(Main.gameState == TournamentState.Andamento){
          Bukkit.getScheduler().scheduleSyncDelayedTask(Main.plugin, new SpawnPlayerTask(player), 10L);
    	}
    	 
     }
     
    
    @EventHandler(priority=EventPriority.HIGHEST)
    private static void onPlayerDeath(PlayerDeathEvent playerdeathevent)
    {
    	// Deaths while the tournament is starting leave every player list unchanged;
    	// onDeathBeforeStart also suppresses their death message.
    	if(Main.gameState == TournamentState.Iniciando)
    		return;
    	
		if(Main.gameState == TournamentState.Andamento){
        	
        	Player Morto = playerdeathevent.getEntity();
        	
      // With this permission and at most 300 seconds into the match, the player stays in Main.players and is
      // not counted as eliminated.
      if((Morto.hasPermission("RecentHG.Respawn")) && (Main.elapsedSeconds <= 300)){
    	  // The player is still listed in Main.players at this call, so the match cannot end here
    	  // because of this death; with two players left, the count stays at two.
    	  StartMatch.startMlgRound();
          Morto.setGameMode(GameMode.SURVIVAL);
          Morto.getInventory().clear();
		  deadPlayers.add(Morto.getName());
		  Random random = new Random();
		  // x and z each fall in 1..350 inclusive, so the probed column lies in a 350 by 350
		  // square starting next to the world origin.
		  int x = random.nextInt(350) + 1;
		  int y = 150;
		  int z = random.nextInt(350) + 1;
		  boolean floor = false;
		  
		  // walk down from y=150 until a non-air block is found
		  while(!floor){
			  if(new Location(Morto.getWorld(), x, y, z).getBlock().getType() != Material.AIR){
				  floor = true;
			  } else {
				  y--;
			  }
		  }
		  return;
	} if((Main.elapsedSeconds >= 300) && (Morto.hasPermission("RecentHG.Espectar"))) {
						
		Main.spectators.add(Morto.getName());
        GameEventListener.noDamagePlayers.add(Morto);
        // Removed from Main.players before startMlgRound below, so the count already reflects this
        // death.
        Main.players.remove(Morto.getName());
        Morto.getInventory().clear();
		 Morto.setGameMode(GameMode.SURVIVAL);
		 // The chest item is given 5 ticks later by TeleportItemTask, after the inventory clear
		 // above.
		 Bukkit.getScheduler().scheduleSyncDelayedTask(Main.plugin, new TeleportItemTask(Morto), 5L);
		 StartMatch.startMlgRound();
	     PlayerTagRegistry.clearTag(Morto);
	     Morto.chat("/admin");
        Bukkit.getScheduler().scheduleSyncDelayedTask(Main.plugin, new AdminChatTask(Morto), 5L);
                    
	}else{
	     // Players with neither permission end up here, as do players whose only permission is
	     // Respawn once 300 seconds have passed. They are kicked, recorded in eliminatedPlayers
	     // and removed from players before startMlgRound checks for a last survivor.
	     Morto.kickPlayer("§7------==============-------\n§eVoce Morreu, Voce Saiu do jogo!\n§eTente novamente Quando O Servidor Reinicia!\n§7------==============-------");
	     Morto.playSound(Morto.getLocation(), Sound.AMBIENCE_THUNDER, 4.0F, 4.0F);
	     Morto.getInventory().addItem(new ItemStack[] { new ItemStack(Material.COMPASS) });
		 Main.eliminatedPlayers.add(Morto.getName());
		 Main.players.remove(Morto.getName());
		 StartMatch.startMlgRound();
          			}
	   }
    }
    
    @EventHandler(priority=EventPriority.HIGHEST)
    private static void onPlayerKillerCheck(PlayerDeathEvent playerdeathevent)
    {
        if(Main.gameState == TournamentState.Andamento){
        	Player Quemmorreu = playerdeathevent.getEntity();
            if(Quemmorreu.getKiller() instanceof Player){
                Player killer = Quemmorreu.getKiller();
        }
    }
    }
                
    @EventHandler(priority=EventPriority.HIGHEST)
    private static void onDeathInGame(PlayerDeathEvent playerdeathevent)
    {
    	if (Main.gameState == TournamentState.Andamento)
    	playerdeathevent.getEntity();
    }
    
    @EventHandler(priority=EventPriority.HIGHEST)
    private static void onDeathBeforeStart(PlayerDeathEvent playerdeathevent)
    {
        if(Main.gameState == TournamentState.Iniciando)
        {
           // Passing null to setDeathMessage stops the death message from being broadcast.
           playerdeathevent.setDeathMessage(null);
        }
    }      

}
