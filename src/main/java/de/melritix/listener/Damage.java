/*
 * Adds a configurable bonus to every entity-on-entity hit, chosen by the kind of entity that
 * caused it. The static damage array is written by the SetDamage command and read here on each
 * event. Every slot starts at 0.0, so hits are unchanged until a value is set.
 */
package de.melritix.listener;

import org.bukkit.entity.Blaze;
import org.bukkit.entity.Creeper;
import org.bukkit.entity.ElderGuardian;
import org.bukkit.entity.Endermite;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Evoker;
import org.bukkit.entity.Ghast;
import org.bukkit.entity.Player;
import org.bukkit.entity.Projectile;
import org.bukkit.entity.Skeleton;
import org.bukkit.entity.Spider;
import org.bukkit.entity.Zombie;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;

public class Damage implements Listener{
	
	// Extra damage per attacker: zombie, skeleton, spider, creeper, player, blaze, ghast, elder guardian, endermite, evoker
	public static double[] damage = new double[] {0.0D, 0.0D, 0.0D, 0.0D, 0.0D, 0.0D, 0.0D, 0.0D, 0.0D, 0.0D};
	@EventHandler
	public void onDamage(EntityDamageByEntityEvent e) {
		// An arrow or fireball counts for the entity that shot it.
		Entity damager = e.getDamager();
		// A projectile fired by a source that is not an entity, such as a block, keeps the
		// projectile as damager and so matches no branch below.
		if(damager instanceof Projectile && ((Projectile) damager).getShooter() instanceof Entity) {
			damager = (Entity) ((Projectile) damager).getShooter();
		}
		// Only the first matching type applies, and subtypes of these interfaces match the same
		// branch. Example: a skeleton's arrow for 6.0 with damage[1] = 2.0 becomes 8.0.
		if(damager instanceof Zombie) {
			e.setDamage(e.getDamage()+damage[0]);
		}else if(damager instanceof Skeleton) {
			e.setDamage(e.getDamage()+damage[1]);
		}else if(damager instanceof Spider) {
			e.setDamage(e.getDamage()+damage[2]);
		}else if(damager instanceof Creeper) {
			e.setDamage(e.getDamage()+damage[3]);
		}else if(damager instanceof Player) {
			e.setDamage(e.getDamage()+damage[4]);
		}else if(damager instanceof Blaze) {
			e.setDamage(e.getDamage()+damage[5]);
		}else if(damager instanceof Ghast) {
			e.setDamage(e.getDamage()+damage[6]);
		}else if(damager instanceof ElderGuardian) {
			e.setDamage(e.getDamage()+damage[7]);
		}else if(damager instanceof Endermite) {
			e.setDamage(e.getDamage()+damage[8]);
		}else if(damager instanceof Evoker) {
			e.setDamage(e.getDamage()+damage[9]);
		}
		
	}

}
