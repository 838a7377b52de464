// Stand-in for the Bukkit server API, written for this project: what a sender is told is kept and printed.
package org.bukkit.command;

import java.util.ArrayList;
import java.util.List;
import org.bukkit.ChatColor;

public class CommandSender {
    private final String name;
    /** Messages and titles, in the order they were sent, for the start to print and the tests to read. */
    public final List<String> told = new ArrayList<>();

    public CommandSender(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void sendMessage(String message) {
        told.add(message);
        System.out.println("[" + name + "] " + ChatColor.stripColor(message));
    }
}
