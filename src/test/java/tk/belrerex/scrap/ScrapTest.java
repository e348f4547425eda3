/*
 * Runs the Scrap plug-in against a fresh Server and checks the salvage recipes it adds, what it
 * logs when adding them fails, and what crafting those recipes gives. Each test first calls
 * enable, which writes the given text as config.yml in a temporary folder, sets that folder and
 * calls onEnable. salvageRecipes then reads every added recipe back, keyed by its single
 * ingredient, and both the recipe checks and the crafting helper use it. Crafting goes through the
 * PluginManager with CraftItemEvent, so only handlers that the plug-in registered react.
 */
package tk.belrerex.scrap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.logging.Handler;
import java.util.logging.LogRecord;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.CraftItemEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.Recipe;
import org.bukkit.inventory.ShapelessRecipe;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ScrapTest {
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();
	/**
	 * Set by enable, and read by salvageRecipes and emeraldsFromSalvaging for recipes and the
	 * PluginManager, so both need enable to have run first.
	 */
	private Server server;

	private Scrap enable(String config) throws IOException {
		// A new Server for each call means no recipes from an earlier enable remain, so the counts
		// start from nothing.
		server = new Server();
		Bukkit.setServer(server);
		Scrap scrap = new Scrap();
		File data = folder.newFolder();
		Files.write(new File(data, "config.yml").toPath(), config.getBytes());
		// The data folder must be set before onEnable, because getConfig reads config.yml from it.
		scrap.setDataFolder(data);
		scrap.onEnable();
		return scrap;
	}

	/** The server's recipes by their only ingredient. */
	private Map<Material, ShapelessRecipe> salvageRecipes() {
		Map<Material, ShapelessRecipe> recipes = new HashMap<Material, ShapelessRecipe>();
		for (Iterator<Recipe> it = server.recipeIterator(); it.hasNext();) {
			// The cast and the size check fail the test if the plug-in adds a recipe that is not
			// shapeless or that has more than one ingredient.
			ShapelessRecipe recipe = (ShapelessRecipe) it.next();
			assertEquals(1, recipe.getIngredientList().size());
			// A second recipe with the same ingredient would replace the first here, but
			// Server.addRecipe already refuses such a duplicate.
			recipes.put(recipe.getIngredientList().get(0).getType(), recipe);
		}
		return recipes;
	}

	@Test
	public void enablingAddsASalvageRecipeForEachTool() throws IOException {
		enable("");
		List<String> salvages = new ArrayList<String>();
		for (ShapelessRecipe recipe : salvageRecipes().values()) {
			// Builds strings such as "[1 WOOD_HOE] -> 1 WOOD" from the toString of the ingredient
			// list and of ItemStack.
			salvages.add(recipe.getIngredientList() + " -> " + recipe.getResult());
		}
		// containsAll checks only samples, so this count is what catches recipes that are missing
		// or extra; the samples show that some armour gives two of its material and tools give
		// one.
		assertEquals(45, salvages.size());
		assertTrue(salvages.containsAll(Arrays.asList("[1 WOOD_HOE] -> 1 WOOD", "[1 STONE_AXE] -> 1 COBBLESTONE",
				"[1 IRON_SPADE] -> 1 IRON_INGOT", "[1 GOLD_PICKAXE] -> 1 GOLD_INGOT", "[1 DIAMOND_SWORD] -> 1 DIAMOND",
				"[1 LEATHER_BOOTS] -> 2 LEATHER", "[1 CHAINMAIL_HELMET] -> 1 IRON_INGOT", "[1 IRON_LEGGINGS] -> 2 IRON_INGOT",
				"[1 GOLD_CHESTPLATE] -> 2 GOLD_INGOT", "[1 DIAMOND_BOOTS] -> 2 DIAMOND")));
	}

	@Test
	public void getRecipesNamesEveryRegisteredSalvage() throws IOException {
		// getRecipes maps each list name to its materials; the key set must match exactly, and the
		// chainA list must also match in order.
		Map<String, List<Material>> lists = enable("").getRecipes();
		assertEquals(new HashSet<String>(Arrays.asList("wood", "stone", "iron", "gold", "diamond", "leatherA", "chainA",
				"ironA", "goldA", "diamondA")), lists.keySet());
		assertEquals(Arrays.asList(Material.CHAINMAIL_HELMET, Material.CHAINMAIL_CHESTPLATE, Material.CHAINMAIL_LEGGINGS,
				Material.CHAINMAIL_BOOTS), lists.get("chainA"));
		Set<Material> named = new HashSet<Material>();
		for (List<Material> list : lists.values()) {
			named.addAll(list);
		}
		// Every recipe's ingredient must appear in some list, and no list may name a material
		// without a recipe; a material in two lists would still pass, since named is a set.
		assertEquals(salvageRecipes().keySet(), named);
	}

	/** Registers the tools again after enabling, which the server refuses, and gives what Scrap logs meanwhile. */
	private String logOfRegisteringToolsAgain(String config) throws IOException {
		// Enabling has already registered every tool, so each recipe in the second registerTools
		// clashes in Server.addRecipe.
		Scrap scrap = enable(config);
		final StringBuilder log = new StringBuilder();
		Handler handler = new Handler() {
			public void publish(LogRecord record) {
				log.append(record.getMessage()).append('\n');
			}

			public void flush() {
			}

			public void close() {
			}
		};
		// The handler is added only after enable, so it catches only messages from the second
		// registerTools, and the finally stops it collecting whether the call returns or throws.
		scrap.logger.addHandler(handler);
		try {
			// The helper returns a log only if registerTools catches the refusal itself; a thrown
			// IllegalStateException would end the test with an error.
			scrap.registerTools();
		} finally {
			scrap.logger.removeHandler(handler);
		}
		return log.toString();
	}

	@Test
	public void debugModeLogsRefusedRecipesOnlyWhenSet() throws IOException {
		// With debug-mode true, the WOOD_AXE refusal must appear with the server's exception
		// message between the snip markers; contains lets messages for other tools surround it.
		assertTrue(logOfRegisteringToolsAgain("debug-mode: true").contains("Could not register WOOD_AXE\n===Snip Here===\n"
				+ "A recipe with ingredients [1 WOOD_AXE] is already added\n===End Snip===\n"));
		// Without the key, getBoolean gives false and nothing at all may be logged, not even the
		// "Could not register" line.
		assertEquals("", logOfRegisteringToolsAgain("other-key: true"));
	}

	/** Crafts the material's salvage 200 times through the PluginManager and gives the emeralds, one message each. */
	private int emeraldsFromSalvaging(Material material) {
		final List<String> messages = new ArrayList<String>();
		// The anonymous Player records messages instead of printing them.
		Player player = new Player() {
			public void sendMessage(String message) {
				messages.add(message);
			}
		};
		ShapelessRecipe recipe = salvageRecipes().get(material);
		// 200 crafts give room for the check that a salvage pays out on some crafts but not on all
		// of them.
		for (int i = 0; i < 200; i++) {
			// The recipe result itself is never added to the inventory, so any emeralds found come
			// only from the plug-in's handlers.
			server.getPluginManager().callEvent(new CraftItemEvent(recipe, player));
		}
		int emeralds = 0;
		for (ItemStack stack : player.getInventory().getContents()) {
			// Only emerald stacks count; the inventory keeps one stack per material, so this is
			// the total the handlers added.
			emeralds += stack.getType() == Material.EMERALD ? stack.getAmount() : 0;
		}
		// Exactly one message per emerald: for example, 3 emeralds need three identical messages
		// and nothing else, so giving two emeralds with one message fails.
		assertEquals(Collections.nCopies(emeralds, "You have successfully salvaged an Emerald"), messages);
		return emeralds;
	}

	@Test
	public void onlyChainmailSalvageSometimesGivesAnEmerald() throws IOException {
		enable("");
		int emeralds = emeraldsFromSalvaging(Material.CHAINMAIL_LEGGINGS);
		// The count must be strictly between 0 and 200, so chainmail salvage must pay out on some
		// crafts but not on every one.
		assertTrue(emeralds > 0 && emeralds < 200);
		// Each call uses a new Player, so the counts don't carry over, and the sum is 0 only if
		// both are 0.
		assertEquals(0, emeraldsFromSalvaging(Material.IRON_HELMET) + emeraldsFromSalvaging(Material.IRON_AXE));
	}
}
