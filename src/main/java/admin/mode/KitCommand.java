/*
 * Handles the kit command for players: with no argument it opens the kit selection menu, but only
 * while the tournament state is Iniciando. With an argument it compares the first argument against
 * a fixed set of kit names. A kit is applied only when the player also holds that kit's
 * permission. The player then gets a confirmation message and a piano note, has their
 * PlayerTagRegistry tag cleared and set to the kit name, and has their name removed from the
 * protected list. The chosen kit is kept as a tag in PlayerTagRegistry, not in this class, and
 * every path returns true.
 */
package admin.mode;

import alex.Main;

import java.util.ArrayList;

import game.control.TournamentState;
import gui.KitMenu;
import app.game.PlayerTagRegistry;
import org.bukkit.Sound;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.Listener;

/**
 * Keeps no instance fields; the only state it touches directly is the static list below and the
 * tag registry.
 */
public final class KitCommand implements CommandExecutor, Listener {
   /**
    * Static, so it is shared by every instance of the class; entries are matched by player name.
    * Within this class entries are only ever removed, once for each kit applied. Removing a name
    * that is not in the list leaves the list unchanged.
    */
   private static ArrayList protectedPlayers = new ArrayList();

   /**
    * Gate for the bare command: outside the Iniciando state the call does nothing and the player
    * gets no message, while onCommand still reports the command as handled.
    */
   private static void openKitMenu(Player p) {
      if(Main.gameState == TournamentState.Iniciando) {
         KitMenu.openKitSelector(p);
      }

   }

   /**
    * Returns true on every path, so the server never falls back to printing the command's usage
    * text, even for unknown kit names, missing permissions or a non-player sender.
    */
   public final boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
      // The cast to Player below depends on this check; any other sender, such as the console,
      // only receives a message and nothing else happens.
      if(!(sender instanceof Player)) {
         sender.sendMessage("§7Comandos apenas no servidor!");
         return true;
      } else {
         Player p = (Player)sender;
         String command = cmd.getName();
         // Compares the command's registered name rather than the typed label, so aliases of kit
         // also land here. Any other command routed to this executor does nothing and still
         // returns true.
         if(command.equalsIgnoreCase("kit")) {
            // A zero-length array means the bare command, e.g. /kit, which opens the menu instead
            // of selecting a kit. Checking this first keeps the args[0] reads below from throwing
            // on an empty array.
            if(args.length == 0) {
               openKitMenu(p);
               return true;
            }

            // Each kit block tests the permission before the name, so a player without
            // kit.Kangaroo who types kangaroo gets no message at all, just as for a misspelled
            // name. Only args[0] is read, so /kit kangaroo extra still selects Kangaroo.
            if(p.hasPermission("kit.Kangaroo") && args[0].equalsIgnoreCase("kangaroo")) {
               // Main.prefix is put in front of every confirmation; the rest of the text is fixed
               // per kit.
               p.sendMessage(Main.prefix + "§7Você Selecionou o Kit §a§lKangaroo!");
               // Plays a piano note at the player's own location, volume 1.0 and pitch 1.0, as
               // audible feedback for the selection.
               p.playSound(p.getLocation(), Sound.NOTE_PIANO, 1.0F, 1.0F);
               // Called before setTag in every block, so the registry is cleared for this player
               // before the new kit name is stored.
               PlayerTagRegistry.clearTag(p);
               // The stored tag uses the kit's display spelling, e.g. Kangaroo, not the lower-case
               // argument the player typed. Any code reading the registry sees this spelling.
               PlayerTagRegistry.setTag(p, "Kangaroo");
               // Runs on every successful selection and removes the player's name from
               // protectedPlayers.
               protectedPlayers.remove(p.getName());
            }

            // The kit checks are separate if statements, not else-if, so all of them are evaluated
            // on every call. Since the names all differ, at most one can match a given argument.
            if(p.hasPermission("kit.Viper") && args[0].equalsIgnoreCase("viper")) {
               p.sendMessage(Main.prefix + "§7Você Selecionou o Kit §a§lViper!");
               p.playSound(p.getLocation(), Sound.NOTE_PIANO, 1.0F, 1.0F);
               PlayerTagRegistry.clearTag(p);
               PlayerTagRegistry.setTag(p, "Viper");
               protectedPlayers.remove(p.getName());
            }

            if(p.hasPermission("kit.Snail") && args[0].equalsIgnoreCase("snail")) {
               p.sendMessage(Main.prefix + "§7Você Selecionou o Kit §a§lSnail!");
               p.playSound(p.getLocation(), Sound.NOTE_PIANO, 1.0F, 1.0F);
               PlayerTagRegistry.clearTag(p);
               PlayerTagRegistry.setTag(p, "Snail");
               protectedPlayers.remove(p.getName());
            }

            if(p.hasPermission("kit.Anchor") && args[0].equalsIgnoreCase("anchor")) {
               p.sendMessage(Main.prefix + "§7Você Selecionou o Kit §a§lAnchor!");
               p.playSound(p.getLocation(), Sound.NOTE_PIANO, 1.0F, 1.0F);
               PlayerTagRegistry.clearTag(p);
               PlayerTagRegistry.setTag(p, "Anchor");
               protectedPlayers.remove(p.getName());
            }

            if(p.hasPermission("kit.Aladdin") && args[0].equalsIgnoreCase("aladdin")) {
               p.sendMessage(Main.prefix + "§7Você Selecionou o Kit §a§lAladdin!");
               p.playSound(p.getLocation(), Sound.NOTE_PIANO, 1.0F, 1.0F);
               PlayerTagRegistry.clearTag(p);
               PlayerTagRegistry.setTag(p, "Aladdin");
               protectedPlayers.remove(p.getName());
            }

            if(p.hasPermission("kit.Thor") && args[0].equalsIgnoreCase("thor")) {
               p.sendMessage(Main.prefix + "§7Você Selecionou o Kit §a§lThor!");
               p.playSound(p.getLocation(), Sound.NOTE_PIANO, 1.0F, 1.0F);
               PlayerTagRegistry.clearTag(p);
               PlayerTagRegistry.setTag(p, "Thor");
               protectedPlayers.remove(p.getName());
            }

            // Adding a kit means copying one of these blocks and changing the permission node, the
            // matched argument, the message and the tag together. If they disagree, a player could
            // select a kit under one name and be tagged with another.
            if(p.hasPermission("kit.LumberJack") && args[0].equalsIgnoreCase("lumberjack")) {
               p.sendMessage(Main.prefix + "§7Você Selecionou o Kit §a§lLumberJack!");
               p.playSound(p.getLocation(), Sound.NOTE_PIANO, 1.0F, 1.0F);
               PlayerTagRegistry.clearTag(p);
               PlayerTagRegistry.setTag(p, "LumberJack");
               protectedPlayers.remove(p.getName());
            }

            if(p.hasPermission("kit.Fisherman") && args[0].equalsIgnoreCase("fisherman")) {
               p.sendMessage(Main.prefix + "§7Você Selecionou o Kit §a§lFisherman!");
               p.playSound(p.getLocation(), Sound.NOTE_PIANO, 1.0F, 1.0F);
               PlayerTagRegistry.clearTag(p);
               PlayerTagRegistry.setTag(p, "Fisherman");
               protectedPlayers.remove(p.getName());
            }

            if(p.hasPermission("kit.Fireman") && args[0].equalsIgnoreCase("fireman")) {
               p.sendMessage(Main.prefix + "§7Você Selecionou o Kit §a§lFireman!");
               p.playSound(p.getLocation(), Sound.NOTE_PIANO, 1.0F, 1.0F);
               PlayerTagRegistry.clearTag(p);
               PlayerTagRegistry.setTag(p, "Fireman");
               protectedPlayers.remove(p.getName());
            }

            if(p.hasPermission("kit.Poseidon") && args[0].equalsIgnoreCase("poseidon")) {
               p.sendMessage(Main.prefix + "§7Você Selecionou o Kit §a§lPoseidon!");
               p.playSound(p.getLocation(), Sound.NOTE_PIANO, 1.0F, 1.0F);
               PlayerTagRegistry.clearTag(p);
               PlayerTagRegistry.setTag(p, "Poseidon");
               protectedPlayers.remove(p.getName());
            }

            if(p.hasPermission("kit.Surprise") && args[0].equalsIgnoreCase("surprise")) {
               p.sendMessage(Main.prefix + "§7Você Selecionou o Kit §a§lSurprise!");
               p.playSound(p.getLocation(), Sound.NOTE_PIANO, 1.0F, 1.0F);
               PlayerTagRegistry.clearTag(p);
               PlayerTagRegistry.setTag(p, "Surprise");
               protectedPlayers.remove(p.getName());
            }

            if(p.hasPermission("kit.Ninja") && args[0].equalsIgnoreCase("ninja")) {
               p.sendMessage(Main.prefix + "§7Você Selecionou o Kit §a§lNinja!");
               p.playSound(p.getLocation(), Sound.NOTE_PIANO, 1.0F, 1.0F);
               PlayerTagRegistry.clearTag(p);
               PlayerTagRegistry.setTag(p, "Ninja");
               protectedPlayers.remove(p.getName());
            }

            if(p.hasPermission("kit.Specialist") && args[0].equalsIgnoreCase("specialist")) {
               p.sendMessage(Main.prefix + "§7Você Selecionou o Kit §a§lSpecialist!");
               p.playSound(p.getLocation(), Sound.NOTE_PIANO, 1.0F, 1.0F);
               PlayerTagRegistry.clearTag(p);
               PlayerTagRegistry.setTag(p, "Specialist");
               protectedPlayers.remove(p.getName());
            }

            if(p.hasPermission("kit.Tower") && args[0].equalsIgnoreCase("tower")) {
               p.sendMessage(Main.prefix + "§7Você Selecionou o Kit §a§lTower!");
               p.playSound(p.getLocation(), Sound.NOTE_PIANO, 1.0F, 1.0F);
               PlayerTagRegistry.clearTag(p);
               PlayerTagRegistry.setTag(p, "Tower");
               protectedPlayers.remove(p.getName());
            }

            if(p.hasPermission("kit.Stomper") && args[0].equalsIgnoreCase("stomper")) {
               p.sendMessage(Main.prefix + "§7Você Selecionou o Kit §a§lStomper!");
               p.playSound(p.getLocation(), Sound.NOTE_PIANO, 1.0F, 1.0F);
               PlayerTagRegistry.clearTag(p);
               PlayerTagRegistry.setTag(p, "Stomper");
               protectedPlayers.remove(p.getName());
            }

            if(p.hasPermission("kit.Grappler") && args[0].equalsIgnoreCase("grappler")) {
               p.sendMessage(Main.prefix + "§7Você Selecionou o Kit §a§lGrappler!");
               p.playSound(p.getLocation(), Sound.NOTE_PIANO, 1.0F, 1.0F);
               PlayerTagRegistry.clearTag(p);
               PlayerTagRegistry.setTag(p, "Grappler");
               protectedPlayers.remove(p.getName());
            }

            if(p.hasPermission("kit.Endermage") && args[0].equalsIgnoreCase("endermage")) {
               p.sendMessage(Main.prefix + "§7Você Selecionou o Kit §a§lEndermage!");
               p.playSound(p.getLocation(), Sound.NOTE_PIANO, 1.0F, 1.0F);
               PlayerTagRegistry.clearTag(p);
               PlayerTagRegistry.setTag(p, "Endermage");
               protectedPlayers.remove(p.getName());
            }

            if(p.hasPermission("kit.Cultivator") && args[0].equalsIgnoreCase("cultivator")) {
               p.sendMessage(Main.prefix + "§7Você Selecionou o Kit §a§lCultivator!");
               p.playSound(p.getLocation(), Sound.NOTE_PIANO, 1.0F, 1.0F);
               PlayerTagRegistry.clearTag(p);
               PlayerTagRegistry.setTag(p, "Cultivator");
               protectedPlayers.remove(p.getName());
            }

            // The literal here is mixed case, but equalsIgnoreCase makes /kit burstmaster and /kit
            // BURSTMASTER match just the same.
            if(p.hasPermission("kit.BurstMaster") && args[0].equalsIgnoreCase("BurstMaster")) {
               p.sendMessage(Main.prefix + "§7Você Selecionou o Kit §a§lBurstMaster!");
               p.playSound(p.getLocation(), Sound.NOTE_PIANO, 1.0F, 1.0F);
               PlayerTagRegistry.clearTag(p);
               PlayerTagRegistry.setTag(p, "BurstMaster");
               protectedPlayers.remove(p.getName());
            }

            if(p.hasPermission("kit.Turtle") && args[0].equalsIgnoreCase("turtle")) {
               p.sendMessage(Main.prefix + "§7Você Selecionou o Kit §a§lTurtle!");
               p.playSound(p.getLocation(), Sound.NOTE_PIANO, 1.0F, 1.0F);
               PlayerTagRegistry.clearTag(p);
               PlayerTagRegistry.setTag(p, "Turtle");
               protectedPlayers.remove(p.getName());
            }

            // As with BurstMaster, the capitalised literal makes no difference to matching.
            if(p.hasPermission("kit.Vulcanos") && args[0].equalsIgnoreCase("Vulcanos")) {
               p.sendMessage(Main.prefix + "§7Você Selecionou o Kit §a§lVulcanos!");
               p.playSound(p.getLocation(), Sound.NOTE_PIANO, 1.0F, 1.0F);
               PlayerTagRegistry.clearTag(p);
               PlayerTagRegistry.setTag(p, "Vulcanos");
               protectedPlayers.remove(p.getName());
            }

            if(p.hasPermission("kit.Crafter") && args[0].equalsIgnoreCase("crafter")) {
               p.sendMessage(Main.prefix + "§7Você Selecionou o Kit §a§lCrafter!");
               p.playSound(p.getLocation(), Sound.NOTE_PIANO, 1.0F, 1.0F);
               PlayerTagRegistry.clearTag(p);
               PlayerTagRegistry.setTag(p, "Crafter");
               protectedPlayers.remove(p.getName());
            }

            if(p.hasPermission("kit.Hulk") && args[0].equalsIgnoreCase("hulk")) {
               p.sendMessage(Main.prefix + "§7Você Selecionou o Kit §a§lHulk!");
               p.playSound(p.getLocation(), Sound.NOTE_PIANO, 1.0F, 1.0F);
               PlayerTagRegistry.clearTag(p);
               PlayerTagRegistry.setTag(p, "Hulk");
               protectedPlayers.remove(p.getName());
            }

            if(p.hasPermission("kit.Gladiator") && args[0].equalsIgnoreCase("gladiator")) {
               p.sendMessage(Main.prefix + "§7Você Selecionou o Kit §a§lGladiator!");
               p.playSound(p.getLocation(), Sound.NOTE_PIANO, 1.0F, 1.0F);
               PlayerTagRegistry.clearTag(p);
               PlayerTagRegistry.setTag(p, "Gladiator");
               protectedPlayers.remove(p.getName());
            }

            if(p.hasPermission("kit.Velotrol") && args[0].equalsIgnoreCase("velotrol")) {
               p.sendMessage(Main.prefix + "§7Você Selecionou o Kit §a§lVelotrol!");
               p.playSound(p.getLocation(), Sound.NOTE_PIANO, 1.0F, 1.0F);
               PlayerTagRegistry.clearTag(p);
               PlayerTagRegistry.setTag(p, "Velotrol");
               protectedPlayers.remove(p.getName());
            }

            if(p.hasPermission("kit.Reaper") && args[0].equalsIgnoreCase("reaper")) {
               p.sendMessage(Main.prefix + "§7Você Selecionou o Kit §a§lReaper!");
               p.playSound(p.getLocation(), Sound.NOTE_PIANO, 1.0F, 1.0F);
               PlayerTagRegistry.clearTag(p);
               PlayerTagRegistry.setTag(p, "Reaper");
               protectedPlayers.remove(p.getName());
            }

            if(p.hasPermission("kit.CopyCat") && args[0].equalsIgnoreCase("copycat")) {
               p.sendMessage(Main.prefix + "§7Você Selecionou o Kit §a§lCopyCat!");
               p.playSound(p.getLocation(), Sound.NOTE_PIANO, 1.0F, 1.0F);
               PlayerTagRegistry.clearTag(p);
               PlayerTagRegistry.setTag(p, "CopyCat");
               protectedPlayers.remove(p.getName());
            }

            if(p.hasPermission("kit.Well") && args[0].equalsIgnoreCase("well")) {
               p.sendMessage(Main.prefix + "§7Você Selecionou o Kit §a§lWell!");
               p.playSound(p.getLocation(), Sound.NOTE_PIANO, 1.0F, 1.0F);
               PlayerTagRegistry.clearTag(p);
               PlayerTagRegistry.setTag(p, "Well");
               protectedPlayers.remove(p.getName());
            }

            if(p.hasPermission("kit.Monk") && args[0].equalsIgnoreCase("monk")) {
               p.sendMessage(Main.prefix + "§7Você Selecionou o Kit §a§lMonk!");
               p.playSound(p.getLocation(), Sound.NOTE_PIANO, 1.0F, 1.0F);
               PlayerTagRegistry.clearTag(p);
               PlayerTagRegistry.setTag(p, "Monk");
               protectedPlayers.remove(p.getName());
            }

            if(p.hasPermission("kit.Wither") && args[0].equalsIgnoreCase("wither")) {
               p.sendMessage(Main.prefix + "§7Você Selecionou o Kit §a§lWither!");
               p.playSound(p.getLocation(), Sound.NOTE_PIANO, 1.0F, 1.0F);
               PlayerTagRegistry.clearTag(p);
               PlayerTagRegistry.setTag(p, "Wither");
               protectedPlayers.remove(p.getName());
            }

            if(p.hasPermission("kit.Worm") && args[0].equalsIgnoreCase("Worm")) {
               p.sendMessage(Main.prefix + "§7Você Selecionou o Kit §a§lWorm!");
               p.playSound(p.getLocation(), Sound.NOTE_PIANO, 1.0F, 1.0F);
               PlayerTagRegistry.clearTag(p);
               PlayerTagRegistry.setTag(p, "Worm");
               protectedPlayers.remove(p.getName());
            }

            // This is the last kit checked; an argument that matches none of the blocks falls
            // through here with no feedback to the player.
            if(p.hasPermission("kit.Phantom") && args[0].equalsIgnoreCase("phantom")) {
               p.sendMessage(Main.prefix + "§7Você Selecionou o Kit §a§lPhantom!");
               p.playSound(p.getLocation(), Sound.NOTE_PIANO, 1.0F, 1.0F);
               PlayerTagRegistry.clearTag(p);
               PlayerTagRegistry.setTag(p, "Phantom");
               protectedPlayers.remove(p.getName());
            }
         }

         // Reached alike after a kit selection, an unmatched name, a missing permission or a
         // non-kit command.
         return true;
      }
   }
}
