// Stand-in for the Bukkit API, no real server.
package org.bukkit.inventory;

public interface Recipe {
	ItemStack getResult();
}
