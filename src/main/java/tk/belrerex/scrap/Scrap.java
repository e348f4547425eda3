/*
 * Adds shapeless salvage recipes that turn one tool or armor piece back into raw material, and
 * sometimes grants an emerald when chainmail is salvaged into iron. On enable the plugin creates
 * ten material lists and indexes them in a map by key, reads the debug flag, registers itself as a
 * listener, then fills each list and adds one recipe per item in it. The craft handler reuses the
 * chainmail list as its lookup table, so that list is empty until registerArmor has run. A recipe
 * that fails to register is skipped silently unless debug mode is on.
 */
package tk.belrerex.scrap;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.logging.Logger;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.CraftItemEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.ShapelessRecipe;
import org.bukkit.plugin.java.JavaPlugin;

public class Scrap extends JavaPlugin implements Listener {
	/**
	 * Messages go to the logger named "Minecraft", not to the plugin's own logger from
	 * getLogger().
	 */
	public final Logger logger = Logger.getLogger("Minecraft");

	/**
	 * Tool lists; registerTools puts five tools in each (axe, hoe, pickaxe, spade, sword).
	 */
	private ArrayList<Material> wood;
	private ArrayList<Material> stone;
	private ArrayList<Material> iron;
	private ArrayList<Material> gold;
	private ArrayList<Material> diamond;

	/**
	 * Armor lists; registerArmor puts four pieces in each (helmet, chestplate, leggings, boots).
	 */
	private ArrayList<Material> leatherA;
	private ArrayList<Material> chainA;
	private ArrayList<Material> ironA;
	private ArrayList<Material> goldA;
	private ArrayList<Material> diamondA;

	/**
	 * Controls only whether failed recipe registrations are logged; Bukkit's getBoolean gives
	 * false when the key is absent.
	 */
	private boolean debugMode;

	/**
	 * Indexes the ten lists by key; the values are the same list objects the register methods
	 * fill.
	 */
	private HashMap<String, List<Material>> recipes;

	public Listener Main;

	/**
	 * Order matters: the lists must exist before the register methods add to them, and debugMode
	 * must be read first because their catch blocks check it.
	 */
	public void onEnable() {
		initializeLists();
		logger.info("Scrap has been enabled");
		debugMode = getConfig().getBoolean("debug-mode");
		Bukkit.getServer().getPluginManager().registerEvents(this, this);
		registerTools();
		registerArmor();
	}


	/**
	 * Hands out the plugin's own map and lists, not copies, so changes made by a caller are seen
	 * here.
	 */
	public HashMap<String, List<Material>> getRecipes() {
		return recipes;
	}

	/**
	 * Calling this again replaces every list and the map with new empty ones, leaving earlier
	 * references stale.
	 */
	public void initializeLists(){
		wood = new ArrayList<Material>();
		stone = new ArrayList<Material>();
		iron = new ArrayList<Material>();
		gold = new ArrayList<Material>();
		diamond = new ArrayList<Material>();

		leatherA = new ArrayList<Material>();
		chainA = new ArrayList<Material>();
		ironA = new ArrayList<Material>();
		goldA = new ArrayList<Material>();
		diamondA = new ArrayList<Material>();

		// Armor keys carry an "A" suffix, so "iron" holds tools and "ironA" holds armor.
		recipes = new HashMap<String, List<Material>>();
		recipes.put("wood", wood);
		recipes.put("stone", stone);
		recipes.put("iron", iron);
		recipes.put("gold", gold);
		recipes.put("diamond", diamond);
		recipes.put("leatherA", leatherA);
		recipes.put("chainA", chainA);
		recipes.put("ironA", ironA);
		recipes.put("goldA", goldA);
		recipes.put("diamondA", diamondA);
	}


	// Salvaging chainmail armor into iron has a 50% chance to also give an emerald
	@EventHandler
	public void onCraftEvent(CraftItemEvent e) {
		// The random roll is checked first, so half of all crafts skip the other checks;
		// getCurrentItem is the craft result, so only recipes yielding iron ingots pass.
		if (Math.random() >= 0.5 && e.getCurrentItem().getType() == Material.IRON_INGOT &&
				e.getRecipe() instanceof ShapelessRecipe) {
			ShapelessRecipe recipe = (ShapelessRecipe) e.getRecipe();
			// Each salvage recipe has a single ingredient, so at most one chainmail/ingredient
			// pair matches and one emerald is given; iron tool and armor salvage also yield iron
			// ingots but never match here.
			for(Material mat:chainA) {
				for(ItemStack stack : recipe.getIngredientList()) {
					if(stack.getType() == mat) {
						Player p = (Player) e.getWhoClicked();
						p.sendMessage("You have successfully salvaged an Emerald");
						// The emerald goes straight into the inventory, separate from the crafted
						// result.
						p.getInventory().addItem(new ItemStack(Material.EMERALD, 1));
					}
				}
			}
		}
	}

	/**
	 * Armor yields: leather gives 2 leather, chainmail 1 iron ingot, iron 2 iron ingots, gold 2
	 * gold ingots, diamond 2 diamonds.
	 */
	private void registerArmor() {
		leatherA.add(Material.LEATHER_HELMET);
		leatherA.add(Material.LEATHER_CHESTPLATE);
		leatherA.add(Material.LEATHER_LEGGINGS);
		leatherA.add(Material.LEATHER_BOOTS);
		for(Material mat:leatherA) {
			try {
				// addIngredient returns the recipe itself, so the built recipe can be passed to
				// addRecipe in one expression.
				getServer().addRecipe(new ShapelessRecipe(new ItemStack(Material.LEATHER,2)).addIngredient(mat));
				logger.info(mat+" has been registered");
			}
			catch(Exception e) {
				if(debugMode) {
					logger.info("Could not register "+mat);
					logger.info("===Snip Here===");
					logger.info(e.getMessage());
					logger.info("===End Snip===");
				}
			}
		}
		// One iron ingot is the result that onCraftEvent tests for when deciding on an emerald.
		chainA.add(Material.CHAINMAIL_HELMET);
		chainA.add(Material.CHAINMAIL_CHESTPLATE);
		chainA.add(Material.CHAINMAIL_LEGGINGS);
		chainA.add(Material.CHAINMAIL_BOOTS);
		for(Material mat:chainA) {
			try {
				getServer().addRecipe(new ShapelessRecipe(new ItemStack(Material.IRON_INGOT,1)).addIngredient(mat));
				logger.info(mat+" has been registered");
			}
			catch(Exception e) {
				if(debugMode) {
					logger.info("Could not register "+mat);
					logger.info("===Snip Here===");
					logger.info(e.getMessage());
					logger.info("===End Snip===");
				}
			}
		}
		ironA.add(Material.IRON_HELMET);
		ironA.add(Material.IRON_CHESTPLATE);
		ironA.add(Material.IRON_LEGGINGS);
		ironA.add(Material.IRON_BOOTS);
		for(Material mat:ironA) {
			try {
				getServer().addRecipe(new ShapelessRecipe(new ItemStack(Material.IRON_INGOT,2)).addIngredient(mat));
				logger.info(mat+" has been registered");
			}
			catch(Exception e) {
				if(debugMode) {
					logger.info("Could not register "+mat);
					logger.info("===Snip Here===");
					logger.info(e.getMessage());
					logger.info("===End Snip===");
				}
			}
		}
		goldA.add(Material.GOLD_HELMET);
		goldA.add(Material.GOLD_CHESTPLATE);
		goldA.add(Material.GOLD_LEGGINGS);
		goldA.add(Material.GOLD_BOOTS);
		for(Material mat:goldA) {
			try {
				getServer().addRecipe(new ShapelessRecipe(new ItemStack(Material.GOLD_INGOT,2)).addIngredient(mat));
				logger.info(mat+" has been registered");
			}
			catch(Exception e) {
				if(debugMode) {
					logger.info("Could not register "+mat);
					logger.info("===Snip Here===");
					logger.info(e.getMessage());
					logger.info("===End Snip===");
				}
			}
		}
		diamondA.add(Material.DIAMOND_HELMET);
		diamondA.add(Material.DIAMOND_CHESTPLATE);
		diamondA.add(Material.DIAMOND_LEGGINGS);
		diamondA.add(Material.DIAMOND_BOOTS);
		for(Material mat:diamondA) {
			try {
				getServer().addRecipe(new ShapelessRecipe(new ItemStack(Material.DIAMOND,2)).addIngredient(mat));
				logger.info(mat+" has been registered");
			}
			catch(Exception e) {
				if(debugMode) {
					logger.info("Could not register "+mat);
					logger.info("===Snip Here===");
					logger.info(e.getMessage());
					logger.info("===End Snip===");
				}
			}
		}
	}

	/**
	 * Only logs; the recipes added at enable are not removed here.
	 */
	public void onDisable() {
		logger.info("Scrap has been disabled");
	}

	/**
	 * Each tool gives back one unit: wood tools give Material.WOOD, stone tools cobblestone, iron
	 * and gold tools one ingot, diamond tools one diamond.
	 */
	public void registerTools() {
		wood.add(Material.WOOD_AXE);
		wood.add(Material.WOOD_HOE);
		wood.add(Material.WOOD_PICKAXE);
		wood.add(Material.WOOD_SPADE);
		wood.add(Material.WOOD_SWORD);
		for(Material mat:wood) {
			try {
				getServer().addRecipe(new ShapelessRecipe(new ItemStack(Material.WOOD,1)).addIngredient(mat));
				logger.info(mat+" has been registered");
			}
			catch(Exception e) {
				if(debugMode) {
					logger.info("Could not register "+mat);
					logger.info("===Snip Here===");
					logger.info(e.getMessage());
					logger.info("===End Snip===");
				}
			}
		}
		stone.add(Material.STONE_AXE);
		stone.add(Material.STONE_HOE);
		stone.add(Material.STONE_PICKAXE);
		stone.add(Material.STONE_SPADE);
		stone.add(Material.STONE_SWORD);
		for(Material mat:stone) {
			try {
				getServer().addRecipe(new ShapelessRecipe(new ItemStack(Material.COBBLESTONE,1)).addIngredient(mat));
				logger.info(mat+" has been registered");
			}
			catch(Exception e) {
				if(debugMode) {
					logger.info("Could not register "+mat);
					logger.info("===Snip Here===");
					logger.info(e.getMessage());
					logger.info("===End Snip===");
				}
			}
		}
		iron.add(Material.IRON_AXE);
		iron.add(Material.IRON_HOE);
		iron.add(Material.IRON_PICKAXE);
		iron.add(Material.IRON_SPADE);
		iron.add(Material.IRON_SWORD);
		for(Material mat:iron) {
			try {
				// Iron tool salvage has the same result as chainmail salvage, but its ingredients
				// are not in chainA, so it never grants an emerald.
				getServer().addRecipe(new ShapelessRecipe(new ItemStack(Material.IRON_INGOT,1)).addIngredient(mat));
				logger.info(mat+" has been registered");
			}
			catch(Exception e) {
				if(debugMode) {
					logger.info("Could not register "+mat);
					logger.info("===Snip Here===");
					logger.info(e.getMessage());
					logger.info("===End Snip===");
				}
			}
		}
		gold.add(Material.GOLD_AXE);
		gold.add(Material.GOLD_HOE);
		gold.add(Material.GOLD_PICKAXE);
		gold.add(Material.GOLD_SPADE);
		gold.add(Material.GOLD_SWORD);
		for(Material mat:gold) {
			try {
				getServer().addRecipe(new ShapelessRecipe(new ItemStack(Material.GOLD_INGOT,1)).addIngredient(mat));
				logger.info(mat+" has been registered");
			}
			catch(Exception e) {
				if(debugMode) {
					logger.info("Could not register "+mat);
					logger.info("===Snip Here===");
					logger.info(e.getMessage());
					logger.info("===End Snip===");
				}
			}
		}
		diamond.add(Material.DIAMOND_AXE);
		diamond.add(Material.DIAMOND_HOE);
		diamond.add(Material.DIAMOND_PICKAXE);
		diamond.add(Material.DIAMOND_SPADE);
		diamond.add(Material.DIAMOND_SWORD);
		for(Material mat:diamond) {
			try {
				getServer().addRecipe(new ShapelessRecipe(new ItemStack(Material.DIAMOND,1)).addIngredient(mat));
				logger.info(mat+" has been registered");
			}
			catch(Exception e) {
				if(debugMode) {
					logger.info("Could not register "+mat);
					logger.info("===Snip Here===");
					logger.info(e.getMessage());
					logger.info("===End Snip===");
				}
			}
		}

	}
}
