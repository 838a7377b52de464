/*
 * Enables the plug-in: onEnable loads config.yml through Config before anything else, then
 * constructs the Drugs command object with this plug-in and registers six event listeners with the
 * server's plugin manager.
 */
package be.quaritec.drugs;

import be.quaritec.drugs.Commands.Drugs;
import be.quaritec.drugs.Config.Config;
import be.quaritec.drugs.Listener.DrugsFarm;
import be.quaritec.drugs.Listener.DrugsVerwijder;
import be.quaritec.drugs.Listener.InventoryClick;
import be.quaritec.drugs.Listener.OnDrop;
import be.quaritec.drugs.Listener.OnJoin;
import be.quaritec.drugs.Listener.OnPlant;

import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin {

    @Override
    public void onEnable() {
        Config.createCustomConfig1();
        // The object is not kept here; CommandsTest checks that after enabling, the drugs
        // command's executor is a Drugs.
        new Drugs(this);
        PluginManager pm = getServer().getPluginManager();
        pm.registerEvents(new DrugsFarm(), this);
        pm.registerEvents(new OnPlant(), this);
        pm.registerEvents(new DrugsVerwijder(), this);
        pm.registerEvents(new OnDrop(), this);
        pm.registerEvents(new OnJoin(), this);
        pm.registerEvents(new InventoryClick(), this);
    }
}
