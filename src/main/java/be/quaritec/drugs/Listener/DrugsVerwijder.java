/*
 * Lets players remove configured drug plants with a sneaking left-click and stops removal
 * otherwise. onVerwijder handles main-hand left clicks on a block. When enabled, it only acts
 * while the player stands in a WorldGuard region whose id contains Settings.RegionName. It finds
 * the DrugsLijst entry whose plant material and data match the clicked block, then branches on the
 * drugs.verwijder permission and on sneaking.
 */
package be.quaritec.drugs.Listener;

import be.quaritec.drugs.Config.Config;
import be.quaritec.drugs.Logger;

import com.sk89q.worldguard.bukkit.WorldGuardPlugin;
import com.sk89q.worldguard.protection.ApplicableRegionSet;
import com.sk89q.worldguard.protection.managers.RegionManager;
import com.sk89q.worldguard.protection.regions.ProtectedRegion;

import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.EquipmentSlot;

public class DrugsVerwijder implements Listener {

    /**
     * Checks the player's own location, unlike DrugsFarm.blockInRegion, which checks the clicked
     * block.
     */
    public static boolean playerinRegion(Player player, String regionName) {
        RegionManager rm = ((WorldGuardPlugin)
                Bukkit.getServer().getPluginManager().getPlugin("WorldGuard")).getRegionManager(player.getWorld());
        // Regions are matched by substring as in DrugsFarm, so a regionName of "drugs" also
        // matches an id "drugs2".
        ApplicableRegionSet set = rm.getApplicableRegions(player.getLocation());
        for (ProtectedRegion region : set) {
            if (region.getId().contains(regionName)) return true;
        }
        return false;
    }

    //Verwijderen.
    @EventHandler
    public void onVerwijder(PlayerInteractEvent e) {
        Player p = e.getPlayer();
        if (e.getAction() == Action.LEFT_CLICK_BLOCK && e.getHand().equals(EquipmentSlot.HAND)) {
            String regionname = Config.getCustomConfig1().getString("Settings.RegionName");
            String debug = Config.getCustomConfig1().getString("Settings.Debug");

            //WORLDGUARD CHECK
            if ("true".equals(Config.getCustomConfig1().getString("Settings.AlleenVerwijderenInRegions"))) {
                // Outside the region the handler returns without cancelling, so the left click
                // proceeds as normal.
                if (!playerinRegion(p, regionname)) {
                    return;
                }
            }
            if ("true".equals(debug)){
                p.sendMessage(String.valueOf(e.getClickedBlock()));
            }

            List<String> itemlijst = Config.getCustomConfig1().getStringList("DrugsLijst");
            String[] items = itemlijst.toArray(new String[0]);
            String drugsNaam = "";
            // Later entries overwrite earlier matches, so the last DrugsLijst entry with this
            // plant and data is the one used.
            for (String item : items) {
                Material drug = Material.valueOf(Config.getCustomConfig1().getString("DrugsInfo." + item + ".plant"));
                int drugData = Config.getCustomConfig1().getInt("DrugsInfo." + item + ".data");
                if (e.getClickedBlock().getType() == drug && e.getClickedBlock().getData() == drugData) {
                    drugsNaam = item;
                }
            }
            if(drugsNaam == "" || drugsNaam == null){return;}

            Material drugplant = Material.valueOf(Config.getCustomConfig1().getString("DrugsInfo." + drugsNaam + ".plant"));
            Material.valueOf(Config.getCustomConfig1().getString("DrugsInfo." + drugsNaam + ".item"));
            int drugData = Config.getCustomConfig1().getInt("DrugsInfo." + drugsNaam + ".data");

                if (e.getClickedBlock().getType() == drugplant && e.getClickedBlock().getData() == drugData) {
                // A permitted player clears the plant by sneaking; a permitted player who is not
                // sneaking has the click cancelled and gets a hint.
                if (p.hasPermission("drugs.verwijder")) {
                if (p.isSneaking()) {
                    // Setting the block to air removes the plant without item drops and without
                    // the harvest tasks that DrugsFarm schedules.
                    e.getClickedBlock().setType(Material.AIR);
                    return;
                }
                    e.setCancelled(true);
                    p.sendMessage(Logger.color("&cU moet sneaken om drugs te kunnen verwijderen"));
                    return;

                }else{
                    // Players without the permission are only stopped while sneaking; a plain left
                    // click from them is not cancelled here and passes on to normal handling.
                    if (p.isSneaking()) {
                        e.setCancelled(true);
                        p.sendMessage(Logger.color("&cU kan dit niet doen"));
                        return;
                    }
                }
            }
        }
    }
}
