/*
 * Converts & color codes in a message into Minecraft chat color codes.
 */
package be.quaritec.drugs;

import net.md_5.bungee.api.ChatColor;

public class Logger {
    public static String color(String message){
        return ChatColor.translateAlternateColorCodes('&', message);
    }
}
