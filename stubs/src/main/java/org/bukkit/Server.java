// Stand-in for the Bukkit API, which no reachable registry serves.
package org.bukkit;

import java.util.List;

import org.bukkit.command.PluginCommand;
import org.bukkit.plugin.PluginManager;

public interface Server {

	List<World> getWorlds();

	PluginManager getPluginManager();

	PluginCommand getPluginCommand(String name);
}
