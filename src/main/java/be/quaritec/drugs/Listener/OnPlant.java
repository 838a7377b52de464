/*
 * Handles planting drugs from seeds and the rules around it. onPlant checks a right click with a
 * named seed against region, permission, ground, podzol, cooldown and free-space rules. It then
 * uses up one seed, places the configured plant block above the clicked block and records two
 * expiry times. The shared freeze map lets onMove and onInventoryClick block walking and inventory
 * clicks until the planting time has passed, while plantcooldown holds off the next planting.
 * OnPlace separately limits putting drug items back down as blocks.
 */
package be.quaritec.drugs.Listener;

import be.quaritec.drugs.Config.Config;
import be.quaritec.drugs.Logger;
import be.quaritec.drugs.Main;

import com.sk89q.worldguard.bukkit.WorldGuardPlugin;
import com.sk89q.worldguard.protection.ApplicableRegionSet;
import com.sk89q.worldguard.protection.regions.ProtectedRegion;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.inventory.EquipmentSlot;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

@SuppressWarnings("deprecation")
public class OnPlant implements Listener {

	/**
	 * Per-player epoch-millisecond time until which movement and inventory clicks may be
	 * cancelled; the next planting overwrites the entry, and an entry that stays after expiry no
	 * longer matches.
	 */
	public static Map<UUID, Long> freeze = new HashMap<UUID, Long>();

	/**
	 * Per-player epoch-millisecond time before which planting is refused when
	 * Settings.PlantenCooldown is "true".
	 */
	Map<UUID, Long> plantcooldown = new HashMap<>();

	private Main plugin = Main.getPlugin(Main.class);

	/**
	 * Uses the same substring match on region ids as the drop check, but at the block's location,
	 * so "drugs" also matches "drugsfarm".
	 */
	public static boolean blockInRegion(World world, Block block, String regionName) {

		ApplicableRegionSet regions = ((WorldGuardPlugin) Bukkit.getServer().getPluginManager().getPlugin("WorldGuard"))
				.getRegionManager(world).getApplicableRegions(block.getLocation());

		Iterator<ProtectedRegion> iterator = regions.iterator();
		while (iterator.hasNext()) {
			ProtectedRegion region = iterator.next();
			if (region.getId().contains(regionName)) {
				return true;
			}
		}
		return false;
	}

	@EventHandler
	public void OnPlace(BlockPlaceEvent e) {
		Player p = e.getPlayer();
		String regionname = Config.getCustomConfig1().getString("Settings.RegionName");
		// The checks only run when KanDrugsPlaatsen is exactly "false"; a missing or other value
		// lets every placement through. Within them, KanDrugsOveralPlaatsen "true" allows all, the
		// region mode limits drug items to the region, and otherwise drug items are refused except
		// for ops when KanDrugsWelPlaatsenBijOP is "true".
		if ("false".equals(Config.getCustomConfig1().getString("Settings.KanDrugsPlaatsen"))) {
			String itemName = ChatColor
					.stripColor(e.getItemInHand().getItemMeta().getDisplayName());
			if (itemName == null) {
				return;
			}

			if ("true".equals(Config.getCustomConfig1().getString("Settings.KanDrugsOveralPlaatsen"))) {
				return;
			} else {
				if ("true".equals(Config.getCustomConfig1().getString("Settings.KanDrugsAlleenTerugPlaatsenInRegion"))) {
					// This branch cancels placement of a DrugsInfo entry outside the region.
					if (Config.getCustomConfig1().getString("DrugsInfo." + itemName) != null && blockInRegion(p.getWorld(), e.getBlock(), regionname) == false) {
						e.setCancelled(true);
						p.sendMessage(Logger.color("&cU kan deze drugs niet terug plaatsen!"));
						return;
					}
				} else {
					// Stripping again leaves the name unchanged, so this key is the same as in the
					// region branch.
					if (Config.getCustomConfig1().getString("DrugsInfo." + ChatColor.stripColor(itemName)) != null) {
						if ("true".equals(Config.getCustomConfig1().getString("Settings.KanDrugsWelPlaatsenBijOP"))) {
							if (p.isOp() == false) {
								e.setCancelled(true);
								p.sendMessage(Logger.color("&cU kan deze drugs niet terug plaatsen!"));
								return;
							} else {
								return;
							}
						} else {
							e.setCancelled(true);
							p.sendMessage(Logger.color("&cU kan deze drugs niet terug plaatsen!"));
						}

					}
				}
			}
		}
	}

	@EventHandler
	public void onPlant(PlayerInteractEvent e) {
		Player p = (Player) e.getPlayer();
		String regionname = Config.getCustomConfig1().getString("Settings.RegionName");
		// Only main-hand right clicks on a block go on, so the off-hand copy of the same click
		// does not plant twice.
		if (!e.getAction().equals(Action.RIGHT_CLICK_BLOCK)) {
			return;
		} else {
			if (!e.getHand().equals(EquipmentSlot.HAND)) {
				return;
			} else {
				if (p.getInventory().getItemInMainHand() == null) {
					return;
				}
				if (p.getInventory().getItemInMainHand().getItemMeta() == null) {
					return;
				}
				// With region-only planting on, a click with a DrugsInfo item outside the region
				// is cancelled, and a click on air ends the handler for any item.
				if ("true".equals(Config.getCustomConfig1().getString("Settings.AlleenPlantenInRegions"))) {
					if (e.getClickedBlock().getType() != Material.AIR && e.getClickedBlock() != null) {
						if (Config.getCustomConfig1().getString("DrugsInfo."
								+ ChatColor.stripColor(p.getInventory().getItemInMainHand().getItemMeta().getDisplayName())) == null) {
							return;
						} else {
							if (blockInRegion(p.getWorld(), e.getClickedBlock(), regionname) == false) {
								e.setCancelled(true);
								return;
							}
						}
					} else {
						return;
					}
				}
				if (Config.getCustomConfig1().getString("DrugsInfo." + ChatColor.stripColor(
						p.getInventory().getItemInMainHand().getItemMeta().getDisplayName())) == null) {
					return;
				}
				String itemName = ChatColor
						.stripColor(p.getInventory().getItemInMainHand().getItemMeta().getDisplayName());
				if (itemName == null) {
					return;
				}
				// Without this permission the click is ignored without a message.
				String perm = Config.getCustomConfig1().getString("SeedInfo." + itemName + ".perm");
				if (p.hasPermission(perm) == false) {
					return;
				}
				if ("true".equals(Config.getCustomConfig1().getString("Settings.MoetOpGrondStaan"))) {
					if (p.isOnGround() == false) {
						p.sendMessage(Logger.color("&cJe moet op de grond staan om te planten!"));
						return;
					}
				}
				int DrugX1 = e.getClickedBlock().getLocation().getBlockX();
				int DrugY1 = e.getClickedBlock().getLocation().getBlockY();
				int DrugZ1 = e.getClickedBlock().getLocation().getBlockZ();
				Location locad = new Location(e.getClickedBlock().getWorld(), DrugX1, DrugY1, DrugZ1);
				if ("true".equals(Config.getCustomConfig1().getString("Settings.AlleenPlantenOpPodzol"))) {
					@SuppressWarnings("deprecation")
					Block myblock = locad.getBlock();
					// The clicked block passes only if it is podzol: DIRT with data value 2. Any
					// other block stops planting.
					if (myblock.getData() != 2 || myblock.getType() != Material.DIRT) {
						p.sendMessage(Logger.color("&cJe kan hier niet planten!"));
						return;
					}

				}
				// Values come from both DrugsInfo.<name> and SeedInfo.<name>; plant, item and the
				// SeedInfo item must all be valid Material names, since valueOf throws otherwise.
				String plant = Config.getCustomConfig1().getString("DrugsInfo." + itemName + ".plant");
				Material drugPlant = Material.valueOf(plant);
				String item = Config.getCustomConfig1().getString("DrugsInfo." + itemName + ".item");
				Material drugItem = Material.valueOf(item);
				int drugData = Config.getCustomConfig1().getInt("DrugsInfo." + itemName + ".data");
				String zaad = Config.getCustomConfig1().getString("SeedInfo." + itemName + ".item");
				Material zaadItem = Material.valueOf(zaad);
				int timeToPlant = Config.getCustomConfig1().getInt("SeedInfo." + itemName + ".time_to_plant");
				int cooldownzaad = Config.getCustomConfig1().getInt("SeedInfo." + itemName + ".cooldown_toadd");
				if (Config.getCustomConfig1().getString("DrugsInfo." + itemName) != null) {
					// Only a held stack of the SeedInfo material plants; any other material under
					// the same name does nothing here.
					if (p.getInventory().getItemInMainHand().getType() == zaadItem) {
						if ("true".equals(Config.getCustomConfig1().getString("Settings.PlantenCooldown"))) {
							if (plantcooldown.containsKey(p.getUniqueId())) {
								if (plantcooldown.get(p.getUniqueId()) > System.currentTimeMillis()) {
									// Integer division drops the fraction: 2500 ms left shows as 2
									// seconds.
									long timeLeft = (plantcooldown.get(p.getUniqueId()) - System.currentTimeMillis())
											/ 1000;

									p.sendMessage(Logger.color(
											"&cJe hebt een cooldown! Je kan pas terug planten in &4" + timeLeft
													+ " &cseconden!"));
									return;
								}
							}
						}
						// The plant goes one block above the clicked block, so clicking soil at y
						// 64 targets y 65.
						int DrugX = e.getClickedBlock().getLocation().getBlockX();
						int DrugY = e.getClickedBlock().getLocation().getBlockY();
						int DrugZ = e.getClickedBlock().getLocation().getBlockZ();
						DrugY++;
						@SuppressWarnings("deprecation")
						Location locad1 = new Location(e.getClickedBlock().getWorld(), DrugX, DrugY, DrugZ);
						@SuppressWarnings("deprecation")
						Block myblock1 = locad1.getBlock();
						// The target must be air, so the plant overwrites no block.
						if (myblock1.getType() != Material.AIR) {
							p.sendMessage(Logger.color("&cU kan hier niet planten."));
							return;
						}
						// Both expiries are set only after every check has passed. With
						// cooldown_toadd 30 and time_to_plant 5 at time t, planting reopens at
						// t+30000 ms and the freeze ends at t+5000 ms.
						plantcooldown.put(p.getUniqueId(), System.currentTimeMillis() + (cooldownzaad * 1000));
						freeze.put(p.getUniqueId(), System.currentTimeMillis() + (timeToPlant * 1000));
						String naamInBeeld = Config.getCustomConfig1().getString("Settings.NaamInBeeldPlanten");
						// Title timings are in ticks, 20 per second: fade-in 1, stay
						// time_to_plant*20, fade-out 1. So 5 seconds stays 100 ticks, matching the
						// freeze.
						p.sendTitle(Logger.color(naamInBeeld),
								Logger.color(Config.getCustomConfig1().getString("SeedInfo." + itemName + ".naam_in_beeld")),
								1, (timeToPlant * 20), 1);

						// Uses up one seed by replacing the held stack with one of the same
						// material, name and lore, one fewer.
						ItemStack zaadje = new ItemStack(p.getInventory().getItemInMainHand().getType(),
								(p.getInventory().getItemInMainHand().getAmount() - 1));
						ItemMeta zmeta = zaadje.getItemMeta();
						zmeta.setDisplayName(Logger.color(p.getInventory().getItemInMainHand().getItemMeta().getDisplayName()));
						List<String> lore = new ArrayList<String>();
						List<String> heldLore = p.getInventory().getItemInMainHand().getItemMeta().getLore();
						if(heldLore != null) {
							for(int i = 0; i < heldLore.size(); i++) {
								lore.add(Logger.color(heldLore.get(i)));
							}
							zmeta.setLore(lore);
						}
					
						zaadje.setItemMeta(zmeta);
						// The rebuilt stack overwrites the held slot, so only material, amount,
						// name and lore carry over from the original stack.
						p.getInventory().setItem(p.getInventory().getHeldItemSlot(), zaadje);
						p.updateInventory();
						int DrugX1a = e.getClickedBlock().getLocation().getBlockX();
						int DrugY1a = e.getClickedBlock().getLocation().getBlockY();
						int DrugZ1a = e.getClickedBlock().getLocation().getBlockZ();
						DrugY1a++;
						@SuppressWarnings("deprecation")
						Location loca = new Location(e.getClickedBlock().getWorld(), DrugX1a, DrugY1a, DrugZ1a);
						@SuppressWarnings("deprecation")
						Block myblock = loca.getBlock();
						// The block type is set first, then given the DrugsInfo.<name>.data value
						// narrowed to a byte.
						myblock.setType(drugPlant);
						myblock.setData((byte) drugData);
					}

				}
			}
		}
	}

	@EventHandler
	public void onMove(PlayerMoveEvent e) {
		Player p = (Player) e.getPlayer();
		// Only the exact value "false" freezes walking, so a missing setting leaves players free
		// to move. A cancelled move keeps the player in place until the stored time passes.
		if ("false".equals(Config.getCustomConfig1().getString("Settings.KanWeglopenBijPlanten"))) {
			if (freeze.containsKey(p.getUniqueId())) {
				if (freeze.get(p.getUniqueId()) > System.currentTimeMillis()) {
					e.setCancelled(true);
				}
			}

		}

	}

	/**
	 * Applies the same freeze to inventory clicks.
	 */
	@EventHandler
	public void onInventoryClick(InventoryClickEvent e) {
		Player p = (Player) e.getWhoClicked();
		// Here the setting must be exactly "true", the opposite sense of the walking setting.
		// Clicks in any inventory are blocked, the drug GUI included.
		if ("true".equals(Config.getCustomConfig1().getString("Settings.KanNietsDoenInInvBijPlanten"))) {
			if (freeze.containsKey(p.getUniqueId())) {
				if (freeze.get(p.getUniqueId()) > System.currentTimeMillis()) {
					e.setCancelled(true);
				}
			}
		}
	}

}
