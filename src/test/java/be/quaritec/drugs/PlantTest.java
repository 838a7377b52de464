package be.quaritec.drugs;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.junit.jupiter.api.Test;

class PlantTest extends ServerTest {

    /** A player holding Wiet seeds, with the permission to plant them. */
    static Player planter(Object... changes) throws Exception {
        Player player = join(changes);
        player.permissions.add("drugs.plant.wiet");
        command(player, "drugs givezaad " + player.getName() + " Wiet 5");
        told(player);
        return player;
    }

    @Test
    void aSeedPlantsAboveTheClickedPodzol() throws Exception {
        Player player = planter();
        Block soil = podzol();
        right(player, soil);
        assertEquals(Material.LONG_GRASS, above(soil).getType());
        assertEquals(2, above(soil).getData());
        assertEquals(4, player.getItemInHand().getAmount());
        assertEquals("Aan het planten... / Wiet zaad", told(player));
    }

    @Test
    void plantingNeedsThePermissionTheGroundAndPodzol() throws Exception {
        Player player = planter();
        player.permissions.clear();
        Block soil = podzol();
        right(player, soil);
        assertEquals(Material.AIR, above(soil).getType());

        player.permissions.add("drugs.plant.wiet");
        player.onGround = false;
        right(player, soil);
        assertEquals("Je moet op de grond staan om te planten!", told(player));

        player.onGround = true;
        soil.setType(Material.BARRIER);
        right(player, soil);
        assertEquals("Je kan hier niet planten!", told(player));
        assertEquals(Material.AIR, above(soil).getType());
        assertEquals(5, player.getItemInHand().getAmount());
    }

    @Test
    void aCooldownStopsTheNextPlanting() throws Exception {
        Player player = planter();
        right(player, podzol());
        told(player);
        Block soil = podzol();
        right(player, soil);
        assertTrue(told(player).startsWith("Je hebt een cooldown! Je kan pas terug planten in "));
        assertEquals(Material.AIR, above(soil).getType());
    }
}
