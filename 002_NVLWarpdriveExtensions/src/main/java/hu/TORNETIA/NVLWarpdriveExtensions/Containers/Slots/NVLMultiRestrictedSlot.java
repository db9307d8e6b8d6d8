/*
 * Slot that accepts a stack only when NVLCommonFunctions.CompareItemStacks matches it against some
 * entry of the filter array given at construction; the loop stops at the first match.
 */
package hu.TORNETIA.NVLWarpdriveExtensions.Containers.Slots;

import hu.TORNETIA.NVLWarpdriveExtensions.Common.NVLCommonFunctions;
import hu.TORNETIA.NVLWarpdriveExtensions.NVLWarpdriveExtensions;

import net.minecraft.inventory.IInventory;
import net.minecraft.inventory.Slot;
import net.minecraft.item.ItemStack;

public class NVLMultiRestrictedSlot extends Slot {

	/**
	 * Holds the caller's array itself, not a copy, so later changes to it change what the slot
	 * accepts; an empty array accepts nothing.
	 */
	private ItemStack[] restrictor = null;

	public NVLMultiRestrictedSlot(IInventory inventory, int idx, int x, int y, ItemStack[] filter) {
		super(inventory, idx, x, y);
		restrictor = filter;
	}

	protected void logLine(String msg) {
		NVLWarpdriveExtensions.NVLCommon.logLine(this.getClass().getSimpleName(), msg);
	}

	public boolean func_75214_a(ItemStack stack) {
		boolean r = false;

		for (int i = 0; (i < restrictor.length) && (!r); i++)
			r = NVLCommonFunctions.CompareItemStacks(stack, restrictor[i]);

		return r;
	}
}
