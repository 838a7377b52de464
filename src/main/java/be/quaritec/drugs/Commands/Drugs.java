/*
 * Handles the /drugs command for players: it rejects console senders, then dispatches on the first
 * argument to help text, plugin info, the drugs GUI, a reload notice, or giving a configured drug
 * or seed item to an online player. Each handled branch checks its own permission (info needs
 * none) and returns true. The give branches validate arguments in order (player, name, amount) and
 * look the name up under DrugsInfo or SeedInfo in the custom config. They then build an ItemStack
 * from the configured material, name and lores and add it to the target's inventory. Chat strings
 * use & color codes, converted by Logger.color.
 */
package be.quaritec.drugs.Commands;

import be.quaritec.drugs.Config.Config;
import be.quaritec.drugs.Inventories.DrugsGui;
import be.quaritec.drugs.Logger;
import be.quaritec.drugs.Main;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class Drugs implements CommandExecutor {
    private Main plugin;
    File file = new File("plugins//Minetopia-Drugs//config.yml") ;

    public Drugs(Main plugin) {
        this.plugin = plugin;
        // Registers this instance as the executor, so constructing it once at plugin startup is
        // what makes /drugs reach onCommand; the command must be declared under that name for
        // getCommand to find it.
        plugin.getCommand("drugs").setExecutor(this);
    }

    public boolean onCommand(CommandSender sender, Command cmd, String alias, String[] args) {

        // Checked before the cast below, so a console sender only gets the notice.
        if (!(sender instanceof Player)) {
        	sender.sendMessage(Logger.color("&f---------------------"));
			sender.sendMessage(Logger.color("&cDeze commands zijn niet bedoeld voor de console!"));
			sender.sendMessage(Logger.color("&f---------------------"));
			return true;
        }
		Player p = (Player) sender;

		// Alles voor /drugs

        if (cmd.getName().equalsIgnoreCase("drugs")) {
        	// No arguments behaves like help. Without drugs.help the player still sees a short
        	// list of help and info, which need no extra permission; with it, the full list is
        	// shown. The same text is repeated in the help branch, so edit both together.
        	if (args.length == 0) {
                if (!(p.hasPermission("drugs.help"))) {
                    p.sendMessage(Logger.color("&f---------------------"));
    				p.sendMessage("");
    				p.sendMessage(Logger.color("&2/drugs help &7- &aBekijk de commands."));
    				p.sendMessage("");
    				p.sendMessage(Logger.color("&2/drugs info &7- &aBekijk info over deze plugin."));
    				p.sendMessage("");
    				p.sendMessage(Logger.color("&f---------------------"));
    				return true;
                }
    			p.sendMessage(Logger.color("&f---------------------"));
				p.sendMessage("");
				p.sendMessage(Logger.color("&2/drugs help &7- &aBekijk de commands."));
				p.sendMessage("");
				p.sendMessage(Logger.color("&2/drugs info &7- &aBekijk info over deze plugin."));
				p.sendMessage("");
				p.sendMessage(Logger.color("&2/drugs list &7- &aBekijk de lijst van de drugs die er zijn."));
				p.sendMessage("");
				p.sendMessage(Logger.color("&2/drugs givedrug <Naam Speler> <Drugs> <Aantal> &7- &aGeef drug(s) aan een persoon."));
				p.sendMessage("");
				p.sendMessage(Logger.color("&2/drugs givezaad <Naam Speler> <Zaad> <Aantal> &7- &aGeef zaad(en) aan een persoon."));
				p.sendMessage("");
				p.sendMessage(Logger.color("&2/drugs reload &7- &aReload de plugin."));
				p.sendMessage("");
				p.sendMessage(Logger.color("&f---------------------"));
				return true;
            }
            // Produces the same output as the no-argument case above.
            if (args[0].equalsIgnoreCase("help")) {
                if (!(p.hasPermission("drugs.help"))) {
                    p.sendMessage(Logger.color("&f---------------------"));
    				p.sendMessage("");
    				p.sendMessage(Logger.color("&2/drugs help &7- &aBekijk de commands."));
    				p.sendMessage("");
    				p.sendMessage(Logger.color("&2/drugs info &7- &aBekijk info over deze plugin."));
    				p.sendMessage("");
    				p.sendMessage(Logger.color("&f---------------------"));
    				return true;
                }
    			p.sendMessage(Logger.color("&f---------------------"));
				p.sendMessage("");
				p.sendMessage(Logger.color("&2/drugs help &7- &aBekijk de commands."));
				p.sendMessage("");
				p.sendMessage(Logger.color("&2/drugs info &7- &aBekijk info over deze plugin."));
				p.sendMessage("");
				p.sendMessage(Logger.color("&2/drugs list &7- &aBekijk de lijst van de drugs die er zijn."));
				p.sendMessage("");
				p.sendMessage(Logger.color("&2/drugs givedrug <Naam Speler> <Drugs> <Aantal> &7- &aGeef drug(s) aan een persoon."));
				p.sendMessage("");
				p.sendMessage(Logger.color("&2/drugs givezaad <Naam Speler> <Zaad> <Aantal> &7- &aGeef zaad(en) aan een persoon."));
				p.sendMessage("");
				p.sendMessage(Logger.color("&2/drugs reload &7- &aReload de plugin."));
				p.sendMessage("");
				p.sendMessage(Logger.color("&f---------------------"));
				return true;
            }
            // Open to every player; no permission is checked here.
            if (args[0].equalsIgnoreCase("info")) {
                p.sendMessage(Logger.color("&f---------------------"));
				p.sendMessage(Logger.color("&2Download de plugin hier &ahttps://downloads.example/drugs-plugin/ &2GRATIS"));
				p.sendMessage(Logger.color("&2Deze plugin is gemaak door &a&lDevAlpha &2& &a&lDevBeta"));
				p.sendMessage(Logger.color("&2Version: &a&l1.9"));
				p.sendMessage(Logger.color("&2Deze plugin door verkopen of aanpassingen maken is verboden!"));
				p.sendMessage(Logger.color("&f---------------------"));
				return true;
            }
            if (args[0].equalsIgnoreCase("list")) {
                if (!p.hasPermission("drugs.list")) {
                	p.sendMessage(Logger.color("&f---------------------"));
    				p.sendMessage("");
    				p.sendMessage(Logger.color("&cJij kan dit niet doen!"));
    				p.sendMessage("");
    				p.sendMessage(Logger.color("&f---------------------"));
    				return true;
                }
                // The GUI is built by DrugsGui; this branch only gates it behind drugs.list.
                DrugsGui.openDrugsGUI(p);
				return true;
            	}
            // Only reports that reloading is unsupported; no config is reread.
            if (args[0].equalsIgnoreCase("reload")) {
                if (!p.hasPermission("drugs.reload")) {
                	p.sendMessage(Logger.color("&f---------------------"));
    				p.sendMessage("");
    				p.sendMessage(Logger.color("&cJij kan dit niet doen!"));
    				p.sendMessage("");
    				p.sendMessage(Logger.color("&f---------------------"));
    				return true;
                }
            	p.sendMessage(Logger.color("&cReload word niet langer ondersteund, U kan het best de server herstarten of plugman gebruiken (/plugman reload minetopia-drugs)!"));
                return true;
            	}
            if (args[0].equalsIgnoreCase("givedrug")) {
                if (!p.hasPermission("drugs.givedrug")) {
                	p.sendMessage(Logger.color("&f---------------------"));
    				p.sendMessage("");
    				p.sendMessage(Logger.color("&cJij kan dit niet doen!"));
    				p.sendMessage("");
    				p.sendMessage(Logger.color("&f---------------------"));
    				return true;
                }
            	// The length checks follow argument order, so giving only a player name asks for
            	// the drug name next. Four or more arguments pass; anything after the amount is
            	// ignored.
            	if (args.length == 1) {
                	p.sendMessage(Logger.color("&f---------------------"));
    				p.sendMessage("");
    				p.sendMessage(Logger.color("&cGeef een speler op!"));
    				p.sendMessage("");
    				p.sendMessage(Logger.color("&f---------------------"));
    				return true;
            	}
            	if (args.length == 2) {
                	p.sendMessage(Logger.color("&f---------------------"));
    				p.sendMessage("");
    				p.sendMessage(Logger.color("&cGeef een drug naam op!"));
    				p.sendMessage("");
    				p.sendMessage(Logger.color("&f---------------------"));
    				return true;
            	}
            	if (args.length == 3) {
                	p.sendMessage(Logger.color("&f---------------------"));
    				p.sendMessage("");
    				p.sendMessage(Logger.color("&cGeef een aantal op!"));
    				p.sendMessage("");
    				p.sendMessage(Logger.color("&f---------------------"));
    				return true;
            	}
            	// Rejects non-numbers and values below 1: "abc" and "99999999999" (beyond int
            	// range) throw NumberFormatException, while "0" and "-2" fail the > 0 test. All of
            	// them get the same message.
            	try {
            		if (!(Integer.parseInt(args[3]) > 0)) {
            			p.sendMessage(Logger.color("&cDit getal kan niet"));
            			return true;
            		}
            	} catch (NumberFormatException e) {
            		p.sendMessage(Logger.color("&cDit getal kan niet"));
            		return true;
            	}
            	// Einde Checks
            	
            	Player ptogive = Bukkit.getPlayer(args[1]);
            	String drugnaam = args[2];
            	// Parsed again; this cannot throw because the same string passed the check above.
            	int drugAmmount = Integer.parseInt(args[3]);
            	
            	// A null string at DrugsInfo.<name> means there is no entry; the name is used
            	// exactly as typed.
            	if (Config.getCustomConfig1().getString("DrugsInfo." + drugnaam) == null) {
            		p.sendMessage(Logger.color("&cDeze drugs bestaat niet"));
            		return true;
            	}
            	
            	// The .item value must be a Material constant name such as WHEAT; Material.valueOf
            	// throws IllegalArgumentException for any other text and NullPointerException if
            	// the key is absent, and neither is caught here.
            	Material drugItem = Material.valueOf(Config.getCustomConfig1().getString("DrugsInfo." + drugnaam + ".item"));   	
            	
                // The target is checked after the drug lookup, so an unknown drug is reported
                // before an offline player.
                if (ptogive == null) {
                	p.sendMessage(Logger.color("&cDeze speler bestaat niet of is niet online!"));
                	return true;
                }
                ItemStack itemtoadd = new ItemStack(drugItem, drugAmmount);
                // The meta is written back after naming so the stack keeps its display name even
                // when no lore lines follow.
                ItemMeta meta = itemtoadd.getItemMeta();
                meta.setDisplayName(drugnaam);
                itemtoadd.setItemMeta(meta);
                ArrayList<String> lore = new ArrayList<String>();
                {
					// Lore lines come from DrugsInfo.<name>.lores, with color codes stripped from
					// the name for the key, and each line has its & codes translated. A missing or
					// empty list leaves the item without lore, since setLore only runs inside the
					// loop.
					List<String> itemlijstlores = Config.getCustomConfig1().getStringList("DrugsInfo." + ChatColor.stripColor(drugnaam) + ".lores");
					String[] itemslore = itemlijstlores.toArray(new String[0]);
					for(String loretoadd : itemslore){
						lore.add(Logger.color(loretoadd));
						meta.setLore(lore);
						itemtoadd.setItemMeta(meta);
					}
                }
                // Only the receiving player is messaged; the sender gets no confirmation.
                ptogive.getInventory().addItem(new ItemStack[]{itemtoadd});
                ptogive.updateInventory();
				ptogive.sendMessage(Logger.color("&2U heeft &a" + drugAmmount + "x " + drugnaam + " &2ontvangen."));
                return true;

            } else if (args[0].equalsIgnoreCase("givezaad")) {
                if (!p.hasPermission("drugs.givezaad")) {
                	p.sendMessage(Logger.color("&f---------------------"));
    				p.sendMessage("");
    				p.sendMessage(Logger.color("&cJij kan dit niet doen!"));
    				p.sendMessage("");
    				p.sendMessage(Logger.color("&f---------------------"));
    				return true;
                }
            	if (args.length == 1) {
                	p.sendMessage(Logger.color("&f---------------------"));
    				p.sendMessage("");
    				p.sendMessage(Logger.color("&cGeef een speler op!"));
    				p.sendMessage("");
    				p.sendMessage(Logger.color("&f---------------------"));
    				return true;
            	}
            	if (args.length == 2) {
                	p.sendMessage(Logger.color("&f---------------------"));
    				p.sendMessage("");
    				p.sendMessage(Logger.color("&cGeef een zaad naam op!"));
    				p.sendMessage("");
    				p.sendMessage(Logger.color("&f---------------------"));
    				return true;
            	}
            	if (args.length == 3) {
                	p.sendMessage(Logger.color("&f---------------------"));
    				p.sendMessage("");
    				p.sendMessage(Logger.color("&cGeef een aantal op!"));
    				p.sendMessage("");
    				p.sendMessage(Logger.color("&f---------------------"));
    				return true;
            	}
            	try {
            		if (!(Integer.parseInt(args[3]) > 0)) {
            			p.sendMessage(Logger.color("&cDit getal kan niet"));
            			return true;
            		}
            	} catch (NumberFormatException e) {
            		p.sendMessage(Logger.color("&cDit getal kan niet"));
            		return true;
            	}
            	// Einde Checks
            	
            	Player ptogive = Bukkit.getPlayer(args[1]);
            	String zaadNaam = args[2];
            	int zaadAmmount = Integer.parseInt(args[3]);
            	
            	// Same existence check as for drugs, under SeedInfo.<name>.
            	if (Config.getCustomConfig1().getString("SeedInfo." + zaadNaam) == null) {
            		p.sendMessage(Logger.color("&cDeze zaad bestaat niet"));
            		return true;
            	}
            	
            	// Fails the same way as the drug material lookup when .item is missing or not a
            	// Material name.
            	Material zaadItem = Material.valueOf(Config.getCustomConfig1().getString("SeedInfo." + zaadNaam + ".item"));   	
            	
                if (ptogive == null) {
                	p.sendMessage(Logger.color("&cDeze speler bestaat niet of is niet online!"));
                	return true;
                }
                ItemStack itemtoadd = new ItemStack(zaadItem, zaadAmmount);
                ItemMeta meta = itemtoadd.getItemMeta();
                meta.setDisplayName(zaadNaam);
                itemtoadd.setItemMeta(meta);
                ArrayList<String> lore = new ArrayList<String>();
                {
					List<String> itemlijstlores = Config.getCustomConfig1().getStringList("SeedInfo." + ChatColor.stripColor(zaadNaam) + ".lores");
					String[] itemslore = itemlijstlores.toArray(new String[0]);
					for(String loretoadd : itemslore){
						lore.add(Logger.color(loretoadd));
						meta.setLore(lore);
						itemtoadd.setItemMeta(meta);
					}
                }
                ptogive.getInventory().addItem(new ItemStack[]{itemtoadd});
                ptogive.updateInventory();
                // Uses the singular word for exactly 1 and the plural for any other amount, e.g. 3
                // gives the Zaadjes message.
                if (zaadAmmount == 1) {
                	ptogive.sendMessage(Logger.color("&2U heeft &a" + zaadAmmount + "x " + zaadNaam + " &2Zaad ontvangen."));
				} else {
					ptogive.sendMessage(Logger.color("&2U heeft &a" + zaadAmmount + "x " + zaadNaam + " &2Zaadjes ontvangen."));
				}
                return true;
            	
            	
            } else {
            	// Any first argument not matched by an earlier branch ends here, since every
            	// earlier branch returns.
            	p.sendMessage(Logger.color("&f---------------------"));
				p.sendMessage("");
				p.sendMessage(Logger.color("&cHet opgegeven commando is niet gevonden!"));
				p.sendMessage("");
				p.sendMessage(Logger.color("&f---------------------"));
				return true;
            }
        }
        
       
        // Returning false lets Bukkit show the command's usage text.
        return false;
    }
}
