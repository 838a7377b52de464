// Stand-in for the Bukkit server API, written for this project: a player on the stand-in server.
package org.bukkit.entity;

import java.nio.charset.StandardCharsets;
import java.util.HashSet;
import java.util.Set;
import java.util.UUID;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;

public class Player extends HumanEntity {
    private final UUID uuid;
    private final PlayerInventory inventory = new PlayerInventory();
    public final Set<String> permissions = new HashSet<>();
    public Location location;
    public boolean op;
    public boolean sneaking;
    public boolean onGround = true;
    /** The inventory the player has open, null when none. */
    public Inventory open;

    public Player(String name, Location location, boolean op) {
        super(name);
        this.uuid = UUID.nameUUIDFromBytes(("Player:" + name).getBytes(StandardCharsets.UTF_8));
        this.location = location;
        this.op = op;
    }

    public UUID getUniqueId() {
        return uuid;
    }

    /**
     * Ops hold every node and others only those added here, with no permission defaults, whereas
     * Bukkit honours each permission's declared default, so a node defaulting to false is withheld
     * even from ops.
     */
    public boolean hasPermission(String node) {
        return op || permissions.contains(node);
    }

    public boolean isOp() {
        return op;
    }

    public boolean isOnGround() {
        return onGround;
    }

    public boolean isSneaking() {
        return sneaking;
    }

    public World getWorld() {
        return location.getWorld();
    }

    public Location getLocation() {
        return location;
    }

    public PlayerInventory getInventory() {
        return inventory;
    }

    public ItemStack getItemInHand() {
        return inventory.getItemInMainHand();
    }

    /** Brings the client up to date; the stand-in has no client. */
    public void updateInventory() {
    }

    public void openInventory(Inventory inventory) {
        open = inventory;
        System.out.println("[" + getName() + "] opens " + inventory);
    }

    public void closeInventory() {
        open = null;
        System.out.println("[" + getName() + "] closes the inventory");
    }

    public void sendTitle(String title, String subtitle, int fadeIn, int stay, int fadeOut) {
        told.add(title + " / " + subtitle);
        System.out.println("[" + getName() + "] title: " + ChatColor.stripColor(title) + " / "
                + ChatColor.stripColor(subtitle) + " (" + stay + " ticks)");
    }
}
