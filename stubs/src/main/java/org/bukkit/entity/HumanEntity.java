// Stand-in for the Bukkit API, no real server.
package org.bukkit.entity;

/**
 * Empty here; Bukkit's HumanEntity declares getInventory and much more.
 */
public interface HumanEntity {
}
