// Stand-in for the Bukkit API, which no reachable registry serves.
package org.bukkit.entity;

public interface ElderGuardian extends Damageable {
}
