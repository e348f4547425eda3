// Stand-in for the Bukkit API, no real server.
package org.bukkit.event.inventory;

import org.bukkit.entity.HumanEntity;
import org.bukkit.event.Event;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.Recipe;

public class CraftItemEvent extends Event {
	private final Recipe recipe;
	private final HumanEntity whoClicked;

	public CraftItemEvent(Recipe recipe, HumanEntity whoClicked) {
		this.recipe = recipe;
		this.whoClicked = whoClicked;
	}

	public Recipe getRecipe() {
		return recipe;
	}

	/** The crafted result. */
	public ItemStack getCurrentItem() {
		// Always the recipe's result, unlike Bukkit, where it is the item in the clicked slot.
		return recipe.getResult();
	}

	public HumanEntity getWhoClicked() {
		return whoClicked;
	}
}
