// Stand-in for the Bukkit API, no real server.
package org.bukkit;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.bukkit.inventory.Recipe;
import org.bukkit.inventory.ShapelessRecipe;
import org.bukkit.plugin.PluginManager;

public class Server {
	private final List<Recipe> recipes = new ArrayList<Recipe>();
	private final PluginManager pluginManager = new PluginManager();

	/** Refuses a shapeless recipe with the same ingredients as one already added: one grid gives one result. */
	public boolean addRecipe(Recipe recipe) {
		// Only shapeless recipes are accepted; any other Recipe fails this cast, unlike in Bukkit.
		String ingredients = ((ShapelessRecipe) recipe).getIngredientList().toString();
		for (Recipe added : recipes) {
			if (((ShapelessRecipe) added).getIngredientList().toString().equals(ingredients)) {
				throw new IllegalStateException("A recipe with ingredients " + ingredients + " is already added");
			}
		}
		return recipes.add(recipe);
	}

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	public Iterator<Recipe> recipeIterator() {
		return recipes.iterator();
	}
}
