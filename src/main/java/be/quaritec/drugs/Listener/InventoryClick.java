/*
 * Handles clicks inside the GUI whose title matches Settings.GuiNaam and hands out drug items and
 * seeds. Every click in that GUI is cancelled, so GUI items never move, and each reward is a new
 * stack added to the player's inventory. A left click looks up the clicked material among the
 * DrugsLijst entries and gives harvest_ammount of it. A right click gives one seed from the
 * SeedInfo section keyed by the clicked item's name. Both copy the clicked display name and the
 * matching lores, and close the GUI when Settings.SluitGuiNaEenClick is the string "true".
 */
package be.quaritec.drugs.Listener;

import be.quaritec.drugs.Config.Config;
import be.quaritec.drugs.Logger;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class InventoryClick implements Listener {
	
	@EventHandler
	public void onGuiClick(InventoryClickEvent e) {
		String name = Config.getCustomConfig1().getString("Settings.GuiNaam");
		// The configured name goes through Logger.color before the case-insensitive compare, so a
		// title written with colour codes in the config matches the shown title.
		if(e.getInventory().getName().equalsIgnoreCase(Logger.color(name))) {
			ItemStack is = e.getCurrentItem();
			// A click on an empty slot has no item, and one in the player's own inventory below
			// holds no GUI item, so both are cancelled before any meta or name lookup.
			if(is == null || e.getRawSlot() >= e.getInventory().getSize()) {
				e.setCancelled(true);
				return;
			}
			// Colour codes are stripped so the plain name can serve as a config key, as in
			// SeedInfo.<name>.item below.
			String itemName = ChatColor.stripColor(e.getCurrentItem().getItemMeta().getDisplayName());
			Player p = (Player) e.getWhoClicked();
			e.setCancelled(true);
			// A barrier closes the GUI, and the click-type branches below still run for the same
			// click.
			if(is.getType().equals(Material.BARRIER)) {
				e.setCancelled(true);
				p.updateInventory();
				p.closeInventory();
			}
			if(e.getClick() == ClickType.LEFT) {
				List<String> itemlijst = Config.getCustomConfig1().getStringList("DrugsLijst");
				String[] items = itemlijst.toArray(new String[itemlijst.size()]);
				 // Each entry's DrugsInfo.<entry>.item must name a Material, as Material.valueOf
				 // throws on an unknown or missing name and ends the handler. An entry matches
				 // when its material equals the clicked one: if Wiet uses WHEAT with
				 // harvest_ammount 3, a left click on wheat gives 3 wheat, and every entry sharing
				 // that material adds its own stack.
				 for(String item : items) {
						String drugItemName = Config.getCustomConfig1().getString("DrugsInfo."+item+".item");
						Material drugItem = Material.valueOf(drugItemName);
						int drugAmmount = Config.getCustomConfig1().getInt("DrugsInfo."+item+".harvest_ammount");
						int amountOfItems = items.length;
						if(amountOfItems == 0) {
							e.setCancelled(true);
							p.updateInventory();
							p.closeInventory();
							p.sendMessage(Logger.color("&cEr is geen drugs om te weergeven!"));
						} else {
							if(is.getType() == drugItem) {
								ItemStack itemtoadd = new ItemStack(drugItem, drugAmmount);
								ItemMeta meta = itemtoadd.getItemMeta();
								meta.setDisplayName(Logger.color(itemName));
								itemtoadd.setItemMeta(meta);
								ArrayList<String> lore = new ArrayList<String>();
								List<String> itemlijstlores = Config.getCustomConfig1().getStringList("DrugsInfo."+ChatColor.stripColor(e.getCurrentItem().getItemMeta().getDisplayName())+".lores");
								String[] itemslore = itemlijstlores.toArray(new String[itemlijstlores.size()]);
								 // setLore runs on every pass with the growing list, so the stack
								 // ends with all lore lines in config order; an empty lores list
								 // leaves it without lore.
								 for(String loretoadd : itemslore) {
									lore.add(Logger.color(loretoadd));
									meta.setLore(lore);
									itemtoadd.setItemMeta(meta);
								 }
								 p.getInventory().addItem(new ItemStack[] { itemtoadd });
								 p.updateInventory();
								if("true".equals(Config.getCustomConfig1().getString("Settings.SluitGuiNaEenClick"))) {
									p.closeInventory();
								}
						}
					}
				 }
				 }
			if(e.getClick() == ClickType.RIGHT) {
				List<String> itemlijst = Config.getCustomConfig1().getStringList("DrugsLijst");
				String[] items = itemlijst.toArray(new String[itemlijst.size()]);
				 for(String item : items) {
						// The key is the clicked item's name, not the loop variable, so DrugsLijst
						// only decides whether the body runs at all: an empty list gives nothing.
						String zaad = Config.getCustomConfig1().getString("SeedInfo."+itemName+".item");
						// CLOSE and the panes name no SeedInfo entry, so they give nothing.
						if(zaad == null) {
							return;
						}
						Material zaadItem = Material.valueOf(zaad);
						int amountOfItems = items.length;
						if(amountOfItems == 0) {
							e.setCancelled(true);
							p.updateInventory();
							p.closeInventory();
							p.sendMessage(Logger.color("&cEr is geen zaad om te weergeven!"));
						} else {
								ItemStack itemtoadd = new ItemStack(zaadItem, 1);
								ItemMeta meta = itemtoadd.getItemMeta();
								meta.setDisplayName(Logger.color(itemName));
								itemtoadd.setItemMeta(meta);
								ArrayList<String> lore = new ArrayList<String>();
								List<String> itemlijstlores = Config.getCustomConfig1().getStringList("SeedInfo."+ChatColor.stripColor(e.getCurrentItem().getItemMeta().getDisplayName())+".lores");
								String[] itemslore = itemlijstlores.toArray(new String[itemlijstlores.size()]);
								 for(String loretoadd : itemslore) {
									lore.add(Logger.color(loretoadd));
									meta.setLore(lore);
									itemtoadd.setItemMeta(meta);
								 }
								 p.getInventory().addItem(new ItemStack[] { itemtoadd });
								 p.updateInventory();
								if("true".equals(Config.getCustomConfig1().getString("Settings.SluitGuiNaEenClick"))) {
									p.closeInventory();
								}
							}
				// This return sits inside the loop, so a right click gives exactly one seed, of the clicked
				// drug's own SeedInfo material.
				return;
				 }
		 }
	}
}
}
