/*
 * Lets a player see and switch the color of their shown name. With no argument it tests tag
 * permissions in a fixed order from Tag.Dono to Tag.Normal and prints the list for the first one
 * held. With an argument it matches that word, ignoring case, against a fixed set of tag names. If
 * the player holds the matching lowercase tag.* node, it rebuilds both the tab-list name and the
 * display name as a color prefix plus the account name. The class keeps no state of its own, and
 * every path returns true, so Bukkit never shows the usage text.
 */
package admin.mode;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.Listener;

public final class TagCommand implements CommandExecutor, Listener {

    /**
     * strings holds the words after the command; only strings[0] is ever read, so any extra words
     * are ignored.
     */
    public final boolean onCommand(CommandSender sender, Command cmd, String commandLabel, String[] strings) {
        // Senders that are not players are refused here, since the names below are set on the
        // sender cast to a Player.
        if (!(sender instanceof Player)) {
            sender.sendMessage("§7Comandos apenas no servidor!");
            return true;
        }

        Player p = (Player) sender;

        // A command name other than tag skips everything and reaches the final return true with no
        // reply.
        if (cmd.getName().equalsIgnoreCase("tag")) {

            // Listing mode: the permission blocks below are tested in order and the first one held
            // wins, so a player holding both Tag.Admin and Tag.Mod sees only the Admin list.
            if (strings.length == 0) {

                // Each list is framed by two SUAS TAG lines; this Dono list names every tag that
                // can be switched to except CODER.
                if (p.hasPermission("Tag.Dono")) {
                    p.sendMessage("    §7[§aSUAS TAG§7]");
                    p.sendMessage("    §7[§4DONO§7]");
                    p.sendMessage("    §7[§cADMIN§7]");
                    p.sendMessage("    §7[§3SUBDONO§7]");
                    p.sendMessage("    §7[§5MOD§7]");
                    p.sendMessage("    §7[§dTRIAL§7]");
                    p.sendMessage("    §7[§bYOUTUBER§7]");
                    p.sendMessage("    §7[§6PRO§7]");
                    p.sendMessage("    §7[§aVIP§7]");
                    p.sendMessage("    §7[§9MVP§7]");
                    p.sendMessage("    §7[§fNORMAL§7]");
                    p.sendMessage("    §7[§aSUAS TAG§7]");
                    return true;
                }

                // The Admin list leaves out both DONO and SUBDONO.
                if (p.hasPermission("Tag.Admin")) {
                    p.sendMessage("    §7[§aSUAS TAG§7]");
                    p.sendMessage("    §7[§cADMIN§7]");
                    p.sendMessage("    §7[§5MOD§7]");
                    p.sendMessage("    §7[§dTRIAL§7]");
                    p.sendMessage("    §7[§bYOUTUBER§7]");
                    p.sendMessage("    §7[§6PRO§7]");
                    p.sendMessage("    §7[§aVIP§7]");
                    p.sendMessage("    §7[§9MVP§7]");
                    p.sendMessage("    §7[§fNORMAL§7]");
                    p.sendMessage("    §7[§aSUAS TAG§7]");
                    return true;
                }

                // The Mod list starts at MOD and drops DONO, ADMIN and SUBDONO.
                if (p.hasPermission("Tag.Mod")) {
                    p.sendMessage("    §7[§aSUAS TAG§7]");
                    p.sendMessage("    §7[§5MOD§7]");
                    p.sendMessage("    §7[§dTRIAL§7]");
                    p.sendMessage("    §7[§bYOUTUBER§7]");
                    p.sendMessage("    §7[§6PRO§7]");
                    p.sendMessage("    §7[§aVIP§7]");
                    p.sendMessage("    §7[§9MVP§7]");
                    p.sendMessage("    §7[§fNORMAL§7]");
                    p.sendMessage("    §7[§aSUAS TAG§7]");
                    return true;
                }

                // Trial is tested before Subdono, so a player holding both Tag.Trial and
                // Tag.Subdono gets the Trial list, not the Subdono one.
                if (p.hasPermission("Tag.Trial")) {
                    p.sendMessage("    §7[§aSUAS TAG§7]");
                    p.sendMessage("    §7[§dTRIAL§7]");
                    p.sendMessage("    §7[§bYOUTUBER§7]");
                    p.sendMessage("    §7[§6PRO§7]");
                    p.sendMessage("    §7[§aVIP§7]");
                    p.sendMessage("    §7[§9MVP§7]");
                    p.sendMessage("    §7[§fNORMAL§7]");
                    p.sendMessage("    §7[§aSUAS TAG§7]");
                    return true;
                }

                // Reached only without Tag.Dono, Tag.Admin, Tag.Mod and Tag.Trial; this list goes
                // from SUBDONO straight to MOD and skips ADMIN.
                if (p.hasPermission("Tag.Subdono")) {
                    p.sendMessage("    §7[§aSUAS TAG§7]");
                    p.sendMessage("    §7[§3SUBDONO§7]");
                    p.sendMessage("    §7[§5MOD§7]");
                    p.sendMessage("    §7[§dTRIAL§7]");
                    p.sendMessage("    §7[§bYOUTUBER§7]");
                    p.sendMessage("    §7[§6PRO§7]");
                    p.sendMessage("    §7[§aVIP§7]");
                    p.sendMessage("    §7[§9MVP§7]");
                    p.sendMessage("    §7[§fNORMAL§7]");
                    p.sendMessage("    §7[§aSUAS TAG§7]");
                    return true;
                }

                // The Youtuber list leaves out every staff tag, from DONO down to TRIAL.
                if (p.hasPermission("Tag.Youtuber")) {
                    p.sendMessage("    §7[§aSUAS TAG§7]");
                    p.sendMessage("    §7[§bYOUTUBER§7]");
                    p.sendMessage("    §7[§6PRO§7]");
                    p.sendMessage("    §7[§aVIP§7]");
                    p.sendMessage("    §7[§9MVP§7]");
                    p.sendMessage("    §7[§fNORMAL§7]");
                    p.sendMessage("    §7[§aSUAS TAG§7]");
                    return true;
                }

                if (p.hasPermission("Tag.Pro")) {
                    p.sendMessage("    §7[§aSUAS TAG§7]");
                    p.sendMessage("    §7[§6PRO§7]");
                    p.sendMessage("    §7[§aVIP§7]");
                    p.sendMessage("    §7[§9MVP§7]");
                    p.sendMessage("    §7[§fNORMAL§7]");
                    p.sendMessage("    §7[§aSUAS TAG§7]");
                    return true;
                }

                // The Mvp list shows only MVP and NORMAL, while the Vip list below also shows MVP.
                if (p.hasPermission("Tag.Mvp")) {
                    p.sendMessage("    §7[§aSUAS TAG§7]");
                    p.sendMessage("    §7[§9MVP§7]");
                    p.sendMessage("    §7[§fNORMAL§7]");
                    p.sendMessage("    §7[§aSUAS TAG§7]");
                    return true;
                }

                if (p.hasPermission("Tag.Vip")) {
                    p.sendMessage("    §7[§aSUAS TAG§7]");
                    p.sendMessage("    §7[§aVIP§7]");
                    p.sendMessage("    §7[§9MVP§7]");
                    p.sendMessage("    §7[§fNORMAL§7]");
                    p.sendMessage("    §7[§aSUAS TAG§7]");
                    return true;
                }

                // Tag.Normal is tested last, so only a player with none of the other listing
                // permissions sees this list.
                if (p.hasPermission("Tag.Normal")) {
                    p.sendMessage("    §7[§aSUAS TAG§7]");
                    p.sendMessage("    §7[§fNORMAL§7]");
                    p.sendMessage("    §7[§aSUAS TAG§7]");
                    return true;
                }

                // No tag permission and no argument: nothing to list or change
                return true;
            }

            // Switch mode: each branch compares strings[0] ignoring case, then checks the
            // lowercase tag.<name> node rather than the capitalized Tag.* node used for listing.
            if (strings[0].equalsIgnoreCase("normal")) {
                if (p.hasPermission("tag.normal")) {
                    p.sendMessage("§7Sua tag foi alterada!");
                    // Example: for a player named Player1 this sets the list name to "§7Player1";
                    // any earlier prefix is dropped because the name is rebuilt from getName().
                    p.setPlayerListName("§7" + p.getName());
                    p.setDisplayName("§7" + p.getName());
                    p.setDisplayName("§7" + p.getName());
                } else {
                    p.sendMessage(ChatColor.RED + "§cVoce nao tem essa Tag");
                }
            } else if (strings[0].equalsIgnoreCase("Vip")) {
                if (p.hasPermission("tag.Vip")) {
                    p.sendMessage("§7Sua tag foi alterada!");
                    // List names add §o (italic) after the color while display names use the color
                    // alone, e.g. "§a§oPlayer1" in the tab list and "§aPlayer1" as display name.
                    p.setPlayerListName("§a§o" + p.getName());
                    p.setDisplayName("§a" + p.getName());
                } else {
                    p.sendMessage(ChatColor.RED + "Voce nao tem essa Tag");
                }
            } else if (strings[0].equalsIgnoreCase("pro")) {
                if (p.hasPermission("tag.pro")) {
                    p.sendMessage("§7Sua tag foi alterada!");
                    p.setPlayerListName("§6§o" + p.getName());
                    p.setDisplayName("§6" + p.getName());
                } else {
                    p.sendMessage(ChatColor.RED + "§cVoce nao tem essa Tag");
                }
            } else if (strings[0].equalsIgnoreCase("subdono")) {
                if (p.hasPermission("tag.subdono")) {
                    p.sendMessage("§7Sua tag foi alterada!");
                    p.setPlayerListName("§3§o" + p.getName());
                    p.setDisplayName("§3" + p.getName());
                } else {
                    p.sendMessage(ChatColor.RED + "§cVoce nao tem essa Tag");
                }
            } else if (strings[0].equalsIgnoreCase("coder")) {
                // coder can be switched to, but it appears in none of the listings above.
                if (p.hasPermission("tag.coder")) {
                    p.sendMessage("§7Sua tag foi alterada!");
                    p.setPlayerListName("§2§o" + p.getName());
                    p.setDisplayName("§2" + p.getName());
                } else {
                    p.sendMessage(ChatColor.RED + "§cVoce nao tem essa Tag");
                }
            } else if (strings[0].equalsIgnoreCase("youtuber")) {
                if (p.hasPermission("tag.youtuber")) {
                    p.sendMessage("§7Sua tag foi alterada!");
                    p.setPlayerListName("§b§o" + p.getName());
                    p.setDisplayName("§b" + p.getName());
                } else {
                    p.sendMessage(ChatColor.RED + "§cVoce nao tem essa Tag");
                }
            } else if (strings[0].equalsIgnoreCase("trial")) {
                if (p.hasPermission("tag.trial")) {
                    p.sendMessage("§7Sua tag foi alterada!");
                    p.setPlayerListName("§d§o" + p.getName());
                    p.setDisplayName("§d" + p.getName());
                } else {
                    p.sendMessage(ChatColor.RED + "§cVoce nao tem essa Tag");
                }
            } else if (strings[0].equalsIgnoreCase("mod")) {
                if (p.hasPermission("tag.mod")) {
                    p.sendMessage("§7Sua tag foi alterada!");
                    p.setPlayerListName("§5§o" + p.getName());
                    p.setDisplayName("§5" + p.getName());
                } else {
                    p.sendMessage(ChatColor.RED + "§cVoce nao tem essa Tag");
                }
            } else if (strings[0].equalsIgnoreCase("admin")) {
                if (p.hasPermission("tag.admin")) {
                    p.sendMessage("§7Sua tag foi alterada!");
                    p.setPlayerListName("§c§o" + p.getName());
                    p.setDisplayName("§c" + p.getName());
                } else {
                    p.sendMessage(ChatColor.RED + "§cVoce nao tem essa Tag");
                }
            } else if (strings[0].equalsIgnoreCase("mvp")) {
                if (p.hasPermission("tag.mvp")) {
                    p.sendMessage("§7Sua tag foi alterada!");
                    p.setPlayerListName("§9§o" + p.getName());
                    p.setDisplayName("§9" + p.getName());
                } else {
                    p.sendMessage(ChatColor.RED + "§cVoce nao tem essa Tag");
                }
            } else if (strings[0].equalsIgnoreCase("dono")) {
                // Unlike every other tag, dono also puts §o in the display name, not only in the
                // list name.
                if (p.hasPermission("tag.dono")) {
                    p.sendMessage("§7Sua tag foi alterada!");
                    p.setPlayerListName("§4§o" + p.getName());
                    p.setDisplayName("§4§o" + p.getName());
                } else {
                    p.sendMessage(ChatColor.RED + "§cVoce nao tem essa Tag");
                }
            }
        }
        // An unknown argument ends here with no message and no name change.
        return true;
    }
}
