// Stand-in for a Bukkit server, which no reachable registry serves: it loads a plug-in and passes
// joins, spawns, hits, shots and commands to it. No game is simulated.
package standin;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Consumer;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Blaze;
import org.bukkit.entity.Creeper;
import org.bukkit.entity.Damageable;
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
import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntitySpawnEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.projectiles.ProjectileSource;
import org.yaml.snakeyaml.Yaml;

/**
 * A server with one world. Its main loads the plug-in jar named by its argument and reads console
 * lines from standard input.
 */
public class StandInServer implements Server, PluginManager {

	static final Map<String, Class<?>> MOBS = Map.of("zombie", Zombie.class, "skeleton", Skeleton.class,
			"spider", Spider.class, "creeper", Creeper.class, "blaze", Blaze.class, "ghast", Ghast.class,
			"elderguardian", ElderGuardian.class, "endermite", Endermite.class, "evoker", Evoker.class);
	static final String FORMS = "Lines: join NAME [PERMISSION...] | spawn TYPE | NAME /COMMAND ARGS... | "
			+ "/COMMAND ARGS... | hit|shoot ATTACKER TARGET DAMAGE | list | stop";

	public final CommandSender console = (CommandSender) body(CommandSender.class, "CONSOLE", Set.of());
	private final List<Entity> entities = new ArrayList<>();
	private final World world = () -> entities;
	private final Map<String, PluginCommand> commands = new HashMap<>();
	private final List<Consumer<Event>> handlers = new ArrayList<>();

	public static void main(String[] args) throws Exception {
		StandInServer server = new StandInServer();
		server.load(new URLClassLoader(new URL[] { new File(args[0]).toURI().toURL() },
				StandInServer.class.getClassLoader()));
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		for (String line = in.readLine(); line != null && !line.trim().equals("stop"); line = in.readLine()) {
			try {
				server.run(line.trim());
			} catch (RuntimeException e) {
				System.out.println(FORMS);
			}
		}
	}

	/** Reads plugin.yml from the loader, makes its commands, creates its main class and enables it. */
	@SuppressWarnings("unchecked")
	public void load(ClassLoader loader) throws Exception {
		Bukkit.setServer(this);
		Map<String, Object> yml = new Yaml().load(loader.getResourceAsStream("plugin.yml"));
		for (String name : ((Map<String, Object>) yml.get("commands")).keySet()) {
			commands.put(name.toLowerCase(), new PluginCommand());
		}
		((JavaPlugin) loader.loadClass((String) yml.get("main")).getConstructor().newInstance()).onEnable();
	}

	public List<World> getWorlds() {
		return List.of(world);
	}

	public PluginManager getPluginManager() {
		return this;
	}

	public PluginCommand getPluginCommand(String name) {
		return commands.get(name.toLowerCase());
	}

	public void registerEvents(Listener listener, Plugin plugin) {
		for (Method m : listener.getClass().getMethods()) {
			if (m.isAnnotationPresent(EventHandler.class)) {
				handlers.add(event -> {
					try {
						if (m.getParameterTypes()[0].isInstance(event)) {
							m.invoke(listener, event);
						}
					} catch (ReflectiveOperationException e) {
						e.printStackTrace();
					}
				});
			}
		}
	}

	private void fire(Event event) {
		handlers.forEach(h -> h.accept(event));
	}

	public Player join(String name, String... permissions) {
		Player player = (Player) enter(Player.class, name, Set.of(permissions));
		fire(new PlayerJoinEvent(player));
		return player;
	}

	public Entity spawn(String type) {
		Entity mob = enter(MOBS.get(type.toLowerCase()), type.toLowerCase(), Set.of());
		fire(new EntitySpawnEvent(mob));
		return mob;
	}

	/** Fires the hit, then takes its final damage from the target's health. */
	public void hit(Entity attacker, Entity target, double damage) {
		EntityDamageByEntityEvent event = new EntityDamageByEntityEvent(attacker, target, damage);
		fire(event);
		Damageable hurt = (Damageable) event.getEntity();
		// The event damage comes straight off health here, with none of the armour or other
		// reductions the game applies after the event.
		hurt.setHealth(Math.max(0, hurt.getHealth() - event.getDamage()));
	}

	/** Hits the target with a projectile that the shooter shot. */
	public void shoot(Entity shooter, Entity target, double damage) {
		hit((Projectile) () -> (ProjectileSource) shooter, target, damage);
	}

	/** Runs a command line such as "/SetHealth zombie 40" for the sender. */
	public void dispatch(CommandSender sender, String line) {
		String[] words = line.substring(1).split("\\s+");
		PluginCommand command = getPluginCommand(words[0]);
		if (command == null) {
			sender.sendMessage("Unknown command");
			return;
		}
		try {
			command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
		} catch (RuntimeException e) {
			sender.sendMessage("An internal error occurred while attempting to perform this command");
			e.printStackTrace();
		}
	}

	private void run(String line) {
		String[] w = line.split("\\s+");
		if (line.startsWith("/")) {
			dispatch(console, line);
		} else if (w.length > 1 && w[1].startsWith("/")) {
			dispatch((Player) find(w[0]), line.substring(line.indexOf('/')));
		} else if (w[0].equals("join")) {
			join(w[1], Arrays.copyOfRange(w, 2, w.length));
		} else if (w[0].equals("spawn") && w.length == 2) {
			spawn(w[1]);
		} else if (w[0].equals("hit") && w.length == 4) {
			hit(find(w[1]), find(w[2]), Double.parseDouble(w[3]));
		} else if (w[0].equals("shoot") && w.length == 4) {
			shoot(find(w[1]), find(w[2]), Double.parseDouble(w[3]));
		} else if (line.equals("list")) {
			for (int i = 0; i < entities.size(); i++) {
				Damageable e = (Damageable) entities.get(i);
				System.out.println((i + 1) + " " + e + " " + e.getHealth() + "/" + e.getMaxHealth());
			}
		} else {
			System.out.println(FORMS);
		}
	}

	/** An entity by its number from 1, or a player by name. */
	private Entity find(String key) {
		if (key.matches("\\d+")) {
			return entities.get(Integer.parseInt(key) - 1);
		}
		return entities.stream().filter(e -> e instanceof Player && e.toString().equals(key)).findFirst().get();
	}

	private Entity enter(Class<?> type, String name, Set<String> permissions) {
		Entity entity = (Entity) body(type, name, permissions);
		entities.add(entity);
		return entity;
	}

	/**
	 * An object of the API interface that holds a name, health and max health (20 to start) and
	 * permissions, and prints the messages sent to it.
	 */
	private static Object body(Class<?> type, String name, Set<String> permissions) {
		// Every type starts at 20 of 20 here, whereas the game gives each type its own default
		// maximum, such as 16 for a spider or 80 for an elder guardian.
		double[] health = { 20, 20 };
		InvocationHandler handler = (proxy, method, args) -> {
			switch (method.getName()) {
			case "getHealth":
				return health[0];
			case "getMaxHealth":
				return health[1];
			case "setHealth":
				// Only a value above the maximum is refused here; Bukkit also throws for a
				// negative health.
				if ((double) args[0] > health[1]) {
					throw new IllegalArgumentException("Health must be at most " + health[1]);
				}
				health[0] = (double) args[0];
				return null;
			case "setMaxHealth":
				if ((double) args[0] <= 0) {
					throw new IllegalArgumentException("Max health must be above 0");
				}
				health[1] = (double) args[0];
				health[0] = Math.min(health[0], health[1]);
				return null;
			case "sendMessage":
				System.out.println(name + ": " + args[0]);
				return null;
			case "hasPermission":
				return permissions.contains(args[0]);
			case "equals":
				return proxy == args[0];
			case "hashCode":
				return System.identityHashCode(proxy);
			default:
				return name;
			}
		};
		return Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] { type, ProjectileSource.class }, handler);
	}
}
