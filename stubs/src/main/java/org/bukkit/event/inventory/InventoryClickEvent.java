// Stand-in for the Bukkit server API, written for this project.
package org.bukkit.event.inventory;

import org.bukkit.entity.HumanEntity;
import org.bukkit.event.Event;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class InventoryClickEvent extends Event {
    private final HumanEntity whoClicked;
    private final Inventory inventory;
    private final Inventory bottom;
    private final int rawSlot;
    private final ClickType click;

    /** Raw slots number the top inventory first, then from its size up the bottom one. */
    public InventoryClickEvent(HumanEntity whoClicked, Inventory inventory, Inventory bottom, int rawSlot, ClickType click) {
        this.whoClicked = whoClicked;
        this.inventory = inventory;
        this.bottom = bottom;
        this.rawSlot = rawSlot;
        this.click = click;
    }

    public HumanEntity getWhoClicked() {
        return whoClicked;
    }

    public Inventory getInventory() {
        return inventory;
    }

    public int getRawSlot() {
        return rawSlot;
    }

    public ItemStack getCurrentItem() {
        return rawSlot < inventory.getSize() ? inventory.getItem(rawSlot) : bottom.getItem(rawSlot - inventory.getSize());
    }

    public ClickType getClick() {
        return click;
    }
}
