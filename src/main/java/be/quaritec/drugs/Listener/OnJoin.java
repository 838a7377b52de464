/*
 * Recreates and saves the custom config on every player join, creating it before saving.
 */
package be.quaritec.drugs.Listener;

import be.quaritec.drugs.Config.Config;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;

public class OnJoin implements Listener {

	@EventHandler
	public void onJoin(PlayerJoinEvent e) {
			Config.createCustomConfig1();
				Config.saveConfig1();

	}
}
