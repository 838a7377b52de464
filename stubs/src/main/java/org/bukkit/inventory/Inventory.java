// Stand-in for the Bukkit server API, written for this project: numbered slots under a title.
package org.bukkit.inventory;

import org.bukkit.ChatColor;

public class Inventory {
    private static final int MAX_STACK = 64;
    private final String title;
    private final ItemStack[] slots;

    public Inventory(InventoryHolder holder, int size, String title) {
        this.title = title;
        this.slots = new ItemStack[size];
    }

    public String getName() {
        return title;
    }

    public int getSize() {
        return slots.length;
    }

    /** An empty slot holds null; a stack of amount 0 leaves the slot empty. */
    public ItemStack getItem(int slot) {
        return slots[slot];
    }

    public void setItem(int slot, ItemStack item) {
        slots[slot] = item == null || item.getAmount() <= 0 ? null : item;
    }

    /** Fills similar stacks first, up to 64, then the first empty slots from slot 0; what has no room is lost. */
    public void addItem(ItemStack... items) {
        for (ItemStack item : items) {
            int left = item.getAmount();
            for (int i = 0; i < slots.length && left > 0; i++) {
                if (slots[i] != null && slots[i].isSimilar(item) && slots[i].getAmount() < MAX_STACK) {
                    int moved = Math.min(left, MAX_STACK - slots[i].getAmount());
                    slots[i].setAmount(slots[i].getAmount() + moved);
                    left -= moved;
                }
            }
            for (int i = 0; i < slots.length && left > 0; i++) {
                if (slots[i] == null) {
                    slots[i] = item.clone();
                    slots[i].setAmount(Math.min(left, MAX_STACK));
                    left -= slots[i].getAmount();
                }
            }
        }
    }

    @Override
    public String toString() {
        StringBuilder out = new StringBuilder("\"" + ChatColor.stripColor(title) + "\"");
        for (int i = 0; i < slots.length; i++) {
            if (slots[i] != null) {
                out.append("\n  slot ").append(i).append(": ").append(slots[i]);
            }
        }
        return out.toString();
    }
}
