/*
 * Handles /SetHealth from players. It stores a mob's new maximum health in SpawnListener.health,
 * then calls SpawnListener.reload so entities already in the worlds take the new value at once.
 * Mobs that spawn later get the value from the spawn listener. Storing must come before reload,
 * because reload reads the array slot just written. Permissions and slots follow the same layout
 * as the damage command, with slot 4 for players.
 */
package de.melritix.commands;

import de.melritix.listener.SpawnListener;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class SetHealthCommand implements CommandExecutor{
	
	public void JoinListener() {
		
	}
	
	/**
	 * Returns true on every path. Non-player senders, missing permissions and unknown names all
	 * end silently, with nothing changed.
	 */
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		if(sender instanceof Player) {
			if(args.length < 2) {
				sender.sendMessage("Please type /SetHealth <Mob> <Health>");
				return true;
			}
			Player p = (Player) sender; 
			// Parsed before any permission check. A health that is no whole number, or below 1,
			// which setMaxHealth refuses, gets the usage text.
			Integer i;
			try {
				i = Integer.valueOf(args[1]);
			} catch(NumberFormatException ex) {
				// Mapping a parse failure to 0 lets the single check below reject both bad text
				// and values under 1. An input beyond the int range, such as 3000000000, also
				// fails to parse and lands here.
				i = 0;
			}
			if(i < 1) {
				sender.sendMessage("Please type /SetHealth <Mob> <Health>");
				return true;
			}
			if(p.hasPermission("sethealth.player")) {
				if(args[0].equalsIgnoreCase("player")) {
					// reload walks every world's entity list, so /SetHealth player 30 sets each
					// online player's maximum and current health to 30.0 at once. Players who join
					// later get 30.0 in onPlayerJoin.
					SpawnListener.health[4] = i.intValue();
					SpawnListener.reload("player");
					p.sendMessage("§cThe Life of every Player was set to " + i);
				}
			}
			if(p.hasPermission("sethealth.mob")) {
				if(args[0].equalsIgnoreCase("zombie")) {
					SpawnListener.health[0] = i.intValue();
					SpawnListener.reload("zombie");
					p.sendMessage("§cThe Life of every Zombie was set to " + i);
				}else if(args[0].equalsIgnoreCase("skeleton")) {
					SpawnListener.health[1] = i.intValue();
					SpawnListener.reload("skeleton");
					p.sendMessage("§cThe Life of every Skeleton was set to " + i);
				}else if(args[0].equalsIgnoreCase("spider")) {
					SpawnListener.health[2] = i.intValue();
					SpawnListener.reload("spider");
					p.sendMessage("§cThe Life of every Spider was set to " + i);
				}else if(args[0].equalsIgnoreCase("creeper")) {
					SpawnListener.health[3] = i.intValue();
					SpawnListener.reload("creeper");
					p.sendMessage("§cThe Life of every Terrorist was set to " + i);
				}else if(args[0].equalsIgnoreCase("blaze")) {
					SpawnListener.health[5] = i.intValue();
					SpawnListener.reload("blaze");
					p.sendMessage("§cThe Life of every Blaze was set to " + i);
				}else if(args[0].equalsIgnoreCase("ghast")) {
					SpawnListener.health[6] = i.intValue();
					// reload matches this name with equalsIgnoreCase, so its capitalisation does
					// not change which entities are updated.
					SpawnListener.reload("Ghast");
					p.sendMessage("§cThe Life of every Ghast was set to " + i);
				}else if(args[0].equalsIgnoreCase("elderguardian")) {
					SpawnListener.health[7] = i.intValue();
					SpawnListener.reload("elderguardian");
					p.sendMessage("§cThe Life of every Elder Guardian was set to " + i);
				}else if(args[0].equalsIgnoreCase("endermite")) {
					SpawnListener.health[8] = i.intValue();
					SpawnListener.reload("endermite");
					p.sendMessage("§cThe Life of every Endermite was set to " + i);
				}else if(args[0].equalsIgnoreCase("evoker")) {
					SpawnListener.health[9] = i.intValue();
					SpawnListener.reload("evoker");
					p.sendMessage("§cThe Life of every Evoker was set to " + i);
				}
			}
			

		}
		return true;
		
	}
	
}
