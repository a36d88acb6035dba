/*
 * Runs the plug-in end to end inside StandInServer: each test builds a fresh server, loads the
 * plug-in from the test class path and joins "Op", who holds both sethealth permissions. Tests
 * then drive it by spawns, joins, hits, shots and command lines, and check health values, the
 * shared health and damage arrays, and the captured output. SpawnListener.health and Damage.damage
 * are static and outlive a test, so a copy is taken when the test instance is built and written
 * back after each test.
 */
package de.melritix;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import de.melritix.listener.Damage;
import de.melritix.listener.SpawnListener;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.bukkit.entity.Damageable;
import org.bukkit.entity.Player;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import standin.StandInServer;

/**
 * Loads the plug-in into the stand-in server and drives it by joins, spawns, hits and command lines.
 */
class PluginTest {

	final StandInServer server = new StandInServer();
	/**
	 * JUnit builds a new instance for each test, so these copies hold the values as they stand
	 * before that test; assertUnchanged compares against them and restore writes them back.
	 */
	final double[] health = SpawnListener.health.clone();
	final double[] damage = Damage.damage.clone();
	/**
	 * Every sendMessage prints "name: message" to standard out, so this buffer collects the
	 * replies that the tests match.
	 */
	final ByteArrayOutputStream out = new ByteArrayOutputStream();
	final PrintStream stdout = System.out;
	final PrintStream stderr = System.err;
	Player op;

	@BeforeEach
	void load() throws Exception {
		server.load(getClass().getClassLoader());
		op = server.join("Op", "sethealth.player", "sethealth.mob");
		System.setOut(new PrintStream(out, true));
		// Error output goes into the same buffer, so a printed stack trace also fails any check
		// that expects empty output.
		System.setErr(System.out);
	}

	@AfterEach
	void restore() {
		System.setOut(stdout);
		System.setErr(stderr);
		// Copies back into the same static arrays, so a command in one test cannot change the
		// values the next test starts from.
		System.arraycopy(health, 0, SpawnListener.health, 0, health.length);
		System.arraycopy(damage, 0, Damage.damage, 0, damage.length);
	}

	Damageable spawn(String type) {
		return (Damageable) server.spawn(type);
	}

	void assertUnchanged() {
		assertArrayEquals(health, SpawnListener.health);
		assertArrayEquals(damage, Damage.damage);
	}

	@Test
	void setHealthOfMobHealsLoadedAndLaterOnes() {
		Damageable zombie = spawn("zombie"), spider = spawn("spider");
		// Lowering the zombie to 5 first shows that the command heals as well as raising the
		// maximum: 5 becomes 40.
		zombie.setHealth(5);
		server.dispatch(op, "/SetHealth zombie 40");
		assertEquals(40, zombie.getMaxHealth());
		assertEquals(40, zombie.getHealth());
		// The spider keeps the 16 it got at spawn, so only zombies are changed.
		assertEquals(16, spider.getMaxHealth());
		assertTrue(out.toString().matches("(?s)Op: .*Life of every Zombie was set to 40.*"));
		// 0 is below 1 and is refused, so a newly spawned zombie still gets the stored 40.
		server.dispatch(op, "/SetHealth zombie 0");
		assertEquals(40, spawn("zombie").getMaxHealth());
	}

	@Test
	void setHealthOfPlayerSetsEveryJoinedPlayer() {
		Player alex = server.join("Alex");
		server.dispatch(op, "/SetHealth player 30");
		assertEquals(30, alex.getMaxHealth());
		assertEquals(30, alex.getHealth());
		assertEquals(30, op.getHealth());
	}

	@Test
	void joinGetsConfiguredPlayerMaxHealth() {
		server.dispatch(op, "/SetHealth player 30");
		Player alex = server.join("Alex");
		assertEquals(30, alex.getMaxHealth());
		assertEquals(30, alex.getHealth());
	}

	@Test
	void spawnGetsEachTypesMaxHealth() {
		assertEquals(16, spawn("spider").getMaxHealth());
		assertEquals(10, spawn("ghast").getMaxHealth());
		// Checks getHealth rather than the maximum, so the spawn must raise current health as
		// well: 20 becomes 80.
		assertEquals(80, spawn("elderguardian").getHealth());
		assertEquals(8, spawn("endermite").getMaxHealth());
		assertEquals(24, spawn("evoker").getMaxHealth());
	}

	@Test
	void setDamageAddsBonusToThatAttackerOnly() {
		server.dispatch(op, "/SetDamage zombie 3");
		// Hit of 2 plus the zombie bonus of 3 takes 5: 20 becomes 15.
		server.hit(server.spawn("zombie"), op, 2);
		assertEquals(15, op.getHealth());
		// The skeleton has no bonus yet: 15 minus 2 is 13.
		server.hit(server.spawn("skeleton"), op, 2);
		assertEquals(13, op.getHealth());
		server.dispatch(op, "/SetDamage skeleton 1");
		// The arrow's shooter counts as the attacker: 2 plus the skeleton's 1 takes 13 to 10.
		server.shoot(server.spawn("skeleton"), op, 2);
		assertEquals(10, op.getHealth());
	}

	@Test
	void eachPermissionCoversOnlyItsTargets() {
		Player mobs = server.join("Mobs", "sethealth.mob");
		Player players = server.join("Players", "sethealth.player");
		Player none = server.join("None");
		server.dispatch(mobs, "/SetHealth player 30");
		server.dispatch(mobs, "/SetDamage player 3");
		server.dispatch(players, "/SetHealth zombie 30");
		server.dispatch(players, "/SetDamage zombie 3");
		server.dispatch(none, "/SetHealth zombie 30");
		server.dispatch(none, "/SetDamage player 3");
		assertUnchanged();
		// A missing permission is expected to give no reply at all, not even the usage text.
		assertEquals("", out.toString());
	}

	@Test
	void missingOrBadValueGetsUsage() {
		server.dispatch(op, "/SetHealth zombie");
		// The lower-case name still finds the command, because the server looks commands up
		// ignoring case.
		server.dispatch(op, "/sethealth zombie many");
		server.dispatch(op, "/SetDamage zombie");
		server.dispatch(op, "/SetDamage zombie many");
		// %n gives the platform line break that println writes after each message.
		assertEquals(String.format("Op: Please type /SetHealth <Mob> <Health>%n".repeat(2)
				+ "Op: Please type /SetDamage <Mob> <Damage>%n".repeat(2)), out.toString());
		assertUnchanged();
	}

	@Test
	void consoleAndUnknownMobAreIgnored() {
		// The console is not a Player, so both commands return without a reply.
		server.dispatch(server.console, "/SetHealth zombie 30");
		server.dispatch(server.console, "/SetDamage zombie 3");
		server.dispatch(op, "/SetHealth dragon 30");
		server.dispatch(op, "/SetDamage dragon 3");
		assertEquals("", out.toString());
		assertUnchanged();
	}
}
