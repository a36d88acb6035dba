/*
 * Applies the configured maximum health to mobs and players. New mobs get it when they spawn,
 * players get it when they join, and reload pushes a changed value onto entities that already
 * exist. The static health array is shared with the SetHealth command, which writes a slot and
 * then calls reload. Every path sets the maximum first and then fills current health to it, so
 * each affected entity ends at full health. The starting values in the array hold until a command
 * changes them.
 */
package de.melritix.listener;

import org.bukkit.Bukkit;
import org.bukkit.World;
import org.bukkit.entity.Blaze;
import org.bukkit.entity.Creeper;
import org.bukkit.entity.Damageable;
import org.bukkit.entity.ElderGuardian;
import org.bukkit.entity.Endermite;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Evoker;
import org.bukkit.entity.Ghast;
import org.bukkit.entity.Player;
import org.bukkit.entity.Skeleton;
import org.bukkit.entity.Spider;
import org.bukkit.entity.Zombie;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntitySpawnEvent;
import org.bukkit.event.player.PlayerJoinEvent;

public class SpawnListener implements Listener {

	// Max health per type: zombie, skeleton, spider, creeper, player, blaze, ghast, elder guardian, endermite, evoker
	public static double[] health = new double[] { 20.0D, 20.0D, 16.0D, 20.0D, 20.0D, 20.0D, 10.0D, 80.0D, 8.0D, 24.0D };

	@EventHandler
	public void onEntitySpawn(EntitySpawnEvent e) {
		// Players have no branch here; slot 4 is applied only in onPlayerJoin and reload. The
		// maximum must be set before current health, because Bukkit rejects a health above the
		// current maximum. For example, raising a zombie to 40 would fail if setHealth(40) ran
		// while its maximum was still 20.
		if (e.getEntity() instanceof Zombie) {
			((Damageable) e.getEntity()).setMaxHealth(health[0]);
			((Damageable) e.getEntity()).setHealth(health[0]);
		} else if (e.getEntity() instanceof Skeleton) {
			((Damageable) e.getEntity()).setMaxHealth(health[1]);
			((Damageable) e.getEntity()).setHealth(health[1]);
		} else if (e.getEntity() instanceof Spider) {
			((Damageable) e.getEntity()).setMaxHealth(health[2]);
			((Damageable) e.getEntity()).setHealth(health[2]);
		} else if (e.getEntity() instanceof Creeper) {
			((Damageable) e.getEntity()).setMaxHealth(health[3]);
			((Damageable) e.getEntity()).setHealth(health[3]);
		} else if (e.getEntity() instanceof Blaze) {
			((Damageable) e.getEntity()).setMaxHealth(health[5]);
			((Damageable) e.getEntity()).setHealth(health[5]);
		}else if (e.getEntity() instanceof Ghast) {
			((Damageable) e.getEntity()).setMaxHealth(health[6]);
			((Damageable) e.getEntity()).setHealth(health[6]);
		}else if (e.getEntity() instanceof ElderGuardian) {
			((Damageable) e.getEntity()).setMaxHealth(health[7]);
			((Damageable) e.getEntity()).setHealth(health[7]);
		}else if (e.getEntity() instanceof Endermite) {
			((Damageable) e.getEntity()).setMaxHealth(health[8]);
			((Damageable) e.getEntity()).setHealth(health[8]);
		}else if (e.getEntity() instanceof Evoker) {
			((Damageable) e.getEntity()).setMaxHealth(health[9]);
			((Damageable) e.getEntity()).setHealth(health[9]);
		}
	}

	@EventHandler
	public void onPlayerJoin(PlayerJoinEvent e) {
		// Runs on every join, so a rejoining player is restored to full health at the current slot
		// 4 value: 20.0 until changed.
		e.getPlayer().setMaxHealth(health[4]);
		e.getPlayer().setHealth(health[4]);
	}

	/**
	 * type is compared case-insensitively against fixed names, and a name that matches none
	 * changes nothing. Only entities of the named kind are touched, and each one is healed to
	 * full, not just given a new maximum.
	 */
	public static void reload(String type) {
		for(int y =0 ; y<Bukkit.getWorlds().size();y++) {
			World world = Bukkit.getWorlds().get(y);
			for (int x = 0; x < world.getEntities().size(); x++) {
				Entity e = world.getEntities().get(x);
				// As in onDamage, subtypes match too, so reload("zombie") also updates any entity
				// whose type extends Zombie.
				if (e instanceof Zombie && type.equalsIgnoreCase("zombie")) {
					((Damageable) e).setMaxHealth(health[0]);
					((Damageable) e).setHealth(health[0]);
				} else if (e instanceof Skeleton && type.equalsIgnoreCase("skeleton")) {
					((Damageable) e).setMaxHealth(health[1]);
					((Damageable) e).setHealth(health[1]);
				} else if (e instanceof Spider && type.equalsIgnoreCase("spider")) {
					((Damageable) e).setMaxHealth(health[2]);
					((Damageable) e).setHealth(health[2]);
				} else if (e instanceof Creeper && type.equalsIgnoreCase("creeper")) {
					((Damageable) e).setMaxHealth(health[3]);
					((Damageable) e).setHealth(health[3]);
				} else if (e instanceof Player && type.equalsIgnoreCase("player")) {
					((Damageable) e).setMaxHealth(health[4]);
					((Damageable) e).setHealth(health[4]);
				} else if (e instanceof Blaze && type.equalsIgnoreCase("blaze")) {
					((Damageable) e).setMaxHealth(health[5]);
					((Damageable) e).setHealth(health[5]);
				} else if (e instanceof Ghast && type.equalsIgnoreCase("ghast")) {
					((Damageable) e).setMaxHealth(health[6]);
					((Damageable) e).setHealth(health[6]);
				} else if (e instanceof ElderGuardian && type.equalsIgnoreCase("elderguardian")) {
					((Damageable) e).setMaxHealth(health[7]);
					((Damageable) e).setHealth(health[7]);
				} else if (e instanceof Endermite && type.equalsIgnoreCase("endermite")) {
					((Damageable) e).setMaxHealth(health[8]);
					((Damageable) e).setHealth(health[8]);
				} else if (e instanceof Evoker && type.equalsIgnoreCase("evoker")) {
					((Damageable) e).setMaxHealth(health[9]);
					((Damageable) e).setHealth(health[9]);
				}
			}
		}
	}

}
