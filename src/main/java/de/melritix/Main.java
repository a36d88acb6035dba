package de.melritix;

import de.melritix.commands.SetDamageCommand;
import de.melritix.commands.SetHealthCommand;
import de.melritix.listener.Damage;
import de.melritix.listener.SpawnListener;

import org.bukkit.plugin.java.JavaPlugin;

/**
 * The plug-in's main class: registers the listeners and the executors of /SetHealth and /SetDamage.
 */
public class Main extends JavaPlugin {

	@Override
	public void onEnable() {
		getServer().getPluginManager().registerEvents(new SpawnListener(), this);
		getServer().getPluginManager().registerEvents(new Damage(), this);
		getCommand("SetHealth").setExecutor(new SetHealthCommand());
		getCommand("SetDamage").setExecutor(new SetDamageCommand());
	}

}
