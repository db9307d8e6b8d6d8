package hu.TORNETIA.NVLWarpdriveExtensions.components.recipes;

import cpw.mods.fml.common.Loader;

import hu.TORNETIA.NVLWarpdriveExtensions.DataClasses.NVLRecipe;
import hu.TORNETIA.NVLWarpdriveExtensions.components.modules.NVLModuleFileHandler;
import hu.TORNETIA.NVLWarpdriveExtensions.components.modules.NVLModuleItemStackHelper;
import hu.TORNETIA.NVLWarpdriveExtensions.templates.NVLBaseClass;

import java.io.IOException;
import java.util.ArrayList;

import net.minecraft.item.ItemStack;
import net.minecraft.item.crafting.CraftingManager;
import net.minecraft.item.crafting.ShapedRecipes;

/**
 * Reads 3x3 shaped recipes from a file in the mod's config asset folder and registers them.
 * targets and recipes are parallel lists; the same index forms one recipe.
 */
public class NVLRecipeManager extends NVLBaseClass {
    private ArrayList<ItemStack> targets = new ArrayList<ItemStack>();
    private ArrayList<NVLRecipe> recipes = new ArrayList<NVLRecipe>();

    /**
     * Line format (see recipes.ini): condition,target,pattern,key=item,key=item...
     * condition is * (always), a mod id (only with it loaded) or !mod id (only without it).
     */
    public void loadRecipes(String fileName) {
        try {
            ArrayList<String> lines = NVLModuleFileHandler.loadTextFile("/assets/" + nvlLogger.getModID().toLowerCase() + "/config/" + fileName);
            for (String line : lines) {
                if ((!line.isEmpty()) && (!line.startsWith(";")) && (!line.startsWith("/")) && (!line.startsWith("#"))) {
                    addRecipe(line);
                }
            }
        } catch (IOException ex) {
            logLine("loadRecipes: exception " + ex.getMessage());
        }
    }

    private void addRecipe(String line) {
        String[] parts = line.split(",");
        String condition = parts[0];
        boolean wanted = condition.equals("*") || (condition.startsWith("!") ? !Loader.isModLoaded(condition.substring(1)) : Loader.isModLoaded(condition));
        if (wanted && (parts.length > 2)) {
            ItemStack target = NVLModuleItemStackHelper.getStackFromString(parts[1]);
            NVLRecipe recipe = new NVLRecipe(parts[2]);
            boolean complete = target != null;
            for (int i = 3; (i < parts.length) && complete; i++) {
                ItemStack part = NVLModuleItemStackHelper.getStackFromString(parts[i].substring(2));
                complete = part != null;
                if (complete) {
                    recipe.addElement(parts[i].charAt(0), part);
                }
            }
            if (complete) {
                targets.add(target);
                recipes.add(recipe);
            } else {
                logLine("addRecipe: skipped, missing item: [" + line + "]");
            }
        }
    }

    public void registerRecipes() {
        for (int i = 0; i < recipes.size(); i++) {
            // ShapedRecipes reads the ingredient array as 3 rows of 3.
            ShapedRecipes sr = new ShapedRecipes(3, 3, recipes.get(i).getMatrix(), targets.get(i));
            CraftingManager.func_77594_a().func_77592_b().add(sr);
        }
    }
}
