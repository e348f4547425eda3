// Stand-in for the Bukkit API, no real server.
package org.bukkit.inventory;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.Material;

public class PlayerInventory {
	private final Map<Material, Integer> amounts = new LinkedHashMap<Material, Integer>();

	/** Like items stack together. */
	public void addItem(ItemStack... items) {
		for (ItemStack item : items) {
			Integer had = amounts.get(item.getType());
			// Merges without a stack-size cap, unlike Bukkit, which splits at the item's maximum.
			amounts.put(item.getType(), item.getAmount() + (had == null ? 0 : had));
		}
	}

	public ItemStack[] getContents() {
		List<ItemStack> contents = new ArrayList<ItemStack>();
		for (Map.Entry<Material, Integer> entry : amounts.entrySet()) {
			contents.add(new ItemStack(entry.getKey(), entry.getValue()));
		}
		return contents.toArray(new ItemStack[0]);
	}
}
