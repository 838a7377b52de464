/*
 * Blocks players from dropping drug items. When region-only dropping is on, a drop outside the
 * configured region is cancelled first. The dropped stack's plain display name is then matched
 * against DrugsLijst entries that do not allow dropping. A match is cancelled when the stack's
 * material is that entry's configured item, unless ops are exempt and the player is an op.
 */
package be.quaritec.drugs.Listener;

import be.quaritec.drugs.Config.Config;

import com.sk89q.worldguard.bukkit.WorldGuardPlugin;
import com.sk89q.worldguard.protection.ApplicableRegionSet;
import com.sk89q.worldguard.protection.regions.ProtectedRegion;

import java.util.Iterator;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerDropItemEvent;

public class OnDrop implements Listener {
	
	/**
	 * True when any WorldGuard region at the player's location has an id containing regionName as
	 * a substring, so "drugs" also matches a region named "drugsfarm".
	 */
	public static boolean playerinRegion(Player player, String regionName) {

        ApplicableRegionSet regions = ((WorldGuardPlugin)Bukkit.getServer().getPluginManager().getPlugin("WorldGuard")).
                getRegionManager(player.getWorld()).getApplicableRegions(player.getLocation());

        Iterator<ProtectedRegion> iterator = regions.iterator();
        while (iterator.hasNext()) {
            ProtectedRegion region = iterator.next();
            if (region.getId().contains(regionName))  {
                return true;
            }
        }
       return false;
	}
	
	@EventHandler
	public void onDrop(PlayerDropItemEvent e) {
		Player p = (Player) e.getPlayer();
		String regionname = Config.getCustomConfig1().getString("Settings.RegionName");
		String debug = Config.getCustomConfig1().getString("Settings.Debug");
		// This gate cancels every drop outside the region, drug or not.
		if("true".equals(Config.getCustomConfig1().getString("Settings.AlleenDroppenInRegions"))) {
			if(playerinRegion(p, regionname) == false) {
				e.setCancelled(true);
				return;
			}
		}
		if("true".equals(debug)) {
			p.sendMessage(String.valueOf(e.getItemDrop()));
		}
		List<String> itemlijst = Config.getCustomConfig1().getStringList("DrugsLijst");
		String[] items = itemlijst.toArray(new String[itemlijst.size()]);
		String drugsNaam = "";
		 // Each entry's plant value must be a valid Material name or valueOf throws; when several
		 // entries match, the last one wins.
		 for(String item : items) {
			 String plant = Config.getCustomConfig1().getString("DrugsInfo."+item+".plant");
		 	 Material drugPlant = Material.valueOf(plant);
		 	 String kanDroppen = Config.getCustomConfig1().getString("DrugsInfo."+item+".kan_droppen");
		 	 if(item.equals(ChatColor.stripColor(e.getItemDrop().getItemStack().getItemMeta().getDisplayName())) && !"true".equals(kanDroppen)) {
					drugsNaam = item;
				}
		 }
		 if(drugsNaam == "") {
			 return;
		 } else {
			 if(drugsNaam == null) {
				 return;
			 } else {
				 String plant = Config.getCustomConfig1().getString("DrugsInfo."+drugsNaam+".plant");
				 String drugItem = Config.getCustomConfig1().getString("DrugsInfo."+drugsNaam+".item");
				 String kanDroppen = Config.getCustomConfig1().getString("DrugsInfo."+drugsNaam+".kan_droppen");
				 String kanDroppenifOp = Config.getCustomConfig1().getString("Settings.KanWelDrugsDroppenAlsOPIs");
				 // Example: entry Wiet with item WHEAT and kan_droppen false; dropping wheat named
				 // Wiet is cancelled, except for an op when KanWelDrugsDroppenAlsOPIs is "true".
				 // The material name must equal the config value exactly.
				 if(e.getItemDrop().getItemStack().getType().name().equals(drugItem) && !"true".equals(kanDroppen) && !("true".equals(kanDroppenifOp) && p.isOp())) {
						e.setCancelled(true);
					}
			 }
		 }
	}
}
