package be.quaritec.drugs;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.junit.jupiter.api.Test;

class RemoveTest extends ServerTest {

    static boolean left(Player player, Block block) {
        return server.interact(player, Action.LEFT_CLICK_BLOCK, block).isCancelled();
    }

    @Test
    void aSneakingLeftClickWithThePermissionRemovesThePlant() throws Exception {
        Player player = join();
        player.permissions.add("drugs.verwijder");
        Block plant = plant();
        assertTrue(left(player, plant));
        assertEquals("U moet sneaken om drugs te kunnen verwijderen", told(player));
        assertEquals(Material.LONG_GRASS, plant.getType());

        player.sneaking = true;
        left(player, plant);
        assertEquals(Material.AIR, plant.getType());
    }

    @Test
    void withoutThePermissionASneakingLeftClickIsCancelled() throws Exception {
        Player player = join();
        player.sneaking = true;
        Block plant = plant();
        assertTrue(left(player, plant));
        assertEquals("U kan dit niet doen", told(player));
        assertEquals(Material.LONG_GRASS, plant.getType());
    }
}
