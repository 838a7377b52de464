package be.quaritec.drugs;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.junit.jupiter.api.Test;

class PlaceTest extends ServerTest {

    /** A player holding a Wiet drug, a block. */
    static Player holdingWiet(boolean op, Object... changes) throws Exception {
        Player player = join(changes);
        player.op = op;
        command(player, "drugs givedrug " + player.getName() + " Wiet 2");
        told(player);
        return player;
    }

    static boolean place(Player player) {
        Block block = above(podzol());
        return server.place(player, block).isCancelled();
    }

    @Test
    void placingADrugIsCancelledUnlessTheSettingsAllowIt() throws Exception {
        Player player = holdingWiet(false, "Settings.KanDrugsWelPlaatsenBijOP", false);
        assertTrue(place(player));
        assertEquals("U kan deze drugs niet terug plaatsen!", told(player));

        assertFalse(place(holdingWiet(false, "Settings.KanDrugsOveralPlaatsen", true)));
        assertFalse(place(holdingWiet(true)));
        assertTrue(place(holdingWiet(false)));
    }
}
