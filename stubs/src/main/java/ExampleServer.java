// Example host, beside the stand-in: does a server's part, loading a plug-in jar and crafting items.
import java.io.File;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.Arrays;
import java.util.Iterator;
import java.util.Map;
import java.util.jar.JarFile;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.CraftItemEvent;
import org.bukkit.inventory.Recipe;
import org.bukkit.inventory.ShapelessRecipe;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class ExampleServer extends Server {
	public static void main(String[] args) throws Exception {
		Map<String, Object> description;
		try (JarFile jar = new JarFile(args[0])) {
			description = new Yaml().load(jar.getInputStream(jar.getEntry("plugin.yml")));
		}
		ClassLoader loader = new URLClassLoader(new URL[] {new File(args[0]).toURI().toURL()}, ExampleServer.class.getClassLoader());
		JavaPlugin plugin = (JavaPlugin) loader.loadClass((String) description.get("main")).getDeclaredConstructor().newInstance();
		ExampleServer server = new ExampleServer();
		Bukkit.setServer(server);
		plugin.setDataFolder(new File("plugins", (String) description.get("name")));
		plugin.onEnable();
		Player player = new Player();
		for (String name : Arrays.copyOfRange(args, 1, args.length)) {
			ShapelessRecipe recipe = server.salvageRecipe(name);
			if (recipe == null) {
				System.out.println("No salvage recipe for " + name);
				continue;
			}
			server.getPluginManager().callEvent(new CraftItemEvent(recipe, player));
			// Firing the event here moves no items, so the host adds the result itself, unlike a
			// real server, where crafting delivers the result.
			player.getInventory().addItem(recipe.getResult());
			System.out.println("Crafted " + recipe.getResult() + " from " + name);
		}
		System.out.println("Inventory: " + Arrays.toString(player.getInventory().getContents()));
		plugin.onDisable();
	}

	/** The added shapeless recipe whose only ingredient is the named material, or null. */
	private ShapelessRecipe salvageRecipe(String name) {
		for (Iterator<Recipe> recipes = recipeIterator(); recipes.hasNext();) {
			ShapelessRecipe recipe = (ShapelessRecipe) recipes.next();
			if (recipe.getIngredientList().size() == 1 && recipe.getIngredientList().get(0).getType().name().equals(name)) {
				return recipe;
			}
		}
		return null;
	}
}
