// Stand-in for the Bukkit server API, written for this project.
package org.bukkit.event.inventory;

public enum ClickType {
    LEFT, RIGHT
}
