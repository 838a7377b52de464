// Stand-in for the Bukkit server API, written for this project: the materials the plug-in and its default config.yml name.
package org.bukkit;

public enum Material {
    AIR, DIRT, BARRIER, STAINED_GLASS_PANE, LONG_GRASS, DEAD_BUSH, SUGAR, SEEDS, PUMPKIN_SEEDS
}
