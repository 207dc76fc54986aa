/*
 * Ends the match once a single player remains. DeathListener calls startMlgRound after each death,
 * and it acts only when gameState is Andamento and exactly one name is left in Main.players. It
 * gives the winner a named water bucket and map and builds a small glass floor topped with cake
 * below y=110. It then teleports the winner onto it, switches gameState to Finalizando, and
 * schedules the winner broadcast and RoundEndTask.
 */
package game;

import alex.Main;
import game.control.TournamentState;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public final class StartMatch{	
	public static void startMlgRound(){
		// The state switches to Finalizando inside the body, so later calls do nothing. Example:
		// two players left, one is removed, size becomes 1 and the body runs once.
		if(Main.gameState == TournamentState.Andamento && Main.players.size() == 1)
	     for(String name: Main.players){
            Player jogador = Bukkit.getPlayer(name);
           
            jogador.getInventory().clear();
            jogador.getInventory().setArmorContents(null);
            jogador.playSound(jogador.getLocation(), Sound.LEVEL_UP, 4.0F, 4.0F);
            ItemStack balde = new ItemStack(Material.WATER_BUCKET);
            ItemMeta metaBalde = balde.getItemMeta();
              metaBalde.setDisplayName("§6MLG");
              balde.setItemMeta(metaBalde);
              // The bucket goes into hotbar slot 4 and the map into slot 3, overwriting the
              // cleared inventory.
              jogador.getInventory().setItem(4, balde);
              ItemStack mapaA = new ItemStack(Material.MAP);
              ItemMeta metaMapa = mapaA.getItemMeta();
              metaMapa.setDisplayName("§6MAPA");
              mapaA.setItemMeta(metaMapa);
              jogador.getInventory().setItem(3, mapaA);
              Location posicao = jogador.getLocation();
              Location loc = new Location(jogador.getWorld(), posicao.getBlockX(), 110, posicao.getBlockZ());
              int radius = 0;
              // The y loop runs once because radius is 0. x and z each take the values -2 to 1, a
              // 4 by 4 square of 16 columns, with glass at y=108 and cake at y=109 under the
              // winner's spot at y=110.
              for(int y = -0; y <= radius; y++) {
                  for(int x = -2; x < 2; x++) {
                      for(int z = -2; z < 2; z++) {
                          Block glass = loc.clone().add(x, -2, z).getBlock();
                          Block cake = loc.clone().add(x, -1, z).getBlock();
                          glass.setType(Material.GLASS);
                          cake.setType(Material.CAKE_BLOCK);
                          jogador.teleport(loc);
                          
                          
                      }
                  }
              }
         
              Main.gameState = TournamentState.Finalizando;

              // The broadcast repeats every 20 ticks starting at once; RoundEndTask runs after 500
              // ticks, 25 seconds at 20 ticks per second.
              Bukkit.getScheduler().scheduleSyncRepeatingTask(Main.plugin, new WinnerMessageTask(jogador), 0L, 20L);
              
              Bukkit.getScheduler().scheduleSyncDelayedTask(Main.plugin, new RoundEndTask(jogador), 500L);
	      }
	}

	
}
