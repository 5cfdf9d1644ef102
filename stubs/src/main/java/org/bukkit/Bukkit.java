// Stand-in: Bukkit API.
package org.bukkit;

import java.util.Collection;

import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.StandInServer;
import org.bukkit.scheduler.BukkitScheduler;

public final class Bukkit {
	private static StandInServer server;

	public static StandInServer getServer() {
		return server;
	}

	/**
	 * Here it replaces any earlier server; Bukkit's setServer throws once a server is set.
	 */
	public static void setServer(StandInServer server) {
		Bukkit.server = server;
	}

	public static ConsoleCommandSender getConsoleSender() {
		return server.getConsoleSender();
	}

	public static int broadcastMessage(String message) {
		return server.broadcastMessage(message);
	}

	public static BukkitScheduler getScheduler() {
		return server.getScheduler();
	}

	public static Collection<? extends Player> getOnlinePlayers() {
		return server.getOnlinePlayers();
	}
}
