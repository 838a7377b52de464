package be.quaritec.drugs;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.Test;

class FarmTest extends ServerTest {

    /** A player with the permission to farm Wiet, which takes a second and grows back in two. */
    static Player farmer() throws Exception {
        Player player = join("DrugsInfo.Wiet.farm_time", 1, "DrugsInfo.Wiet.groeit_tijd", 2);
        player.permissions.add("drugs.farm.wiet");
        return player;
    }

    @Test
    void anEmptyHandHarvestsAfterFarmTimeAndThePlantGrowsBack() throws Exception {
        Player player = farmer();
        Block plant = plant();
        right(player, plant);
        assertEquals(Material.AIR, plant.getType());
        assertEquals("Aan het farmen... / Wiet", told(player));
        assertNull(player.getInventory().getItem(0));

        server.tick(20);
        ItemStack harvest = player.getInventory().getItem(0);
        assertEquals(3, harvest.getAmount());
        assertEquals("§2Wiet", harvest.getItemMeta().getDisplayName());
        assertEquals("§7Vers geoogst", harvest.getItemMeta().getLore().get(0));
        assertEquals("U heeft 3x Wiet ontvangen.", told(player));
        assertEquals(Material.AIR, plant.getType());

        server.tick(20);
        assertEquals(Material.LONG_GRASS, plant.getType());
        assertEquals(2, plant.getData());
    }

    @Test
    void anItemInHandAMissingPermissionAndTheCooldownStopFarming() throws Exception {
        Player player = farmer();
        Block plant = plant();
        command(player, "drugs givezaad " + player.getName() + " Wiet 1");
        told(player);
        assertTrue(right(player, plant));
        assertEquals("Je moet een lege hand hebben om te kunnen farmen!", told(player));
        assertEquals(Material.LONG_GRASS, plant.getType());

        player.getInventory().heldSlot = 1;
        player.permissions.clear();
        assertTrue(right(player, plant));
        assertEquals(Material.LONG_GRASS, plant.getType());

        player.permissions.add("drugs.farm.wiet");
        right(player, plant());
        told(player);
        right(player, plant);
        assertTrue(told(player).startsWith("Je hebt een cooldown! Je kan pas terug farmen in "));
        assertEquals(Material.LONG_GRASS, plant.getType());
    }
}
