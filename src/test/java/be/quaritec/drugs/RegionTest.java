/*
 * Regions come from the WorldGuard plug-in on the test server: defineRegions adds one region
 * around x and z from -110 to -90 whose id holds drugs, and one called markt near the origin. Each
 * test compares a block or player outside with one inside. podzolInside gives a new column inside
 * on each call, and standInside moves the player there for checks that go by where the player
 * stands rather than by the block.
 */
package be.quaritec.drugs;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.sk89q.worldguard.bukkit.WorldGuardPlugin;
import com.sk89q.worldguard.protection.regions.ProtectedRegion;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** Placing drugs, and with the region settings on, each action outside a region whose id holds "drugs" and inside. */
class RegionTest extends ServerTest {
    /**
     * -100 on x and z is the middle of the drugs region.
     */
    private static final int INSIDE = -100;
    /**
     * Counts up so that the first podzolInside call uses z -99, then -98; the tenth reaches -90,
     * the region's edge.
     */
    private static int spot;

    @BeforeAll
    static void defineRegions() {
        WorldGuardPlugin worldGuard = (WorldGuardPlugin) server.getPluginManager().getPlugin("WorldGuard");
        worldGuard.getRegionManager(server.world).addRegion(new ProtectedRegion("wiet_drugs_veld", -110, 0, -110, -90, 255, -90));
        // podzol columns with x up to 20 at z 0 fall inside markt, so outside can mean inside a
        // region whose id lacks drugs.
        worldGuard.getRegionManager(server.world).addRegion(new ProtectedRegion("markt", 0, 0, 0, 20, 255, 20));
    }

    /** Podzol inside the region, a column a call. */
    private static Block podzolInside() {
        return podzol(INSIDE, INSIDE + ++spot);
    }

    private static void standInside(Player player) {
        player.location = new Location(server.world, INSIDE, 64, INSIDE);
    }

    private static boolean place(Player player, Block soil) {
        return server.place(player, above(soil)).isCancelled();
    }

    @Test
    void placingADrugIsCancelledUnlessTheSettingsAllowIt() throws Exception {
        // With KanDrugsWelPlaatsenBijOP false, placing a drug is cancelled with a message.
        Player player = holding("givedrug Wiet 2", "Settings.KanDrugsWelPlaatsenBijOP", false);
        assertTrue(place(player, podzol()));
        assertEquals("U kan deze drugs niet terug plaatsen!", told(player));

        // KanDrugsOveralPlaatsen true lets a plain player place a drug.
        assertFalse(place(holding("givedrug Wiet 2", "Settings.KanDrugsOveralPlaatsen", true), podzol()));
        // With the defaults a plain player is refused and an op may place.
        player = holding("givedrug Wiet 2");
        assertTrue(place(player, podzol()));
        player.op = true;
        assertFalse(place(player, podzol()));

        player = holding("givedrug Wiet 2");
        // After server.swapHands the placement is still cancelled.
        server.swapHands(player);
        assertTrue(place(player, podzol()));
    }

    @Test
    void placingDrugsBackOnlyInRegions() throws Exception {
        Player player = holding("givedrug Wiet 2", "Settings.KanDrugsAlleenTerugPlaatsenInRegion", true);
        assertTrue(place(player, podzol()));
        assertFalse(place(player, podzolInside()));
    }

    @Test
    void plantingOnlyInRegions() throws Exception {
        // With AlleenPlantenInRegions on, the outside click is cancelled and plants nothing;
        // inside, the seed grows.
        Player player = PlantFarmTest.planter("Settings.AlleenPlantenInRegions", true, "Settings.PlantenCooldown", false);
        Block soil = podzol();
        assertTrue(right(player, soil));
        assertEquals(Material.AIR, above(soil).getType());

        soil = podzolInside();
        right(player, soil);
        assertEquals(Material.LONG_GRASS, above(soil).getType());
    }

    @Test
    void farmingOnlyInRegions() throws Exception {
        // Farming outside is cancelled and leaves the plant; inside, the plant is taken.
        Player player = join("Settings.AlleenFarmenInRegions", true);
        player.permissions.add("drugs.farm.wiet");
        Block outside = plant(podzol());
        assertTrue(right(player, outside));
        assertEquals(Material.LONG_GRASS, outside.getType());

        Block inside = plant(podzolInside());
        right(player, inside);
        assertEquals(Material.AIR, inside.getType());
    }

    @Test
    void removingOnlyInRegions() throws Exception {
        // Removal goes by where the player stands, not the block: the same plant outside the
        // region is removed once the player stands inside.
        Player player = join("Settings.AlleenVerwijderenInRegions", true);
        player.permissions.add("drugs.verwijder");
        player.sneaking = true;
        Block plant = plant(podzol());
        left(player, plant);
        assertEquals(Material.LONG_GRASS, plant.getType());

        standInside(player);
        left(player, plant);
        assertEquals(Material.AIR, plant.getType());
    }

    @Test
    void droppingADrugThatMayNotBeDroppedOnlyAsOpAndOnlyInRegions() throws Exception {
        // With kan_droppen false for Wiet and KanWelDrugsDroppenAlsOPIs on, a drop is cancelled
        // until the player is op.
        Player player = holding("givedrug Wiet 2", "DrugsInfo.Wiet.kan_droppen", false, "Settings.KanWelDrugsDroppenAlsOPIs", true);
        assertTrue(server.drop(player).isCancelled());
        player.op = true;
        assertFalse(server.drop(player).isCancelled());

        // AlleenDroppenInRegions goes by the player's location; inside, the drop goes through and
        // leaves the hand empty.
        player = holding("givedrug Wiet 2", "Settings.AlleenDroppenInRegions", true);
        assertTrue(server.drop(player).isCancelled());
        standInside(player);
        assertFalse(server.drop(player).isCancelled());
        assertEquals(Material.AIR, player.getItemInHand().getType());
    }
}
