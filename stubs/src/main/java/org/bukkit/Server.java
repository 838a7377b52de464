// Stand-in for the Bukkit server API, written for this project: the server itself, with one world, its players,
// the plug-ins and the scheduler. It loads the plug-in from its plugin.yml and hands on what players do as events.
package org.bukkit;

import com.sk89q.worldguard.bukkit.WorldGuardPlugin;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;
import org.bukkit.block.Block;
import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Item;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.inventory.EquipmentSlot;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;

public class Server {
    final Map<String, Player> players = new LinkedHashMap<>();
    final BukkitScheduler scheduler = new BukkitScheduler();
    private final PluginManager pluginManager = new PluginManager();
    public final World world = new World();
    public final CommandSender console = new CommandSender("console");

    /** Registers WorldGuard, which plugin.yml depends on, then makes the plug-in named there and enables it. */
    public static Server start() throws ReflectiveOperationException {
        Server server = new Server();
        Bukkit.server = server;
        server.pluginManager.addPlugin(new WorldGuardPlugin());
        String main = (String) JavaPlugin.readDescription().get("main");
        JavaPlugin plugin = (JavaPlugin) Class.forName(main).getDeclaredConstructor().newInstance();
        server.pluginManager.addPlugin(plugin);
        plugin.onEnable();
        return server;
    }

    public PluginManager getPluginManager() {
        return pluginManager;
    }

    /** A player joins at 0 64 0, on the ground. */
    public Player join(String name, boolean op) {
        Player player = new Player(name, new Location(world, 0, 64, 0), op);
        players.put(name.toLowerCase(), player);
        call(player, new PlayerJoinEvent(player));
        return player;
    }

    /** A command line without its slash, handed to the executor of the command that a plug-in declares. */
    public void command(CommandSender sender, String line) {
        String[] words = line.trim().split("\\s+");
        for (Plugin plugin : pluginManager.getPlugins()) {
            PluginCommand command = plugin instanceof JavaPlugin ? ((JavaPlugin) plugin).getCommand(words[0]) : null;
            if (command != null && command.getExecutor() != null) {
                try {
                    command.getExecutor().onCommand(sender, command, words[0], Arrays.copyOfRange(words, 1, words.length));
                } catch (RuntimeException e) {
                    System.out.println("! /" + words[0] + " threw " + e);
                    e.printStackTrace();
                }
                return;
            }
        }
        sender.sendMessage("Unknown command. Type \"/help\" for help.");
    }

    /** A click on a block with the main hand. */
    public PlayerInteractEvent interact(Player player, Action action, Block block) {
        return call(player, new PlayerInteractEvent(player, action, EquipmentSlot.HAND, block));
    }

    /** The main hand's item, else the off hand's, goes into the block, unless a listener cancels it. */
    public BlockPlaceEvent place(Player player, Block block) {
        PlayerInventory inventory = player.getInventory();
        ItemStack held = player.getItemInHand().getType() != Material.AIR ? player.getItemInHand() : inventory.offHand;
        if (held == null) {
            throw new IllegalStateException(player.getName() + " has nothing to place");
        }
        BlockPlaceEvent event = call(player, new BlockPlaceEvent(player, block, held));
        if (!event.isCancelled()) {
            block.setType(held.getType());
            held.setAmount(held.getAmount() - 1);
            if (held == inventory.offHand) {
                inventory.offHand = held.getAmount() > 0 ? held : null;
            } else {
                inventory.setItem(inventory.heldSlot, held);
            }
        }
        return event;
    }

    /** The stacks in the main hand and the off hand change places. */
    public void swapHands(Player player) {
        PlayerInventory inventory = player.getInventory();
        ItemStack main = inventory.getItem(inventory.heldSlot);
        inventory.setItem(inventory.heldSlot, inventory.offHand);
        inventory.offHand = main;
    }

    /** A click on a raw slot: of the open inventory (else the player's own), then from its size up the player's own. */
    public InventoryClickEvent click(Player player, int rawSlot, ClickType click) {
        return call(player, new InventoryClickEvent(player, player.open != null ? player.open : player.getInventory(),
                player.getInventory(), rawSlot, click));
    }

    /** The held stack leaves the hand, unless a listener cancels it. */
    public PlayerDropItemEvent drop(Player player) {
        PlayerInventory inventory = player.getInventory();
        PlayerDropItemEvent event = call(player, new PlayerDropItemEvent(player, new Item(player.getItemInHand())));
        if (!event.isCancelled()) {
            inventory.setItem(inventory.heldSlot, null);
        }
        return event;
    }

    /** The player moves there, unless a listener cancels it. */
    public PlayerMoveEvent move(Player player, Location to) {
        PlayerMoveEvent event = call(player, new PlayerMoveEvent(player));
        if (!event.isCancelled()) {
            player.location = to;
        }
        return event;
    }

    /** Lets ticks pass for real, 20 a second, running the tasks that fall due. */
    public void tick(int ticks) throws InterruptedException {
        scheduler.tick(ticks);
    }

    private <E extends Event> E call(Player player, E event) {
        pluginManager.callEvent(event);
        if (event.isCancelled()) {
            System.out.println("[" + player.getName() + "] " + event.getClass().getSimpleName() + " cancelled");
        }
        return event;
    }
}
