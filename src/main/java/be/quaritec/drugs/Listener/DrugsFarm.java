/*
 * Handles harvesting configured drug plants by right-click and limits players while a harvest
 * runs. onFarm matches the clicked block against the plant material and data value of each
 * DrugsLijst entry. It then applies config-driven gates (region, permission, empty hand, soil,
 * standing on ground, cooldown). After that it clears the plant and schedules two delayed tasks:
 * one regrows the plant and one gives the harvested items. Farming holds each player's harvest end
 * time and cooldowns holds when the next harvest is allowed. onMove and onInventoryClick compare
 * Farming and OnPlant.freeze against the current time to cancel movement and inventory clicks.
 */
package be.quaritec.drugs.Listener;

import be.quaritec.drugs.Config.Config;
import be.quaritec.drugs.Logger;
import be.quaritec.drugs.Main;

import com.sk89q.worldguard.bukkit.WorldGuardPlugin;
import com.sk89q.worldguard.protection.ApplicableRegionSet;
import com.sk89q.worldguard.protection.managers.RegionManager;
import com.sk89q.worldguard.protection.regions.ProtectedRegion;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.inventory.EquipmentSlot;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class DrugsFarm implements Listener {

    /**
     * Plugin instance that owns the delayed regrow and give-item tasks.
     */
    private Main plugin = Main.getPlugin(Main.class);

    /**
     * Per-player end time of the running harvest, in epoch milliseconds, set in onFarm to now plus
     * farm_time seconds; an entry whose time has passed no longer cancels anything.
     */
    Map<UUID, Long> Farming = new HashMap<>();
    /**
     * Per-player epoch milliseconds before which another harvest is refused; it is only consulted
     * when Settings.FarmCooldown is "true", but each harvest that passes the earlier gates writes
     * it.
     */
    Map<UUID, Long> cooldowns = new HashMap<>();

    /**
     * Returns true if any WorldGuard region covering the block's location has an id containing
     * regionName as a substring, so "drugs" matches both "drugs" and "drugsfarm1".
     */
    public static boolean blockInRegion(World world, Block block, String regionName) {
        RegionManager rm = ((WorldGuardPlugin)
                Bukkit.getServer().getPluginManager().getPlugin("WorldGuard")).getRegionManager(world);
        ApplicableRegionSet set = rm.getApplicableRegions(block.getLocation());
        for (ProtectedRegion region : set) {
            if (region.getId().contains(regionName)) return true;
        }
        return false;
    }


    //Farmen.
    @EventHandler
    public void onFarm(PlayerInteractEvent e) {
        Player p = e.getPlayer();
        String regionname = Config.getCustomConfig1().getString("Settings.RegionName");
        String debug = Config.getCustomConfig1().getString("Settings.Debug");

        List<String> itemlijst = Config.getCustomConfig1().getStringList("DrugsLijst");
        String[] items = itemlijst.toArray(new String[0]);

        // Only main-hand right clicks on a block go on; the hand check keeps an off-hand firing of
        // the same click from running the harvest a second time.
        if (e.getAction() == Action.RIGHT_CLICK_BLOCK && e.getHand().equals(EquipmentSlot.HAND)) { //rechter-klik.

            //WORLDGUARD CHECK
            if ("true".equals(Config.getCustomConfig1().getString("Settings.AlleenFarmenInRegions"))) {
                // Outside a matching region the plant is protected rather than harvested: the
                // click is cancelled if the block matches any configured plant, and the handler
                // returns in either case.
                if (!blockInRegion(p.getWorld(), e.getClickedBlock(), regionname)) {
                    for (String item : items) {
                        Material drug = Material.valueOf(Config.getCustomConfig1().getString("DrugsInfo." + item + ".plant"));
                        int drugData = Config.getCustomConfig1().getInt("DrugsInfo." + item + ".data");
                        if(e.getClickedBlock() == null || e.getClickedBlock().getType() == Material.AIR) return;
                        if (e.getClickedBlock().getType() == drug && e.getClickedBlock().getData() == drugData) {
                            e.setCancelled(true);
                        }
                    }
                    return;
                }
            }
            if ("true".equals(debug)){
                p.sendMessage(String.valueOf(e.getClickedBlock()));
            }
            String drugsNaam = "";
            // If several entries share the same plant and data, the last one in DrugsLijst wins,
            // because each later match overwrites drugsNaam.
            for (String item : items) {
                Material drug = Material.valueOf(Config.getCustomConfig1().getString("DrugsInfo." + item + ".plant"));
                int drugData = Config.getCustomConfig1().getInt("DrugsInfo." + item + ".data");
                if (e.getClickedBlock().getType() == drug && e.getClickedBlock().getData() == drugData) {
                    drugsNaam = item;
                }
            }
            // No matching entry means the block is not a configured drug plant, so the click is
            // left alone.
            if(drugsNaam == "" || drugsNaam == null){return;}

            //Permission
            String perm = Config.getCustomConfig1().getString("DrugsInfo." + drugsNaam + ".perm");
            // The required node comes from DrugsInfo.<name>.perm; without it the interaction is
            // cancelled with no message.
            if (!p.hasPermission(perm)) {
                e.setCancelled(true);
                return;
            }



            Material drugplant = Material.valueOf(Config.getCustomConfig1().getString("DrugsInfo." + drugsNaam + ".plant"));
            Material drugItem = Material.valueOf(Config.getCustomConfig1().getString("DrugsInfo." + drugsNaam + ".item"));
            int drugData = Config.getCustomConfig1().getInt("DrugsInfo." + drugsNaam + ".data");

            //LEGE HAND CHECK.
            if (p.getItemInHand().getType() != Material.AIR) {
                // Holding anything cancels the click and re-applies the configured plant type and
                // data to the clicked block before the player is told to empty their hand.
                e.setCancelled(true);
                e.getClickedBlock().setType(drugplant);
                e.getClickedBlock().setData((byte) drugData);
                p.sendMessage(Logger.color("&cJe moet een lege hand hebben om te kunnen farmen!"));
                return;
            }

            //Player Inventory Check
            if (e.getPlayer().getInventory().getSize() < 0) {
                e.setCancelled(true);
                e.getClickedBlock().setType(drugplant);
                e.getClickedBlock().setData((byte) drugData);
                p.sendMessage(Logger.color("&cJe hebt geen ruimten meer in je inventory!"));
                return;
            }


            //Check als de loc onder de Plant in Podzol of Dirt zit.
            int DrugX = e.getClickedBlock().getLocation().getBlockX();
            int DrugY = e.getClickedBlock().getLocation().getBlockY();
            int DrugZ = e.getClickedBlock().getLocation().getBlockZ();
            // The soil check looks one block below the plant, so a plant at y=64 checks y=63.
            DrugY = DrugY - 1;
            Location locad = new Location(e.getClickedBlock().getWorld(), DrugX, DrugY, DrugZ);
            if ("true".equals(Config.getCustomConfig1().getString("Settings.AlleenFarmenOpPodzol"))) {
                Block myblock = locad.getBlock();
                // The block below is rejected unless it is podzol: DIRT with data 2.
                if (myblock.getData() != 2 || myblock.getType() != Material.DIRT) {
                    p.sendMessage(Logger.color("&cJe kan hier niet farmen!"));
                    return;
                }
            }
            //KIJKEN OF JE OP DE GROND STAAT
            if ("true".equals(Config.getCustomConfig1().getString("Settings.MoetOpGrondStaan"))) {
                if (!p.isOnGround()) {
                    p.sendMessage(Logger.color("&cJe moet op de grond staan om te farmen!"));
                    return;
                }
            }
            //Once check als you have an cooldown
            if ("true".equals(Config.getCustomConfig1().getString("Settings.FarmCooldown"))) {
                if (cooldowns.containsKey(p.getUniqueId())) {
                    if (cooldowns.get(p.getUniqueId()) > System.currentTimeMillis()) {
                        // The remaining time is truncated to whole seconds, so 2.9 s left is shown
                        // as 2.
                        long timeLeft = ((cooldowns.get(p.getUniqueId()) - System.currentTimeMillis()) / 1000);
                        p.sendMessage(Logger.color("&cJe hebt een cooldown! Je kan pas terug farmen in &4" + timeLeft + " &cseconden!"));
                        return;
                    }
                }
            }

            String timecooldown = Config.getCustomConfig1().getString("DrugsInfo." + drugsNaam + ".cooldown_toadd");
            String farmtime = Config.getCustomConfig1().getString("DrugsInfo." + drugsNaam + ".farm_time");
            // The cooldown becomes now plus cooldown_toadd seconds; for example, 30 gives now +
            // 30000 ms. Integer.parseInt throws NumberFormatException if the value is missing or
            // not numeric.
            cooldowns.put(p.getUniqueId(), System.currentTimeMillis() + (Integer.parseInt(timecooldown) * 1000));

            String naamInBeeld = Config.getCustomConfig1().getString("Settings.NaamInBeeldFarmen");
            // The title fades in and out over 1 tick and stays for farm_time * 20 ticks, which is
            // the whole harvest at 20 ticks per second.
            e.getPlayer().sendTitle(Logger.color(naamInBeeld), Logger.color(Config.getCustomConfig1().getString("DrugsInfo." + drugsNaam + ".naam_in_beeld")), 1, Integer.parseInt(farmtime) * 20, 1);
            //BLOK FREEZEN
            Farming.put(p.getUniqueId(), System.currentTimeMillis() + (Integer.parseInt(farmtime) * 1000));
            int x = e.getClickedBlock().getLocation().getBlockX();
            int y = e.getClickedBlock().getLocation().getBlockY();
            int z = e.getClickedBlock().getLocation().getBlockZ();
            // Coordinates and material are captured before the block is cleared so the regrow task
            // can restore the same plant at the same spot.
            Material plant = e.getClickedBlock().getType();

            int plantGroei = Config.getCustomConfig1().getInt("DrugsInfo." + drugsNaam + ".groeit_tijd");

            // Clearing the plant at once means another right-click finds air and no match, so the
            // same plant cannot be harvested again while the items are pending.
            e.getClickedBlock().setType(Material.AIR);

            // Runs after groeit_tijd seconds. The setting is read when the task runs, and the
            // plant grows back only into air, so a block built on the spot meanwhile stays.
            Bukkit.getScheduler().runTaskLater(plugin, () -> {
                String autoTerug = Config.getCustomConfig1().getString("Settings.GroeiAutomatischTerug");
                if ("true".equals(autoTerug)) {
                    // The world is taken again from the event's clicked block, while x, y and z
                    // come from the values captured at click time.
                    Location loca = new Location(e.getClickedBlock().getWorld(), x, y, z);
                    Block myblock = loca.getBlock();
                    if (myblock.getType() == Material.AIR) {
                        myblock.setType(plant);
                        myblock.setData((byte) drugData);
                    }
                }
            }, plantGroei * 20);

            //GIVE ITEM TASK
            final String finalDrugsNaam = drugsNaam;
            // Items are given farm_time seconds later, the same span as the Farming entry; amount,
            // name and lore are read when the task runs, so config edits made in between apply.
            Bukkit.getScheduler().runTaskLater(plugin, () -> {
                String ammount = Config.getCustomConfig1().getString("DrugsInfo." + finalDrugsNaam + ".harvest_ammount");
                // harvest_ammount is parsed as the stack size, for example "3" gives a stack of
                // three drugItem.
                ItemStack item = new ItemStack(drugItem, Integer.parseInt(ammount));
                ItemMeta meta = item.getItemMeta();
                meta.setDisplayName(Logger.color(Config.getCustomConfig1().getString("DrugsInfo." + finalDrugsNaam + ".naam")));

                List<String> lore = new ArrayList<>();
                List<String> itemlijstlores = Config.getCustomConfig1().getStringList("DrugsInfo." + finalDrugsNaam + ".lores");
                String[] itemslore = itemlijstlores.toArray(new String[0]);
                for (String loretoadd : itemslore) {
                    lore.add(Logger.color(loretoadd));
                }
                meta.setLore(lore);
                item.setItemMeta(meta);
                e.getPlayer().getInventory().addItem(item);
                e.getPlayer().sendMessage(Logger.color("&2U heeft &a" + ammount + "x &a" + Config.getCustomConfig1().getString("DrugsInfo." + finalDrugsNaam + ".naam") + " &2ontvangen."));
            }, Integer.parseInt(farmtime) * 20);
        }
    }

    /**
     * Cancels movement while a harvest or an OnPlant freeze is still running, depending on two
     * settings. With KanWeglopenBijPlanten "false", a running Farming or freeze entry cancels, and
     * any freeze entry, expired or not, ends the method. Otherwise, with KanWeglopenBijFarmen
     * "false", whichever map the player appears in first, Farming before freeze, decides.
     */
    @EventHandler
    public void onMove(PlayerMoveEvent e) {
        Player p = e.getPlayer();

        if ("false".equals(Config.getCustomConfig1().getString("Settings.KanWeglopenBijPlanten"))){
            if (Farming.containsKey(p.getUniqueId())) {
                // A stored end time later than now means the harvest is still running; once the
                // clock passes it, the same entry stops cancelling.
                if (Farming.get(p.getUniqueId()) > System.currentTimeMillis()) {
                    e.setCancelled(true);
                }
            }
            if (OnPlant.freeze.containsKey(p.getUniqueId())) {
                if (OnPlant.freeze.get(p.getUniqueId()) > System.currentTimeMillis()) {
                    e.setCancelled(true);
                }
                return;
            }
        }
        // This is reached only if the first setting is not "false" or the player has no
        // OnPlant.freeze entry.
        if ("false".equals(Config.getCustomConfig1().getString("Settings.KanWeglopenBijFarmen"))) {
            if (Farming.containsKey(p.getUniqueId())) {
                if (Farming.get(p.getUniqueId()) > System.currentTimeMillis()) { // if now is before the farmer's cooldown..
                    e.setCancelled(true);
                }
                return;
            }
            if (OnPlant.freeze.containsKey(p.getUniqueId())) {
                if (OnPlant.freeze.get(p.getUniqueId()) > System.currentTimeMillis()) {
                    e.setCancelled(true);
                }
                return;
            }
        }
    }
    /**
     * Applies the same two-stage rules as onMove to inventory clicks, driven by the
     * KanNietsDoenInInvBijPlanten and KanNietsDoenInInvBijFarmen settings.
     */
    @EventHandler
    public void onInventoryClick(InventoryClickEvent e) {
        Player p = (Player) e.getWhoClicked();
        if ("false".equals(Config.getCustomConfig1().getString("Settings.KanNietsDoenInInvBijPlanten"))) {

            if (Farming.containsKey(p.getUniqueId())) {
                if (Farming.get(p.getUniqueId()) > System.currentTimeMillis()) {
                    e.setCancelled(true);
                }
            }
            if (OnPlant.freeze.containsKey(p.getUniqueId())) {
                if (OnPlant.freeze.get(p.getUniqueId()) > System.currentTimeMillis()) {
                    e.setCancelled(true);
                }
                return;
            }
        }
        if ("false".equals(Config.getCustomConfig1().getString("Settings.KanNietsDoenInInvBijFarmen"))){
            if (Farming.containsKey(p.getUniqueId())) {
                if (Farming.get(p.getUniqueId()) > System.currentTimeMillis()) { // if now is before the farmer's cooldown..
                    e.setCancelled(true);
                }
                return;
            }
            if (OnPlant.freeze.containsKey(p.getUniqueId())) {
                if (OnPlant.freeze.get(p.getUniqueId()) > System.currentTimeMillis()) {
                    e.setCancelled(true);
                }
                return;
            }
        }
    }


}
