// Stand-in: a Bukkit server that loads plugins/*.jar and reads console lines.
package org.bukkit.plugin.java;

import java.io.*;
import java.net.*;
import java.util.*;
import java.util.concurrent.*;

import org.bukkit.Bukkit;
import org.bukkit.command.*;
import org.bukkit.entity.Player;
import org.bukkit.plugin.Plugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.yaml.snakeyaml.Yaml;

public class StandInServer implements BukkitScheduler {
	private final Map<String, Player> players = new ConcurrentHashMap<>();
	private final Map<String, PluginCommand> commands = new HashMap<>();
	/**
	 * Here the console holds no permissions, so its hasPermission is always false; Bukkit's
	 * console is an operator.
	 */
	private final Sender console = new Sender("CONSOLE", Arrays.asList());
	private final Timer timer = new Timer(true);
	private int tasks;

	public StandInServer() {
		Bukkit.setServer(this);
	}

	public static void main(String[] args) throws Exception {
		StandInServer server = new StandInServer();
		File[] jars = new File("plugins").listFiles((dir, name) -> name.endsWith(".jar"));
		for (File jar : jars == null ? new File[0] : jars) {
			server.load(jar);
		}
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		for (String line; (line = in.readLine()) != null && !line.equals("stop");) {
			server.dispatch(line);
		}
		server.timer.cancel();
	}

	public void load(File file) throws Exception {
		URLClassLoader loader = new URLClassLoader(new URL[] { file.toURI().toURL() }, getClass().getClassLoader());
		Map<String, Object> description;
		try (InputStream in = loader.findResource("plugin.yml").openStream()) {
			description = new Yaml().load(in);
		}
		JavaPlugin plugin = (JavaPlugin) loader.loadClass((String) description.get("main")).getConstructor().newInstance();
		plugin.dataFolder = new File(file.getParentFile(), (String) description.get("name"));
		plugin.commands = new HashMap<>();
		for (Object name : ((Map<?, ?>) description.getOrDefault("commands", plugin.commands)).keySet()) {
			plugin.commands.put((String) name, new PluginCommand());
		}
		commands.putAll(plugin.commands);
		plugin.onEnable();
	}

	public void dispatch(String line) {
		String[] words = line.trim().split(" +");
		CommandSender sender = words[0].equals(console.name) ? console : players.get(words[0]);
		if (words.length > 1 && words[0].equals("join")) {
			players.put(words[1], new OnlinePlayer(words[1], Arrays.asList(words).subList(2, words.length)));
		} else if (sender != null && words.length > 1 && words[1].startsWith("/")) {
			String label = words[1].substring(1);
			PluginCommand command = commands.get(label);
			if (command == null) {
				sender.sendMessage("Unknown command");
			} else {
				command.getExecutor().onCommand(sender, command, label, Arrays.copyOfRange(words, 2, words.length));
			}
		} else {
			System.out.println("Type: join NAME [PERMISSION...] | NAME|CONSOLE /COMMAND [ARGS...] | stop");
		}
	}

	public ConsoleCommandSender getConsoleSender() {
		return console;
	}

	/**
	 * Sends to every player and to the console and returns the player count, with no permission
	 * filter as in Bukkit.
	 */
	public int broadcastMessage(String message) {
		for (Player player : players.values()) {
			player.sendMessage(message);
		}
		console.sendMessage(message);
		return players.size();
	}

	public BukkitScheduler getScheduler() {
		return this;
	}

	public Collection<? extends Player> getOnlinePlayers() {
		return players.values();
	}

	/**
	 * Runs the task on a timer thread after delay × 50 ms rather than on a main server thread as
	 * Bukkit does; ids simply count up.
	 */
	public int scheduleSyncDelayedTask(Plugin plugin, Runnable task, long delay) {
		timer.schedule(new TimerTask() {
			public void run() {
				task.run();
			}
		}, delay * 50);
		return ++tasks;
	}

	private static class Sender implements ConsoleCommandSender {
		final String name;
		final List<String> permissions;

		Sender(String name, List<String> permissions) {
			this.name = name;
			this.permissions = permissions;
		}

		public String getName() {
			return name;
		}

		public boolean hasPermission(String permission) {
			return permissions.contains(permission);
		}

		public void sendMessage(String message) {
			System.out.println("[" + name + "] " + message);
		}
	}

	private static class OnlinePlayer extends Sender implements Player {
		OnlinePlayer(String name, List<String> permissions) {
			super(name, permissions);
		}
	}
}
