package be.quaritec.drugs;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.bukkit.Location;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.ClickType;
import org.junit.jupiter.api.Test;

class FreezeTest extends ServerTest {

    private static boolean moveCancelled(Player player) {
        return server.move(player, new Location(server.world, 1, 64, 1)).isCancelled();
    }

    private static boolean clickCancelled(Player player) {
        return server.click(player, 9, ClickType.LEFT).isCancelled();
    }

    @Test
    void plantingFreezesMovesAndInventoryClicksUntilItsTimeHasRunOut() throws Exception {
        Player player = PlantTest.planter("SeedInfo.Wiet.time_to_plant", 1);
        right(player, podzol());
        assertTrue(moveCancelled(player));
        assertTrue(clickCancelled(player));
        server.tick(21);
        assertFalse(moveCancelled(player));
        assertFalse(clickCancelled(player));
    }

    @Test
    void farmingFreezesMovesAndInventoryClicksUntilItsTimeHasRunOut() throws Exception {
        Player player = FarmTest.farmer();
        right(player, plant());
        assertTrue(moveCancelled(player));
        assertTrue(clickCancelled(player));
        server.tick(21);
        assertFalse(moveCancelled(player));
        assertFalse(clickCancelled(player));
    }

    @Test
    void movesAreFreeWhereTheSettingsLetPlayersWalkAway() throws Exception {
        Player player = PlantTest.planter("Settings.KanWeglopenBijPlanten", true, "Settings.KanWeglopenBijFarmen", true);
        right(player, podzol());
        assertFalse(moveCancelled(player));
        assertTrue(clickCancelled(player));
    }
}
