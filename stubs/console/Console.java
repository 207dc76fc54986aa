// Stand-in for the Spigot 1.7.10 server, not the server: the stand-in's example console: loads the plug-in as the server does, then each typed line plays one host action (players, world, ticks) and prints what each one saw.
package console;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.craftbukkit.v1_7_R4.CraftServer;
import org.bukkit.craftbukkit.v1_7_R4.CraftWorld;
import org.bukkit.craftbukkit.v1_7_R4.entity.CraftPlayer;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Item;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.block.Action;
import org.bukkit.event.entity.EntityDamageEvent.DamageCause;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.potion.PotionEffect;

public final class Console {
    private static final String[] USAGE = {
        "join NAME [PERMISSION...]", "quit NAME", "say NAME TEXT (a leading / is a command)",
        "hold NAME MATERIAL [AMOUNT [DISPLAY NAME]]", "left NAME [X Y Z]", "right NAME [X Y Z]", "use NAME OTHER",
        "hit NAME OTHER", "damage NAME CAUSE AMOUNT", "fall NAME BLOCKS", "die NAME", "respawn NAME",
        "move NAME X Y Z [YAW PITCH]", "sneak NAME [off]", "fish NAME OTHER", "set X Y Z MATERIAL", "break NAME X Y Z",
        "place NAME X Y Z", "dig NAME X Y Z", "drop NAME", "pickup NAME [MATERIAL]", "click NAME SLOT", "ping",
        "tick N", "show NAME", "slot NAME N", "hunger NAME FOOD", "target TYPE NAME", "spread X Y Z MATERIAL", "world",
        "block X Y Z"
    };

    private final CraftServer server;
    private final CraftWorld world;
    private final PrintStream out;

    private Console(CraftServer server, PrintStream out) {
        this.server = server;
        this.world = server.getWorld();
        this.out = out;
    }

    public static void main(String[] args) throws Exception {
        PrintStream out = new PrintStream(System.out, true, "UTF-8");
        CraftServer server = new CraftServer();
        server.setOutput(seen -> {
            String who = seen.substring(0, seen.indexOf("> ") + 2);
            for (String line : seen.substring(who.length()).split("\n")) {
                out.println(who + line);
            }
        });
        server.loadPlugin();
        Console console = new Console(server, out);
        // Lines are echoed with "$ " only when no interactive console is attached, so piped
        // scripts show each command beside what it caused.
        boolean echo = System.console() == null;
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, "UTF-8"));
        String line;
        while (!server.isStopped() && (line = in.readLine()) != null) {
            if (echo) {
                out.println("$ " + line);
            }
            console.run(line.trim());
        }
    }

    private void run(String line) {
        if (line.isEmpty() || line.startsWith("#")) {
            return;
        }
        String[] w = line.split(" +");
        try {
            Event event = play(w, line);
            if (event != null && event.isCancelled()) {
                out.println("host> cancelled");
            }
        } catch (NotOnline e) {
            out.println("host> " + e.getMessage() + " is not online");
        } catch (IllegalArgumentException | IndexOutOfBoundsException e) {
            out.println("host> cannot read \"" + line + "\"; the verbs:");
            for (String usage : USAGE) {
                out.println("host>   " + usage);
            }
        }
    }

    private Event play(String[] w, String line) {
        switch (w[0].toLowerCase(Locale.ROOT)) {
            case "join":
                server.join(w[1], Arrays.copyOfRange(w, 2, w.length));
                return null;
            case "quit":
                server.quit(player(w[1]));
                return null;
            case "say":
                player(w[1]).chat(rest(line, 2));
                return null;
            case "hold":
                hold(player(w[1]), w);
                return null;
            case "left":
            case "right":
                // "left P1 1 2 3" becomes LEFT_CLICK_BLOCK on block (1, 2, 3), while "left P1"
                // becomes LEFT_CLICK_AIR with no block.
                return server.interact(player(w[1]), Action.valueOf(w[0].toUpperCase(Locale.ROOT) + (w.length > 2
                        ? "_CLICK_BLOCK" : "_CLICK_AIR")), w.length > 2 ? block(w, 2) : null);
            case "use":
                return server.interactEntity(player(w[1]), player(w[2]));
            case "hit":
                return server.hit(player(w[1]), player(w[2]));
            case "damage":
                return server.damage(player(w[1]), DamageCause.valueOf(w[2].toUpperCase(Locale.ROOT)), Double.parseDouble(w[3]));
            case "fall":
                return server.fall(player(w[1]), Float.parseFloat(w[2]));
            case "die":
                server.die(player(w[1]));
                return null;
            case "respawn":
                return server.respawn(player(w[1]));
            case "move":
                return move(player(w[1]), w);
            case "sneak":
                return server.sneak(player(w[1]), w.length < 3 || !w[2].equalsIgnoreCase("off"));
            case "fish":
                return server.fish(player(w[1]), player(w[2]));
            case "set":
                block(w, 1).setType(material(w[4]));
                return null;
            case "break":
                return server.breakBlock(player(w[1]), block(w, 2));
            case "place":
                return server.placeBlock(player(w[1]), block(w, 2));
            case "dig":
                return server.damageBlock(player(w[1]), block(w, 2));
            case "drop":
                return server.drop(player(w[1]));
            case "pickup":
                return pickup(player(w[1]), w.length > 2 ? material(w[2]) : null);
            case "click":
                return server.click(player(w[1]), Integer.parseInt(w[2]));
            case "ping":
                server.ping();
                return null;
            case "tick":
                server.tick(Integer.parseInt(w[1]));
                return null;
            case "show":
                show(player(w[1]));
                return null;
            case "slot":
                player(w[1]).getInventory().setHeldItemSlot(Integer.parseInt(w[2]));
                return null;
            case "hunger":
                return server.hunger(player(w[1]), Integer.parseInt(w[2]));
            case "target":
                CraftPlayer target = player(w[2]);
                // The mob is spawned one block along +x from the target before it is made to
                // target them.
                return server.target(world.spawnEntity(target.getLocation().add(1, 0, 0), EntityType.valueOf(w[1].toUpperCase(Locale.ROOT))), target);
            case "spread":
                return server.spread(block(w, 1), material(w[4]));
            case "world":
                showWorld();
                return null;
            case "block":
                out.println("block " + w[1] + " " + w[2] + " " + w[3] + "> " + block(w, 1).getType());
                return null;
            default:
                throw new IllegalArgumentException(w[0]);
        }
    }

    private CraftPlayer player(String name) {
        Player player = server.getPlayer(name);
        if (player == null) {
            throw new NotOnline(name);
        }
        return (CraftPlayer) player;
    }

    private static String rest(String line, int words) {
        // Splitting into words + 1 pieces leaves the last piece with its own spaces: "say P1 hi
        // there" with 2 gives "hi there".
        return line.split(" +", words + 1)[words];
    }

    private static Material material(String name) {
        return Material.valueOf(name.toUpperCase(Locale.ROOT));
    }

    private Block block(String[] w, int at) {
        return world.getBlockAt(Integer.parseInt(w[at]), Integer.parseInt(w[at + 1]), Integer.parseInt(w[at + 2]));
    }

    private void hold(CraftPlayer player, String[] w) {
        ItemStack item = new ItemStack(material(w[2]), w.length > 3 ? Integer.parseInt(w[3]) : 1);
        if (w.length > 4) {
            ItemMeta meta = item.getItemMeta();
            meta.setDisplayName(String.join(" ", Arrays.copyOfRange(w, 4, w.length)));
            item.setItemMeta(meta);
        }
        player.setItemInHand(item);
    }

    private Event move(CraftPlayer player, String[] w) {
        Location at = player.getLocation();
        // Yaw and pitch are read only when both are given; otherwise the player's current facing
        // is kept.
        return server.move(player, new Location(world, Double.parseDouble(w[2]), Double.parseDouble(w[3]), Double.parseDouble(w[4]),
                w.length > 6 ? Float.parseFloat(w[5]) : at.getYaw(), w.length > 6 ? Float.parseFloat(w[6]) : at.getPitch()));
    }

    private Event pickup(CraftPlayer player, Material type) {
        Item nearest = null;
        for (Entity entity : world.getEntities()) {
            if (entity instanceof Item && (type == null || ((Item) entity).getItemStack().getType() == type) && (nearest == null
                    || entity.getLocation().distance(player.getLocation()) < nearest.getLocation().distance(player.getLocation()))) {
                nearest = (Item) entity;
            }
        }
        if (nearest == null) {
            out.println("host> no item on the ground");
            return null;
        }
        return server.pickup(player, nearest);
    }

    private void show(CraftPlayer p) {
        String who = "show " + p.getName() + "> ";
        out.println(who + "at " + p.getLocation() + (p.isOnGround() ? " on the ground" : "") + ", health " + p.getHealth()
                + ", food " + p.getFoodLevel() + ", level " + p.getLevel() + ", " + p.getGameMode() + ", flight "
                + (p.getAllowFlight() ? p.isFlying() ? "flying" : "allowed" : "no") + (p.isSneaking() ? ", sneaking" : ""));
        List<String> effects = new ArrayList<String>();
        for (PotionEffect effect : p.getActivePotionEffects()) {
            effects.add(effect.toString());
        }
        out.println(who + "effects: " + (effects.isEmpty() ? "none" : String.join(", ", effects)));
        out.println(who + "inventory: " + slots(p.getInventory(), 0, 36) + "; held slot " + p.getInventory().getHeldItemSlot());
        out.println(who + "armour: " + slots(p.getInventory(), 36, 40));
        Inventory open = p.getOpenInventory();
        out.println(who + "open inventory: " + (open == null ? "none" : "\"" + open.getTitle() + "\" " + slots(open, 0, open.getSize())));
        if (p.getItemOnCursor() != null) {
            out.println(who + "cursor: " + p.getItemOnCursor());
        }
        out.println(who + "velocity " + p.getVelocity() + ", fire ticks " + p.getFireTicks() + ", vehicle " + name(p.getVehicle())
                + ", passenger " + name(p.getPassenger()) + ", compass target " + p.getCompassTarget());
        List<String> hiddenFrom = new ArrayList<String>();
        for (Player other : server.getOnlinePlayers()) {
            if (!((CraftPlayer) other).canSee(p)) {
                hiddenFrom.add(other.getName());
            }
        }
        out.println(who + "hidden from: " + (hiddenFrom.isEmpty() ? "nobody" : String.join(", ", hiddenFrom)));
        for (String line : p.getScoreboard().getSidebar()) {
            out.println(who + "sidebar: " + line);
        }
    }

    private static String name(Entity entity) {
        return entity == null ? "none" : entity instanceof Player ? ((Player) entity).getName() : entity.getType().toString();
    }

    private void showWorld() {
        for (Entity entity : world.getEntities()) {
            if (!(entity instanceof Player)) {
                out.println("world> " + entity.getType() + " at " + entity.getLocation() + ", velocity " + entity.getVelocity());
            }
        }
        for (Location explosion : world.getExplosions()) {
            out.println("world> explosion at " + explosion);
        }
    }

    private static String slots(Inventory inventory, int from, int to) {
        List<String> items = new ArrayList<String>();
        for (int slot = from; slot < to; slot++) {
            if (inventory.getItem(slot) != null) {
                items.add(slot + " " + inventory.getItem(slot));
            }
        }
        return items.isEmpty() ? "empty" : String.join(", ", items);
    }

    private static final class NotOnline extends RuntimeException {
        NotOnline(String name) {
            super(name);
        }
    }
}
