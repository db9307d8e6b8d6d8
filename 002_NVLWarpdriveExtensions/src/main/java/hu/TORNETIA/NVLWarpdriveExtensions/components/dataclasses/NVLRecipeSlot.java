/*
 * Holds the candidate item stacks for one recipe slot, with the first used as its representative.
 */
package hu.TORNETIA.NVLWarpdriveExtensions.components.dataclasses;

import hu.TORNETIA.NVLWarpdriveExtensions.components.modules.NVLModuleItemStackHelper;

import java.util.ArrayList;

import net.minecraft.item.ItemStack;

public class NVLRecipeSlot {
	public ArrayList<ItemStack> elements = new ArrayList<ItemStack>();

	public ItemStack getFirstStack() {
		// An empty slot yields the helper's EMPTY stack, not null.
		return (elements.size() > 0) ? elements.get(0) : NVLModuleItemStackHelper.EMPTY;
	}

	/**
	 * Each element gets a leading comma, so two stacks give ",a,b" and an empty slot gives "".
	 */
	public String getAsString() {
		String r = "";
		for (int i = 0; i < elements.size(); i++) {
			r += "," + elements.get(i);
		}
		return r;
	}
}
