// Stand-in for the Bukkit API, no real server.
package org.bukkit.inventory;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Material;

public class ShapelessRecipe implements Recipe {
	private final ItemStack result;
	private final List<ItemStack> ingredients = new ArrayList<ItemStack>();

	public ShapelessRecipe(ItemStack result) {
		this.result = result;
	}

	/**
	 * No limit here; Bukkit refuses more than nine ingredients.
	 */
	public ShapelessRecipe addIngredient(Material ingredient) {
		ingredients.add(new ItemStack(ingredient, 1));
		return this;
	}

	public List<ItemStack> getIngredientList() {
		return ingredients;
	}

	public ItemStack getResult() {
		return result;
	}
}
