/*
 * Builds and opens a 45-slot chest menu that lists every drug named in the DrugsLijst config list.
 * Each entry becomes an item whose material comes from DrugsInfo.<name>.item. The item gets a blue
 * bold name, the configured lore and two fixed hint lines about left and right clicks. A barrier
 * labelled CLOSE sits in slot 40. Slots 27 to 35 get filler glass panes wherever no drug item
 * landed. Everything is read from the custom config on each call, so config edits show the next
 * time the menu opens.
 */
package be.quaritec.drugs.Inventories;

import be.quaritec.drugs.Config.Config;
import be.quaritec.drugs.Logger;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.Listener;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class DrugsGui implements Listener {

    public static void openDrugsGUI(Player player) {

        String name = Config.getCustomConfig1().getString("Settings.GuiNaam");

        // 5 * 9 gives five rows of nine slots, 45 in total.
        Inventory inv = Bukkit.createInventory(null, 5 * 9, Logger.color(name));

        // item met de naam 'close'
        ItemStack close = new ItemStack(Material.BARRIER);
        ItemMeta close_meta = close.getItemMeta();
        close_meta.setDisplayName("§4§lCLOSE");
        close.setItemMeta(close_meta);
        // Slot 40 is the middle of the bottom row, which spans slots 36 to 44.
        inv.setItem(40, close);

        List<String> itemlijst = Config.getCustomConfig1().getStringList("DrugsLijst");
        String[] items = itemlijst.toArray(new String[0]);
        for (String item : items) {

            // Material.valueOf throws IllegalArgumentException when the configured name is not an
            // exact enum constant, and that stops the menu from opening.
            Material mat = Material.valueOf(Config.getCustomConfig1().getString("DrugsInfo." + item + ".item"));
            ItemStack drug = new ItemStack(mat);
            ItemMeta drug_meta = drug.getItemMeta();
            drug_meta.setDisplayName(Logger.color("&9&l" + item));

            ArrayList<String> lore = new ArrayList<>();
            List<String> itemlijstlores = Config.getCustomConfig1().getStringList("DrugsInfo." + item + ".lores");
            String[] itemslore = itemlijstlores.toArray(new String[0]);
            for (String loretoadd : itemslore) {
                lore.add(Logger.color(loretoadd));
            }
            // The empty string adds a blank lore line that separates the configured lore from the
            // click hints.
            lore.add("");
            lore.add(Logger.color("&7&oLinker-klik om de drugs te krijgen"));
            lore.add(Logger.color("&7&oRechter-klik om het zaad te krijgen"));
            drug_meta.setLore(lore);


            drug.setItemMeta(drug_meta);
            // addItem fills the first empty slot from 0 upward. Entries past the 27th land in
            // 27–35, where the pane row below leaves them.
            inv.addItem(drug);
        }

        //GLAZEN BLAD ERROP
        for (int i = 27; i < 36; i++) {
            // Occupied slots are skipped so a drug item that addItem placed here is not
            // overwritten.
            if (inv.getItem(i) != null) {
                continue;
            }
            ItemStack glass = new ItemStack(Material.STAINED_GLASS_PANE, 1, (short) 15);
            ItemMeta glass_meta = glass.getItemMeta();
            // A single space as the display name keeps the filler pane from showing its default
            // name.
            glass_meta.setDisplayName(" ");
            glass.setItemMeta(glass_meta);
            inv.setItem(i, glass);
        }

        // open de GUI met de speler
        player.openInventory(inv);
    }


}
