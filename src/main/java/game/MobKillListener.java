/*
 * Listens for entity deaths while the tournament is in Andamento. It checks whether the dead
 * entity is in the static matou list and whether both it and its killer are players.
 */
package game;

import alex.Main;
import game.control.TournamentState;

import java.util.ArrayList;

import org.bukkit.entity.EntityType;
import org.bukkit.entity.LivingEntity;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDeathEvent;

public final class MobKillListener implements Listener{

/**
 * Shared by all instances; membership is tested against the entity object itself, not a name.
 */
private static ArrayList matou = new ArrayList();

	@EventHandler
	private static void onMobDeath(EntityDeathEvent e){
		LivingEntity entity = e.getEntity();
		if (Main.gameState == TournamentState.Andamento)
		{
		if (matou.contains(entity))
		{
			if ((e.getEntity() != null) && (e.getEntity().getKiller() != null) && (e.getEntity().getType() == EntityType.PLAYER) && (e.getEntity().getKiller().getType() == EntityType.PLAYER))
		{
			e.getEntity().getKiller();	
	}
}
}
		
	}
}
