package be.quaritec.drugs;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Map;

import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.block.Block;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.junit.jupiter.api.BeforeAll;
import org.yaml.snakeyaml.Yaml;

/**
 * The plug-in as Main joins it, on the stand-in server. Settings are changed by writing config.yml and letting a
 * fresh player join, which makes OnJoin read the file again.
 */
abstract class ServerTest {
    static final File CONFIG = new File("plugins/Minetopia-Drugs/config.yml");
    static Server server;
    private static int joined;
    private static int spots;

    @BeforeAll
    static void start() throws Exception {
        if (server == null) {
            restart();
        }
    }

    static void restart() throws Exception {
        Files.deleteIfExists(CONFIG.toPath());
        server = Server.start();
    }

    /** The default config.yml with these changes, pairs of a dotted path and a value; then a new player joins. */
    @SuppressWarnings("unchecked")
    static Player join(Object... changes) throws IOException {
        Map<String, Object> config;
        try (InputStream in = Main.class.getClassLoader().getResourceAsStream("config.yml")) {
            config = new Yaml().load(in);
        }
        for (int i = 0; i < changes.length; i += 2) {
            String[] path = ((String) changes[i]).split("\\.");
            Map<String, Object> section = config;
            for (int k = 0; k < path.length - 1; k++) {
                section = (Map<String, Object>) section.get(path[k]);
            }
            section.put(path[path.length - 1], changes[i + 1]);
        }
        Files.write(CONFIG.toPath(), new Yaml().dump(config).getBytes(StandardCharsets.UTF_8));
        return server.join("P" + ++joined, false);
    }

    /** A fresh player holding what the command gives it, as "givezaad Wiet 5". */
    static Player holding(String give, Object... changes) throws IOException {
        Player player = join(changes);
        String[] words = give.split(" ");
        player.permissions.add("drugs." + words[0]);
        server.command(player, "drugs " + words[0] + " " + player.getName() + " " + words[1] + " " + words[2]);
        told(player);
        return player;
    }

    /** What the sender was told since the last call, colours stripped, one line a message. */
    static String told(CommandSender sender) {
        String text = ChatColor.stripColor(String.join("\n", sender.told));
        sender.told.clear();
        return text;
    }

    /** Podzol with air above, in a column of its own. */
    static Block podzol() {
        return podzol(3 * ++spots, 0);
    }

    static Block podzol(int x, int z) {
        Block block = server.world.getBlockAt(x, 63, z);
        block.setType(Material.DIRT);
        block.setData((byte) 2);
        return block;
    }

    static Block above(Block block) {
        Location at = block.getLocation();
        return new Location(at.getWorld(), at.getBlockX(), at.getBlockY() + 1, at.getBlockZ()).getBlock();
    }

    /** A Wiet plant on podzol. */
    static Block plant(Block soil) {
        Block plant = above(soil);
        plant.setType(Material.LONG_GRASS);
        plant.setData((byte) 2);
        return plant;
    }

    static boolean right(Player player, Block block) {
        return server.interact(player, Action.RIGHT_CLICK_BLOCK, block).isCancelled();
    }

    static boolean left(Player player, Block block) {
        return server.interact(player, Action.LEFT_CLICK_BLOCK, block).isCancelled();
    }
}
