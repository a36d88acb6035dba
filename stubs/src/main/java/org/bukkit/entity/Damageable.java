// Stand-in for the Bukkit API, which no reachable registry serves.
package org.bukkit.entity;

public interface Damageable extends Entity {

	double getHealth();

	double getMaxHealth();

	void setHealth(double health);

	void setMaxHealth(double health);
}
