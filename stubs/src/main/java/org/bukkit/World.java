// Stand-in for the Bukkit API, which no reachable registry serves.
package org.bukkit;

import java.util.List;

import org.bukkit.entity.Entity;

public interface World {

	List<Entity> getEntities();
}
