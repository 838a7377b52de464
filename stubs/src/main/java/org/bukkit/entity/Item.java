// Stand-in for the Bukkit server API, written for this project: an item stack dropped in the world.
package org.bukkit.entity;

import org.bukkit.inventory.ItemStack;

public class Item {
    private final ItemStack stack;

    public Item(ItemStack stack) {
        this.stack = stack;
    }

    public EntityType getType() {
        return EntityType.DROPPED_ITEM;
    }

    @Override
    public String toString() {
        return "Item{" + stack + "}";
    }
}
