// Stand-in: Bukkit API.
package org.bukkit;

import java.util.Collection;

import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.entity.Player;
import org.bukkit.scheduler.BukkitScheduler;

public interface Server {
	ConsoleCommandSender getConsoleSender();
	int broadcastMessage(String message);
	BukkitScheduler getScheduler();
	Collection<? extends Player> getOnlinePlayers();
}
