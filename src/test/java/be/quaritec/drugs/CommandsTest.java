/*
 * Drives the drugs command through the test server and checks its answers, permission checks and
 * given items. Each test lets fresh players join through ServerTest, sends command lines with
 * server.command, and reads what a sender was told with told. Because told also clears the
 * messages, each assertion sees only the output since the previous told call. Permissions are
 * added to a player's set between commands so that a refused run and an allowed run can be
 * compared.
 */
package be.quaritec.drugs;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import be.quaritec.drugs.Commands.Drugs;

import java.nio.file.Files;
import java.nio.file.Paths;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.java.JavaPlugin;
import org.junit.jupiter.api.Test;

class CommandsTest extends ServerTest {

    @Test
    void enablingWritesTheDefaultConfigAndRegistersDrugsAndAJoinReadsAnEditedFile() throws Exception {
        // restart deletes config.yml and starts a new server, so enabling must write the file
        // again; the byte comparison shows it is the jar's resource unchanged.
        restart();
        assertArrayEquals(Files.readAllBytes(Paths.get(Main.class.getClassLoader().getResource("config.yml").toURI())),
                Files.readAllBytes(CONFIG.toPath()));
        JavaPlugin plugin = (JavaPlugin) server.getPluginManager().getPlugin("Minetopia-Drugs");
        assertTrue(plugin.getCommand("drugs").getExecutor() instanceof Drugs);

        // join writes config.yml with GuiNaam changed before the player joins, and the list title
        // then comes from the edited file, with the & colour code turned into §.
        Player player = join("Settings.GuiNaam", "&4Anders");
        // The player has no drugs.list permission; being op is enough to open the list.
        player.op = true;
        server.command(player, "drugs list");
        assertEquals("§4Anders", player.open.getName());
    }

    @Test
    void helpIsFullWithItsPermissionShortWithoutAndRefusedToTheConsole() throws Exception {
        Player player = join();
        // A bare drugs with no sub-command gets the short help, which leaves out list.
        server.command(player, "drugs");
        String shortList = told(player);
        assertTrue(shortList.contains("/drugs info"));
        assertFalse(shortList.contains("/drugs list"));

        // With drugs.help the full help is shown, including givezaad's arguments.
        player.permissions.add("drugs.help");
        server.command(player, "drugs help");
        assertTrue(told(player).contains("/drugs givezaad <Naam Speler> <Zaad> <Aantal>"));

        // The console is refused instead of being shown the help.
        server.command(server.console, "drugs help");
        assertTrue(told(server.console).contains("Deze commands zijn niet bedoeld voor de console!"));
    }

    @Test
    void infoShowsTheVersionAndAnUnknownSubCommandIsNotFound() throws Exception {
        Player player = join();
        server.command(player, "drugs info");
        assertTrue(told(player).contains("Version: 1.9"));
        // verkoop is not a sub-command, so it gets the not-found answer.
        server.command(player, "drugs verkoop");
        assertTrue(told(player).contains("Het opgegeven commando is niet gevonden!"));
    }

    @Test
    void listOpensTheGuiAndReloadAnswersOnlyWithTheirPermissions() throws Exception {
        Player player = join();
        // Without drugs.list and drugs.reload both commands are refused, the refusal is sent twice
        // and no inventory opens.
        server.command(player, "drugs list");
        server.command(player, "drugs reload");
        assertNull(player.open);
        assertEquals(2, told(player).split("Jij kan dit niet doen!").length - 1);

        player.permissions.add("drugs.reload");
        server.command(player, "drugs reload");
        // Even with its permission, reload only answers that it is no longer supported.
        assertTrue(told(player).startsWith("Reload word niet langer ondersteund"));

        player.permissions.add("drugs.list");
        server.command(player, "drugs list");
        // Slot 0 holds the first drug with its lore, slot 1 a sugar item, slot 40 the close
        // barrier, and slots 27 to 35 a full row of glass panes.
        Inventory gui = player.open;
        assertEquals("§2§lDrugs", gui.getName());
        assertEquals("§9§lWiet", gui.getItem(0).getItemMeta().getDisplayName());
        assertEquals("§7Vers geoogst", gui.getItem(0).getItemMeta().getLore().get(0));
        assertEquals(Material.SUGAR, gui.getItem(1).getType());
        assertEquals(Material.BARRIER, gui.getItem(40).getType());
        for (int slot = 27; slot < 36; slot++) {
            assertEquals(Material.STAINED_GLASS_PANE, gui.getItem(slot).getType());
        }
    }

    @Test
    void givedrugAndGivezaadGiveTheNamedItemsWithTheirLore() throws Exception {
        // holding gives the 5 Wiet through the command and clears the message, so only the item is
        // checked here.
        Player player = holding("givedrug Wiet 5");
        ItemStack drug = player.getInventory().getItem(0);
        assertEquals(Material.LONG_GRASS, drug.getType());
        assertEquals(5, drug.getAmount());
        // The given stack's name has no colour code, while its lore keeps the grey one.
        assertEquals("Wiet", drug.getItemMeta().getDisplayName());
        assertEquals("§7Vers geoogst", drug.getItemMeta().getLore().get(0));

        Player giver = join();
        giver.permissions.add("drugs.givedrug");
        giver.permissions.add("drugs.givezaad");
        // Giving by player name tells the receiver how many arrived.
        server.command(giver, "drugs givedrug " + player.getName() + " Wiet 1");
        assertEquals("U heeft 1x Wiet ontvangen.", told(player));
        // One seed is called Zaad and three are called Zaadjes; the 1 and the 3 Coca seeds stack
        // in slot 1, next to the Wiet in slot 0, and make 4.
        server.command(giver, "drugs givezaad " + player.getName() + " Coca 1");
        assertEquals("U heeft 1x Coca Zaad ontvangen.", told(player));
        server.command(giver, "drugs givezaad " + player.getName() + " Coca 3");
        assertEquals("U heeft 3x Coca Zaadjes ontvangen.", told(player));
        ItemStack seeds = player.getInventory().getItem(1);
        assertEquals(Material.PUMPKIN_SEEDS, seeds.getType());
        assertEquals(4, seeds.getAmount());
        assertEquals("§7Plant op podzol", seeds.getItemMeta().getLore().get(0));
    }

    @Test
    void givingAnswersEachMistakeAndGivesNothing() throws Exception {
        Player player = join();
        String me = " " + player.getName();
        // Without the two give permissions both commands are refused, so the refusal is counted
        // twice.
        server.command(player, "drugs givedrug" + me + " Wiet 2");
        server.command(player, "drugs givezaad" + me + " Wiet 2");
        assertEquals(2, told(player).split("Jij kan dit niet doen!").length - 1);
        player.permissions.add("drugs.givedrug");
        player.permissions.add("drugs.givezaad");
        // Each row is an argument tail, then the expected answer from givedrug and from givezaad.
        // The rows run from no arguments to a full line naming an unknown player. A count of 0 and
        // a count that is not a number get the same answer, and Hasj is answered as not existing.
        String[][] mistakes = {
            {"", "Geef een speler op!", "Geef een speler op!"},
            {me, "Geef een drug naam op!", "Geef een zaad naam op!"},
            {me + " Wiet", "Geef een aantal op!", "Geef een aantal op!"},
            {me + " Wiet 0", "Dit getal kan niet", "Dit getal kan niet"},
            {me + " Wiet veel", "Dit getal kan niet", "Dit getal kan niet"},
            {me + " Hasj 2", "Deze drugs bestaat niet", "Deze zaad bestaat niet"},
            {" Niemand Wiet 2", "Deze speler bestaat niet of is niet online!", "Deze speler bestaat niet of is niet online!"},
        };
        for (String[] mistake : mistakes) {
            server.command(player, "drugs givedrug" + mistake[0]);
            assertTrue(told(player).contains(mistake[1]), mistake[0]);
            server.command(player, "drugs givezaad" + mistake[0]);
            assertTrue(told(player).contains(mistake[2]), mistake[0]);
        }
        // No mistake gave anything, so slot 0 is still empty.
        assertNull(player.getInventory().getItem(0));
    }
}
