/*
 * Runs a server-wide random draw for a Bukkit server: the plugin registers itself as the handler
 * of the "event" command and seeds its config with prefix, permission and countdown message texts.
 * When a sender holding the "system.random" permission runs the command, one online player is
 * picked at once. A broadcast then counts down from ten over ten seconds, using tasks scheduled on
 * the main thread. The final task announces the chosen name to everyone and sends a win line to
 * the command sender.
 */
package de.Dordavex.Event.Main;

import java.util.Random;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

public class main extends JavaPlugin implements CommandExecutor {
 
 public void onEnable() {
	 
	 // This has to run before any command can arrive, since the class serves as its own executor.
	 getCommand("event").setExecutor(this);
	 getConfig().options().header("%PLAYER% ist der Randome Player");	 
	 
	 getConfig().addDefault("Prefix", "§8»§6DeinServer.NET§8« ");
	 getConfig().addDefault("NoPerm", "! <<< &cKEINE RECHTE &c>>> !");
	 getConfig().addDefault("WinToPlayerMessage", "&7Der Spieler %PLAYER% hat gewonnen");
	 getConfig().addDefault("NachichttenSekunden", "&7In &e10 Sekunden &7wird zufällig ein Spieler ausgewählt");
	 getConfig().addDefault("NachichtnineSekunden", "&7In &e9 Sekunden &7wird zufällig ein Spieler ausgewählt");
	 getConfig().addDefault("NachichteightSekunden", "&7In &e8 Sekunden &7wird zufällig ein Spieler ausgewählt");
	 getConfig().addDefault("NachichtsevenSekunden", "&7In &e7 Sekunden &7wird zufällig ein Spieler ausgewählt");
	 getConfig().addDefault("NachichtsexSekunden", "&7In &e6 Sekunden &7wird zufällig ein Spieler ausgewählt");
	 getConfig().addDefault("NachichtfifeSekunden", "&7In &e5 Sekunden &7wird zufällig ein Spieler ausgewählt");
	 getConfig().addDefault("NachichtfourSekunden", "&7In &e4 Sekunden &7wird zufällig ein Spieler ausgewählt");
	 getConfig().addDefault("NachichtthreeSekunden", "&7In &e3 Sekunden &7wird zufällig ein Spieler ausgewählt");
	 getConfig().addDefault("NachichttwoSekunden", "&7In &e2 Sekunden &7wird zufällig ein Spieler ausgewählt");
	 getConfig().addDefault("NachichtoneSekunden", "&7In &e1 Sekunden &7wird zufällig ein Spieler ausgewählt");
	 getConfig().addDefault("NachichtnullSekunden", "%PLAYER% &7wurde zufällig ausgewählt");

	 // With copyDefaults on, saveConfig writes only the keys that the file lacks, so values a
	 // server owner has edited are kept. reloadConfig then reads the merged file back.
	 getConfig().options().copyDefaults(true);
	 saveConfig();
	 reloadConfig();	 
	  
	 Bukkit.getConsoleSender().sendMessage("§m-------------------------");
	 Bukkit.getConsoleSender().sendMessage("EVENT IS DA (BY EXAMPLEDEV )");
	 Bukkit.getConsoleSender().sendMessage("§m-------------------------");
 }
 
 public boolean onCommand(CommandSender p, Command cmd, String l, String[] args) {

  // Every ampersand becomes a section sign, Minecraft's colour-code marker, so "&7" in the file
  // turns into grey text. All texts are read fresh on each command, so the countdown uses whatever
  // the config holds at that moment.
  String pr = getConfig().getString("Prefix").replace("&", "§");
  String zehn = getConfig().getString("NachichttenSekunden").replace("&", "§");
  String neun = getConfig().getString("NachichtnineSekunden").replace("&", "§");
  String acht = getConfig().getString("NachichteightSekunden").replace("&", "§");
  String sieben = getConfig().getString("NachichtsevenSekunden").replace("&", "§");
  String sex = getConfig().getString("NachichtsexSekunden").replace("&", "§");
  String fuenf = getConfig().getString("NachichtfifeSekunden").replace("&", "§");
  String fier = getConfig().getString("NachichtfourSekunden").replace("&", "§");
  String drei = getConfig().getString("NachichtthreeSekunden").replace("&", "§");
  String zei = getConfig().getString("NachichttwoSekunden").replace("&", "§");
  String eins = getConfig().getString("NachichtoneSekunden").replace("&", "§");
  String noperm = getConfig().getString("NoPerm").replace("&", "§");
  
  
 
	  // A sender without the permission only gets the NoPerm text and nothing is scheduled.
	  if(p.hasPermission("system.random")) {
		  
		  Random random = new Random();
		  // The draw happens here, before the countdown starts, so the winner is fixed ten seconds
		  // before it is shown. Because nextInt's bound is exclusive, an index from 0 to size
		  // minus one is taken from the array snapshot on the next line.
		  int rnd = random.nextInt(Bukkit.getOnlinePlayers().size());
		  Player randomPlayer = (Player) Bukkit.getOnlinePlayers().toArray()[rnd];
		  
		  // The name is filled in now, so a player who leaves during the countdown is still
		  // announced.
		  String Null = getConfig().getString("NachichtnullSekunden").replace("&", "§").replace("%PLAYER%", randomPlayer.getName());
		  String WinToPlayerMessage = getConfig().getString("WinToPlayerMessage").replace("&", "§").replace("%PLAYER%", randomPlayer.getName());
		  
		  // countdown: one message every 20 ticks (one second)
		  Bukkit.getServer().broadcastMessage(pr+zehn);
		  // Each task captures its own already-built string. Changing the config mid-countdown
		  // does not alter messages that are already queued.
		  Bukkit.getScheduler().scheduleSyncDelayedTask(this, new Runnable() {
			 public void run() {
			Bukkit.broadcastMessage(pr+neun);
			  }
		  }, 20L);
		  Bukkit.getScheduler().scheduleSyncDelayedTask(this, new Runnable() {
				 public void run() {
				Bukkit.broadcastMessage(pr+acht);
				  }
			  }, 40L);
		  Bukkit.getScheduler().scheduleSyncDelayedTask(this, new Runnable() {
				 public void run() {
				Bukkit.broadcastMessage(pr+sieben);
				  }
			  }, 60L);
		  Bukkit.getScheduler().scheduleSyncDelayedTask(this, new Runnable() {
				 public void run() {
				Bukkit.broadcastMessage(pr+sex);
				  }
			  }, 80L);
		  Bukkit.getScheduler().scheduleSyncDelayedTask(this, new Runnable() {
				 public void run() {
				Bukkit.broadcastMessage(pr+fuenf);
				  }
			  }, 100L);
		  Bukkit.getScheduler().scheduleSyncDelayedTask(this, new Runnable() {
				 public void run() {
				Bukkit.broadcastMessage(pr+fier);
				  }
			  }, 120L);
		  Bukkit.getScheduler().scheduleSyncDelayedTask(this, new Runnable() {
				 public void run() {
				Bukkit.broadcastMessage(pr+drei);
				  }
			  }, 140L);
		  Bukkit.getScheduler().scheduleSyncDelayedTask(this, new Runnable() {
				 public void run() {
				Bukkit.broadcastMessage(pr+zei);
				  }
			  }, 160L);
		  Bukkit.getScheduler().scheduleSyncDelayedTask(this, new Runnable() {
				 public void run() {
				Bukkit.broadcastMessage(pr+eins);
				  }
			  }, 180L);
		  // At 200 ticks, about ten seconds after the first broadcast at 20 ticks per second, the
		  // result goes out.
		  Bukkit.getScheduler().scheduleSyncDelayedTask(this, new Runnable() {
				 public void run() {
				Bukkit.broadcastMessage(pr+Null);
				// This goes to p, the command sender, not to the drawn player.
				p.sendMessage(pr+WinToPlayerMessage);
				  }
			  }, 200L);
		  

	  }
	  else
	  {
		  p.sendMessage(pr+noperm);
	  }
	 
	  
	
	
	  // Returning true in both branches keeps Bukkit from printing the command's usage text.
	  return true;
 }
}
