// Stand-in for WorldGuard, written for this project: the plug-in named "WorldGuard" with one region manager a world.
package com.sk89q.worldguard.bukkit;

import com.sk89q.worldguard.protection.managers.RegionManager;
import java.util.HashMap;
import java.util.Map;
import org.bukkit.World;
import org.bukkit.plugin.Plugin;

public class WorldGuardPlugin extends Plugin {
    private final Map<World, RegionManager> managers = new HashMap<>();

    public WorldGuardPlugin() {
        super("WorldGuard");
    }

    public RegionManager getRegionManager(World world) {
        return managers.computeIfAbsent(world, w -> new RegionManager());
    }
}
