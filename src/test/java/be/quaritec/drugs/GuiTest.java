/*
 * Checks the drugs list inventory: openList joins a player with drugs.list and opens the list,
 * then server.click sends left or right clicks into its slots, and each test reads what arrived in
 * the player's own inventory.
 */
package be.quaritec.drugs;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.Test;

class GuiTest extends ServerTest {

    private static Player openList() throws Exception {
        Player player = join();
        player.permissions.add("drugs.list");
        server.command(player, "drugs list");
        return player;
    }

    @Test
    void aLeftClickGivesTheHarvestAndCloseCloses() throws Exception {
        Player player = openList();
        // A left click on slot 0 is cancelled and gives 3 of that drug, named and lored as
        // givedrug gives it.
        assertTrue(server.click(player, 0, ClickType.LEFT).isCancelled());
        ItemStack drug = player.getInventory().getItem(0);
        assertEquals(Material.LONG_GRASS, drug.getType());
        assertEquals(3, drug.getAmount());
        assertEquals("Wiet", drug.getItemMeta().getDisplayName());
        assertEquals("§7Vers geoogst", drug.getItemMeta().getLore().get(0));
        // A click on slot 45 is also cancelled but gives nothing.
        assertTrue(server.click(player, 45, ClickType.LEFT).isCancelled());
        assertEquals(3, drug.getAmount());
        assertNull(player.getInventory().getItem(1));

        // Slot 40's barrier closes the list.
        assertTrue(server.click(player, 40, ClickType.LEFT).isCancelled());
        assertNull(player.open);
    }

    @Test
    void aRightClickGivesOneSeedOfThatDrugWhichPlants() throws Exception {
        Player player = openList();
        player.permissions.add("drugs.plant.coca");
        // Right clicks give one seed of the clicked drug: slot 1 first puts Coca pumpkin seeds in
        // slot 0, then slot 0 puts one plain seed in slot 1.
        assertTrue(server.click(player, 1, ClickType.RIGHT).isCancelled());
        assertTrue(server.click(player, 0, ClickType.RIGHT).isCancelled());
        assertEquals(Material.PUMPKIN_SEEDS, player.getInventory().getItem(0).getType());
        assertEquals("Coca", player.getInventory().getItem(0).getItemMeta().getDisplayName());
        assertEquals(Material.SEEDS, player.getInventory().getItem(1).getType());
        assertEquals(1, player.getInventory().getItem(1).getAmount());

        // The held Coca seed, with drugs.plant.coca, plants a dead bush and uses up the only seed.
        Block soil = podzol();
        right(player, soil);
        assertEquals(Material.DEAD_BUSH, above(soil).getType());
        assertNull(player.getInventory().getItem(0));
    }
}
