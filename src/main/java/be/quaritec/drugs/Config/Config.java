/*
 * Shares one loaded config.yml across the plug-in in static fields: createCustomConfig1 must run
 * first, copying the jar's default file into the data folder if none is there and loading it,
 * after which getCustomConfig1 returns the loaded configuration and saveConfig1 writes it back.
 */
package be.quaritec.drugs.Config;

import be.quaritec.drugs.Main;

import java.io.File;
import java.io.IOException;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

public class Config {

    private static File customConfigFile1;
    private static FileConfiguration customConfig1;

    /**
     * Loads plugins/<name>/config.yml, copying the default config.yml out of the jar first when it is absent.
     */
    public static void createCustomConfig1() {
        Main plugin = Main.getPlugin(Main.class);
        customConfigFile1 = new File(plugin.getDataFolder(), "config.yml");
        if (!customConfigFile1.exists()) {
            plugin.saveResource("config.yml", false);
        }
        customConfig1 = YamlConfiguration.loadConfiguration(customConfigFile1);
    }

    public static FileConfiguration getCustomConfig1() {
        return customConfig1;
    }

    public static void saveConfig1() {
        try {
            customConfig1.save(customConfigFile1);
        } catch (IOException e) {
            // A failed save is only printed; the caller is not told.
            e.printStackTrace();
        }
    }
}
