// Stand-in for the Bukkit server API, written for this project: a plug-in, known to the server by its name.
package org.bukkit.plugin;

public class Plugin {
    private final String name;

    public Plugin(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
