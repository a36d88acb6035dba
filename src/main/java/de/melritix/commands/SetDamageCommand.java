/*
 * Handles /SetDamage from players. It reads a mob name and a whole number, then stores the number
 * in Damage.damage at that mob's slot. The damage listener adds that number to every hit the mob
 * type deals. The player slot needs the sethealth.player permission and the mob slots need
 * sethealth.mob. The slot used for each name must match the order that Damage.onDamage reads.
 */
package de.melritix.commands;

import de.melritix.listener.Damage;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class SetDamageCommand implements CommandExecutor {
	
	/**
	 * Every path returns true, so the server never prints the command's own usage line. Console
	 * and other non-player senders get no reply, and nothing changes.
	 */
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		if(sender instanceof Player) {
			if(args.length < 2) {
				sender.sendMessage("Please type /SetDamage <Mob> <Damage>");
				return true;
			}
			Player p = (Player) sender; 
			// A value that is no whole number gets the usage text before permissions are checked.
			// Negative values lower the damage dealt.
			Integer i;
			try {
				i = Integer.valueOf(args[1]);
			} catch(NumberFormatException ex) {
				sender.sendMessage("Please type /SetDamage <Mob> <Damage>");
				return true;
			}
			// The player check and the mob check are separate ifs. A name the sender lacks
			// permission for, or a name that matches no branch, such as "cow", ends with no
			// message and no change.
			if(p.hasPermission("sethealth.player")) {
				if(args[0].equalsIgnoreCase("player")) {
					// Slot 4 is the player slot. The int widens to a double, so /SetDamage player
					// 3 stores 3.0, and a player's 5.0-point hit becomes 8.0.
					Damage.damage[4] = i.intValue();
					p.sendMessage("§cThe Damage of every Player was set to " + i);
				}
			}
			if(p.hasPermission("sethealth.mob")) {
				if(args[0].equalsIgnoreCase("zombie")) {
					Damage.damage[0] = i.intValue();
					p.sendMessage("§cThe Damage of every Zombie was set to " + i);
				}else if(args[0].equalsIgnoreCase("skeleton")) {
					Damage.damage[1] = i.intValue();
					p.sendMessage("§cThe Damage of every Skeleton was set to " + i);
				}else if(args[0].equalsIgnoreCase("spider")) {
					Damage.damage[2] = i.intValue();
					p.sendMessage("§cThe Damage of every Spider was set to " + i);
				}else if(args[0].equalsIgnoreCase("creeper")) {
					Damage.damage[3] = i.intValue();
					p.sendMessage("§cThe Explosion power of every Terrorist was set to " + i);
				}else if(args[0].equalsIgnoreCase("blaze")) {
					Damage.damage[5] = i.intValue();
					p.sendMessage("§cThe Damage of every Blaze was set to " + i);
				}else if(args[0].equalsIgnoreCase("ghast")) {
					Damage.damage[6] = i.intValue();
					p.sendMessage("§cThe Damage of every Ghast was set to " + i);
				}else if(args[0].equalsIgnoreCase("elderguardian")) {
					Damage.damage[7] = i.intValue();
					p.sendMessage("§cThe Damage of every Elder Guardian was set to " + i);
				}else if(args[0].equalsIgnoreCase("Endermite")) {
					Damage.damage[8] = i.intValue();
					p.sendMessage("§cThe Damage of every endermite was set to " + i);
				}else if(args[0].equalsIgnoreCase("evoker")) {
					Damage.damage[9] = i.intValue();
					p.sendMessage("§cThe Damage of every Evoker was set to " + i);
				}
			}
			

		}
		return true;
		
	}

}
