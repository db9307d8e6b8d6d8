/*
 * Pairs one target item stack with the recipes that produce it. Recipes are kept in insertion
 * order and read back by index, and equality against another stack is decided by the stack helper,
 * not by reference.
 */
package hu.TORNETIA.NVLWarpdriveExtensions.components.dataclasses;

import hu.TORNETIA.NVLWarpdriveExtensions.components.modules.NVLModuleItemStackHelper;

import java.util.ArrayList;

import net.minecraft.item.ItemStack;
import net.minecraft.item.crafting.IRecipe;

public class NVLRecipeItem {
	private ItemStack		   target	= null;
	private ArrayList<IRecipe> recipes	= new ArrayList<IRecipe>();

	public NVLRecipeItem(ItemStack newTarget) {
		target = newTarget;
	}

	public NVLRecipeItem(ItemStack newTarget, IRecipe recipe) {
		target = newTarget;
		recipes.add(recipe);
	}

	public int getRecipeCount() {
		return recipes.size();
	}

	public void addRecipe(IRecipe newRecipe) {
		recipes.add(newRecipe);
	}

	/**
	 * An index at or past the end returns null instead of throwing.
	 */
	public IRecipe getRecipe(int index) {
		return index < recipes.size() ? recipes.get(index) : null;
	}

	public boolean isEqual(ItemStack compare) {
		return NVLModuleItemStackHelper.CompareStacks(target, compare);
	}

	public ItemStack getTarget() {
		return target;
	}

}
