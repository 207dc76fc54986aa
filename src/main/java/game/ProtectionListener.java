/*
 * Enforces the invincibility phase. While Main.gameState is Invencibilidade, the damage and hunger
 * handlers cancel all damage to players, including player-on-player hits, and every food level
 * change. In the same state, the block break, block place, drop and pickup handlers set their
 * events' cancelled flag to false. In any other state none of the handlers touch their events.
 */
package game;

import alex.Main;
import game.control.TournamentState;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.FoodLevelChangeEvent;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.event.player.PlayerPickupItemEvent;

public final class ProtectionListener implements Listener{

	@EventHandler
	private static void onBlockBreak(BlockBreakEvent event){
		if(Main.gameState == TournamentState.Invencibilidade){
		event.setCancelled(false);
		}
		
	}
	
	@EventHandler
	private static void onBlockPlace(BlockPlaceEvent event){
		if(Main.gameState == TournamentState.Invencibilidade){
		event.setCancelled(false);
		}
	}
	
	@EventHandler
	private static void onItemDrop(PlayerDropItemEvent event){
		if(Main.gameState == TournamentState.Invencibilidade){
		event.setCancelled(false);
		}
	}
	
	@EventHandler
	private static void onItemPickup(PlayerPickupItemEvent event){
		if(Main.gameState == TournamentState.Invencibilidade){
		event.setCancelled(false);
		}
	}
	
	@EventHandler
	private static void onEntityDamageByEntity(final EntityDamageByEntityEvent event) {
        // Non-player victims return early and take damage normally in every state.
        if (!(event.getEntity() instanceof Player)) {
            return;
        }
        
		// Only hits dealt by a player reach the cancel below; other damage to players is handled
		// by onEntityDamage.
		if((event.getDamager() instanceof Player) == false) {
			return;
		}
		
       if(Main.gameState == TournamentState.Invencibilidade){
        	event.setCancelled(true);
        }
    }
	
	@EventHandler
	private static void onEntityDamage(EntityDamageEvent event){
		  // Non-player entities keep taking damage even during invincibility.
		  if ((event.getEntity() instanceof Player) == false){
			  return;  
		  }
		  if (Main.gameState == TournamentState.Invencibilidade){
			  event.setCancelled(true);
		  }
	}
	
	@EventHandler
	private static void onFoodLevelChange(FoodLevelChangeEvent event){
		if(Main.gameState == TournamentState.Invencibilidade){
		    event.setCancelled(true);
		}
	}
}
