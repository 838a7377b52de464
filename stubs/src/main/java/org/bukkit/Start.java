// Stand-in for the Bukkit server API, written for this project: runs the plug-in on the stand-in server and reads one
// action a line from standard input (see README.md), printing what the players are told and what was cancelled.
package org.bukkit;

import com.sk89q.worldguard.bukkit.WorldGuardPlugin;
import com.sk89q.worldguard.protection.regions.ProtectedRegion;
import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.bukkit.event.inventory.ClickType;

/**
 * Feeds the plug-in one action per line of standard input: blank lines and lines starting with #
 * are skipped, a second word beginning with a slash runs the rest as a command from the console or
 * the named player, and otherwise the first word picks the action; a RuntimeException is printed
 * and the next line still runs.
 */
public final class Start {
    private Start() {
    }

    public static void main(String[] args) throws Exception {
        Server server = Server.start();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line = in.readLine(); line != null; line = in.readLine()) {
            String[] w = line.trim().split("\\s+");
            if (w[0].isEmpty() || w[0].startsWith("#")) {
                continue;
            }
            System.out.println("> " + line.trim());
            try {
                act(server, w, line.trim());
            } catch (RuntimeException e) {
                System.out.println("? cannot do that: " + e);
            }
        }
    }

    private static void act(Server server, String[] w, String line) throws InterruptedException {
        if (w.length > 1 && w[1].startsWith("/")) {
            server.command(w[0].equals("console") ? server.console : player(w[0]),
                    line.substring(line.indexOf('/') + 1));
            return;
        }
        switch (w[0]) {
            case "join":
                server.join(w[1], w.length > 2 && w[2].equals("op"));
                break;
            case "perm":
                player(w[1]).permissions.add(w[2]);
                break;
            case "block":
                block(server, w).setType(Material.valueOf(w[4].toUpperCase()));
                block(server, w).setData(w.length > 5 ? Byte.parseByte(w[5]) : 0);
                break;
            case "look":
                System.out.println(block(server, w));
                break;
            case "region":
                ((WorldGuardPlugin) server.getPluginManager().getPlugin("WorldGuard")).getRegionManager(server.world)
                        .addRegion(new ProtectedRegion(w[1], i(w[2]), i(w[3]), i(w[4]), i(w[5]), i(w[6]), i(w[7])));
                break;
            case "sneak":
                player(w[1]).sneaking = w[2].equals("on");
                break;
            case "ground":
                player(w[1]).onGround = w[2].equals("on");
                break;
            case "hold":
                player(w[1]).getInventory().heldSlot = i(w[2]);
                break;
            case "swap":
                server.swapHands(player(w[1]));
                break;
            case "tp":
                server.move(player(w[1]), new Location(server.world, i(w[2]), i(w[3]), i(w[4])));
                break;
            case "right":
            case "left":
                server.interact(player(w[1]), w[0].equals("right") ? Action.RIGHT_CLICK_BLOCK : Action.LEFT_CLICK_BLOCK,
                        server.world.getBlockAt(i(w[2]), i(w[3]), i(w[4])));
                break;
            case "place":
                server.place(player(w[1]), server.world.getBlockAt(i(w[2]), i(w[3]), i(w[4])));
                break;
            case "click":
                server.click(player(w[1]), i(w[2]), ClickType.valueOf(w[3].toUpperCase()));
                break;
            case "drop":
                server.drop(player(w[1]));
                break;
            case "wait":
                server.tick(i(w[1]));
                break;
            case "inv":
                System.out.println("[" + w[1] + "] has " + player(w[1]).getInventory());
                break;
            default:
                System.out.println("? unknown action: " + w[0]);
        }
    }

    private static Block block(Server server, String[] w) {
        return server.world.getBlockAt(i(w[1]), i(w[2]), i(w[3]));
    }

    private static Player player(String name) {
        Player player = Bukkit.getPlayer(name);
        if (player == null) {
            throw new IllegalArgumentException("no player " + name + " online");
        }
        return player;
    }

    private static int i(String number) {
        return Integer.parseInt(number);
    }
}
