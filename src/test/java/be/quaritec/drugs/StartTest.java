package be.quaritec.drugs;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import be.quaritec.drugs.Commands.Drugs;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;
import org.junit.jupiter.api.Test;

class StartTest extends ServerTest {

    @Test
    void enablingWritesTheDefaultConfigAndRegistersDrugsAndAJoinReadsAnEditedFile() throws Exception {
        restart();
        Path defaults = Paths.get(Main.class.getClassLoader().getResource("config.yml").toURI());
        assertArrayEquals(Files.readAllBytes(defaults), Files.readAllBytes(CONFIG.toPath()));
        JavaPlugin plugin = (JavaPlugin) server.getPluginManager().getPlugin("Minetopia-Drugs");
        assertTrue(plugin.getCommand("drugs").getExecutor() instanceof Drugs);

        Player player = join("Settings.GuiNaam", "&4Anders");
        player.permissions.add("drugs.list");
        command(player, "drugs list");
        assertEquals("§4Anders", player.open.getName());
    }
}
