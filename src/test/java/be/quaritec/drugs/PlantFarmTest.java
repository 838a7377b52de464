/*
 * Tests planting seeds on podzol and farming Wiet plants by right click, and the freeze on moves
 * and inventory clicks while a timed action runs. planter and farmer give a fresh player the
 * matching permission after join has written any config changes. server.tick advances the
 * scheduler, so delayed harvests and regrowth can happen. podzol gives dirt with data 2 in its own
 * column, and plant puts long grass with data 2 above it.
 */
package be.quaritec.drugs;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.Test;

class PlantFarmTest extends ServerTest {

    /** A player holding Wiet seeds, allowed to plant them. */
    static Player planter(Object... changes) throws Exception {
        // Package access lets RegionTest reuse this helper.
        Player player = holding("givezaad Wiet 5", changes);
        player.permissions.add("drugs.plant.wiet");
        return player;
    }

    /** A player allowed to farm Wiet, which takes a second and grows back in two. */
    private static Player farmer(Object... changes) throws Exception {
        Player player = join(changes);
        player.permissions.add("drugs.farm.wiet");
        return player;
    }

    @Test
    void aSeedPlantsAboveTheClickedPodzolAndTheCooldownStopsTheNext() throws Exception {
        Player player = planter();
        Block soil = podzol();
        right(player, soil);
        // Planting uses one of the five seeds and places long grass with data 2 above the soil,
        // the same block that plant builds.
        assertEquals(Material.LONG_GRASS, above(soil).getType());
        assertEquals(2, above(soil).getData());
        assertEquals(4, player.getItemInHand().getAmount());
        assertEquals("Aan het planten... / Wiet zaad", told(player));

        // A second try right away hits the planting cooldown, so the new podzol stays bare.
        soil = podzol();
        right(player, soil);
        assertTrue(told(player).startsWith("Je hebt een cooldown! Je kan pas terug planten in "));
        assertEquals(Material.AIR, above(soil).getType());
    }

    @Test
    void plantingNeedsThePermissionTheGroundAndPodzol() throws Exception {
        Player player = planter();
        // With no permissions the click plants nothing.
        player.permissions.clear();
        Block soil = podzol();
        right(player, soil);
        assertEquals(Material.AIR, above(soil).getType());

        player.permissions.add("drugs.plant.wiet");
        player.onGround = false;
        right(player, soil);
        assertEquals("Je moet op de grond staan om te planten!", told(player));
        // quoted writes MoetOpGrondStaan as the string "true" instead of a boolean, and it still
        // enforces the ground rule for planting and, once heldSlot 1 gives an empty hand, for
        // farming.
        Player quoted = planter("Settings.MoetOpGrondStaan", "true");
        quoted.permissions.add("drugs.farm.wiet");
        quoted.onGround = false;
        right(quoted, podzol());
        quoted.getInventory().heldSlot = 1;
        right(quoted, plant(podzol()));
        assertEquals("Je moet op de grond staan om te planten!\nJe moet op de grond staan om te farmen!", told(quoted));

        player.onGround = true;
        // Data 0 turns the soil into plain dirt, so planting is refused and no seed is used,
        // leaving 5.
        soil.setData((byte) 0);
        right(player, soil);
        assertEquals("Je kan hier niet planten!", told(player));
        assertEquals(Material.AIR, above(soil).getType());
        assertEquals(5, player.getItemInHand().getAmount());

        // With AlleenPlantenOpPodzol off the soil passes, but a barrier above it gets a different
        // refusal and is left in place.
        player = planter("Settings.AlleenPlantenOpPodzol", false);
        soil = podzol();
        above(soil).setType(Material.BARRIER);
        right(player, soil);
        assertEquals("U kan hier niet planten.", told(player));
        assertEquals(Material.BARRIER, above(soil).getType());
    }

    @Test
    void anEmptyHandHarvestsAfterFarmTimeAndThePlantGrowsBack() throws Exception {
        // At 20 ticks a second, the plant vanishes on the click, the harvest comes 20 ticks later,
        // and the plant is back 40 ticks after the click.
        Object[] quick = {"DrugsInfo.Wiet.farm_time", 1, "DrugsInfo.Wiet.groeit_tijd", 2};
        Player player = farmer(quick);
        Block plant = plant(podzol());
        right(player, plant);
        assertEquals(Material.AIR, plant.getType());
        assertEquals("Aan het farmen... / Wiet", told(player));
        // A second farmer clears another plant and a barrier is built in its place; regrowth must
        // leave that block alone.
        Block builtOn = plant(podzol());
        right(farmer(quick), builtOn);
        builtOn.setType(Material.BARRIER);
        assertNull(player.getInventory().getItem(0));

        server.tick(20);
        ItemStack harvest = player.getInventory().getItem(0);
        assertEquals(3, harvest.getAmount());
        // The harvested stack keeps the colour code in its name, unlike the stack givedrug gives.
        assertEquals("§2Wiet", harvest.getItemMeta().getDisplayName());
        assertEquals("§7Vers geoogst", harvest.getItemMeta().getLore().get(0));
        assertEquals("U heeft 3x Wiet ontvangen.", told(player));
        assertEquals(Material.AIR, plant.getType());

        server.tick(20);
        assertEquals(Material.LONG_GRASS, plant.getType());
        assertEquals(2, plant.getData());
        assertEquals(Material.BARRIER, builtOn.getType());
    }

    @Test
    void anItemInHandAMissingPermissionAndTheCooldownStopFarming() throws Exception {
        // Without a farm permission the click is cancelled, but the plant stays.
        Player player = holding("givedrug Coca 1");
        Block plant = plant(podzol());
        assertTrue(right(player, plant));
        assertEquals(Material.LONG_GRASS, plant.getType());

        player.permissions.add("drugs.farm.wiet");
        // With drugs.farm.wiet but the Coca in hand, farming is refused.
        assertTrue(right(player, plant));
        assertEquals("Je moet een lege hand hebben om te kunnen farmen!", told(player));

        // Slot 1 is empty, which gives the empty hand that farming needs.
        player.getInventory().heldSlot = 1;
        Block dirt = podzol();
        dirt.setData((byte) 0);
        right(player, plant(dirt));
        assertEquals("Je kan hier niet farmen!", told(player));

        // One successful farm starts the farming cooldown, so the next click on the first plant is
        // refused and the plant stays.
        right(player, plant(podzol()));
        told(player);
        right(player, plant);
        assertTrue(told(player).startsWith("Je hebt een cooldown! Je kan pas terug farmen in "));
        assertEquals(Material.LONG_GRASS, plant.getType());
    }

    private static boolean moveCancelled(Player player) {
        return server.move(player, new Location(server.world, 1, 64, 1)).isCancelled();
    }

    private static boolean clickCancelled(Player player) {
        return server.click(player, 9, ClickType.LEFT).isCancelled();
    }

    @Test
    void plantingAndFarmingFreezeMovesAndInventoryClicksUntilTheirTimeHasRunOut() throws Exception {
        // time_to_plant 1 and farm_time 1 make both actions last 20 ticks, and until then moves
        // and inventory clicks are cancelled.
        Player planter = planter("SeedInfo.Wiet.time_to_plant", 1);
        right(planter, podzol());
        Player farmer = farmer("DrugsInfo.Wiet.farm_time", 1);
        right(farmer, plant(podzol()));
        for (Player player : new Player[] {planter, farmer}) {
            assertTrue(moveCancelled(player));
            assertTrue(clickCancelled(player));
        }
        // After 21 ticks both players are free again, and a move already cancelled elsewhere stays
        // cancelled.
        server.tick(21);
        for (Player player : new Player[] {planter, farmer}) {
            assertFalse(moveCancelled(player));
            assertFalse(clickCancelled(player));
            PlayerMoveEvent cancelledElsewhere = new PlayerMoveEvent(player);
            cancelledElsewhere.setCancelled(true);
            assertTrue(server.getPluginManager().callEvent(cancelledElsewhere).isCancelled());
        }

        // The farmer then plants with a copy of the planter's seeds, and planting freezes its
        // clicks again.
        farmer.permissions.add("drugs.plant.wiet");
        farmer.getInventory().heldSlot = 1;
        farmer.getInventory().setItem(1, planter.getItemInHand().clone());
        right(farmer, podzol());
        assertTrue(clickCancelled(farmer));
    }

    @Test
    void movesAreFreeWhereTheSettingsLetPlayersWalkAway() throws Exception {
        // With both walk-away settings on, moves pass but inventory clicks are still cancelled.
        Player player = planter("Settings.KanWeglopenBijPlanten", true, "Settings.KanWeglopenBijFarmen", true);
        right(player, podzol());
        assertFalse(moveCancelled(player));
        assertTrue(clickCancelled(player));
    }

    @Test
    void aSneakingLeftClickWithDrugsVerwijderRemovesThePlant() throws Exception {
        Player player = join();
        Block plant = plant(podzol());
        // Sneaking without drugs.verwijder gets a refusal; with it but not sneaking, the click is
        // cancelled with a reminder; only both together remove the plant.
        player.sneaking = true;
        assertTrue(left(player, plant));
        assertEquals("U kan dit niet doen", told(player));

        player.permissions.add("drugs.verwijder");
        player.sneaking = false;
        assertTrue(left(player, plant));
        assertEquals("U moet sneaken om drugs te kunnen verwijderen", told(player));
        assertEquals(Material.LONG_GRASS, plant.getType());

        player.sneaking = true;
        left(player, plant);
        assertEquals(Material.AIR, plant.getType());
    }
}
