// Stand-in for the Bukkit server API, written for this project: a player's 36 slots, 0 to 8 the hot bar.
package org.bukkit.inventory;

import org.bukkit.Material;

public class PlayerInventory extends Inventory {
    public int heldSlot;
    public ItemStack offHand;

    public PlayerInventory() {
        super(null, 36, "Inventory");
    }

    /** An empty hand is a stack of AIR. */
    public ItemStack getItemInMainHand() {
        ItemStack item = getItem(heldSlot);
        return item == null ? new ItemStack(Material.AIR) : item;
    }

    public int getHeldItemSlot() {
        return heldSlot;
    }
}
