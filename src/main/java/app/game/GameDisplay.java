/*
 * Helpers that build named items with lore and enchantments for players or inventories, show the
 * pre-game sidebar through ScoreboardBuilder, reset a player's scoreboard and send title packets
 * over the raw connection. Each item helper follows the same steps: it creates the stack, sets the
 * name, lore and enchantments on its meta, sets the durability, writes the meta back and places
 * the stack. The title methods reach into CraftBukkit and server internals, so they depend on the
 * server build that those imports target.
 */
package app.game;

import alex.Main;

import java.util.ArrayList;

import net.minecraft.server.v1_7_R4.ChatSerializer;

import org.bukkit.Bukkit;
import org.bukkit.Color;
import org.bukkit.Material;
import org.bukkit.craftbukkit.v1_7_R4.entity.CraftPlayer;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;
import org.bukkit.event.Listener;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.inventory.meta.LeatherArmorMeta;
import org.bukkit.scoreboard.DisplaySlot;
import org.bukkit.scoreboard.Scoreboard;
import org.spigotmc.ProtocolInjector;

public final class GameDisplay implements Listener
{
  /**
   * Gains one entry per showScoreboard call: the online player count at that moment.
   */
  private static ArrayList joinHistory = new ArrayList();
  
  private static Scoreboard createScoreboard()
  {
    return Bukkit.getScoreboardManager().getNewScoreboard();
  }

  public static void giveStarterItem(Material mat, String name, Player place)
  {
    ItemStack item = new ItemStack(mat, 1);
    ItemMeta meta = item.getItemMeta();
    meta.setDisplayName(name);

    ArrayList lore = new ArrayList();
    // The lore list holds a single null element rather than being empty.
    lore.add(null);
    meta.setLore(lore);

    item.setDurability((short)0);
    item.setItemMeta(meta);
    // Slot 0 is overwritten, replacing whatever was there.
    place.getInventory().setItem(0, item);
  }

  private static void giveEnchantedItem(Material mat, String name, String loreFirst, short durability, int slot, Enchantment enchant, int level, Player place)
  {
    ItemStack item = new ItemStack(mat);
    ItemMeta meta = item.getItemMeta();
    meta.setDisplayName(name);

    ArrayList lore = new ArrayList();
    lore.add(loreFirst);
    meta.setLore(lore);
    // The true flag lets the level exceed the enchantment's normal maximum.
    meta.addEnchant(enchant, level, true);

    item.setDurability(durability);
    item.setItemMeta(meta);
    place.getInventory().setItem(slot, item);
  }

  private static void giveItem(Material mat, String name, String loreFirst, short durability, Player place)
  {
    ItemStack item = new ItemStack(mat);
    ItemMeta meta = item.getItemMeta();

    meta.setDisplayName(name);

    ArrayList lore = new ArrayList();
    lore.add(loreFirst);
    meta.setLore(lore);

    item.setDurability(durability);
    item.setItemMeta(meta);
    // addItem fills matching stacks or free slots; anything it cannot place comes back in a map
    // that this call ignores.
    place.getInventory().addItem(new ItemStack[] { item });
  }

  public static void setInventoryItem(Material mat, String name, int slot, Inventory inv)
  {
    ItemStack item = new ItemStack(mat, 1);
    ItemMeta meta = item.getItemMeta();
    meta.setDisplayName(name);

    ArrayList lore = new ArrayList();
    lore.add(null);
    meta.setLore(lore);

    item.setDurability((short)0);
    item.setItemMeta(meta);
    inv.setItem(slot, item);
  }

  private static void giveLoreItem(Material mat, String name, String loreFirst, String loreSecond, String loreThird, short durability, Inventory place)
  {
    ItemStack item = new ItemStack(mat);
    ItemMeta meta = item.getItemMeta();

    meta.setDisplayName(name);

    ArrayList lore = new ArrayList();
    lore.add(loreFirst);
    lore.add(loreSecond);
    lore.add(loreThird);
    meta.setLore(lore);

    item.setDurability(durability);
    item.setItemMeta(meta);
    place.addItem(new ItemStack[] { item });
  }

  private static void giveEnchantedLoreItem(Material mat, String name, String loreFirst, String loreSecond, String loreThird, short durability, Enchantment enchantment, int enchantmentLevel, Inventory place)
  {
    ItemStack item = new ItemStack(mat);
    ItemMeta meta = item.getItemMeta();
    meta.setDisplayName(name);

    ArrayList lore = new ArrayList();
    lore.add(loreFirst);
    lore.add(loreSecond);
    lore.add(loreThird);
    meta.setLore(lore);
    meta.addEnchant(enchantment, enchantmentLevel, true);

    item.setDurability(durability);
    item.setItemMeta(meta);
    place.addItem(new ItemStack[] { item });
  }

  private static ItemStack createColoredArmor(Material material, Color color, String name)
  {
    ItemStack item = new ItemStack(material);
    // The cast requires a leather armor material; the meta of other materials throws
    // ClassCastException here.
    LeatherArmorMeta meta = (LeatherArmorMeta)item.getItemMeta();
    meta.setColor(color);
    meta.setDisplayName(name);
    item.setItemMeta(meta);
    return item;
  }

  public static void showScoreboard(Player player) {
    // Creating the builder replaces the shared board that setScoreboardFor later hands to the
    // player.
    ScoreboardBuilder board = new ScoreboardBuilder("§f§lHARDCORE GAMES");
    
    joinHistory.add(Bukkit.getOnlinePlayers().length);
    // Shows the countdown through formatDuration, so 90 seconds reads "1m 30s"; the player count
    // line below is fixed text.
    board.addLine("§fInicia em §c" + ScoreboardBuilder.formatDuration(Main.countdownSeconds));
    board.addLine("§fJogadores §c1/20");
    board.build();
    ScoreboardBuilder.setScoreboardFor(player);
  }

  public static void resetScoreboard(Player player)
  {
    // Each createScoreboard call returns a separate new board; the player receives a fresh one
    // with no sidebar objective.
    createScoreboard().clearSlot(DisplaySlot.SIDEBAR);
    player.setScoreboard(createScoreboard());
  }

  public static void sendTitle(Player player, String json)
  {
    // Connections that report a protocol version below 46 receive nothing.
    if (((CraftPlayer)player).getHandle().playerConnection.networkManager.getVersion() < 46) {
      return;
    }
    ((CraftPlayer)player).getHandle().playerConnection.sendPacket(new ProtocolInjector.PacketTitle(ProtocolInjector.PacketTitle.Action.TITLE, ChatSerializer.a("{\"text\": \"\"}").a(json)));
  }

  public static void sendSubtitle(Player player, String json)
  {
    // Uses the same version gate as sendTitle; only the packet action differs.
    if (((CraftPlayer)player).getHandle().playerConnection.networkManager.getVersion() < 46) {
      return;
    }
    ((CraftPlayer)player).getHandle().playerConnection.sendPacket(new ProtocolInjector.PacketTitle(ProtocolInjector.PacketTitle.Action.SUBTITLE, ChatSerializer.a("{\"text\": \"\"}").a(json)));
  }
}
