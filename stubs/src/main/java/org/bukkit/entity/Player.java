// Stand-in for the Bukkit API, no real server.
package org.bukkit.entity;

import org.bukkit.inventory.PlayerInventory;

public class Player implements HumanEntity {
	private final PlayerInventory inventory = new PlayerInventory();

	/**
	 * Prints to standard output, not to a player's chat.
	 */
	public void sendMessage(String message) {
		System.out.println(message);
	}

	public PlayerInventory getInventory() {
		return inventory;
	}
}
