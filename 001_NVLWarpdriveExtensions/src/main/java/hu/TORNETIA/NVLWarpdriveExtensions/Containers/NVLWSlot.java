/*
 * Slot that accepts only stacks matching a single filter stack.
 */
package hu.TORNETIA.NVLWarpdriveExtensions.Containers;

import hu.TORNETIA.NVLWarpdriveExtensions.Common.NVLCommonFunctions;
import hu.TORNETIA.NVLWarpdriveExtensions.NVLWarpdriveExtensions;

import net.minecraft.inventory.IInventory;
import net.minecraft.inventory.Slot;
import net.minecraft.item.ItemStack;

public class NVLWSlot extends Slot
{
	/**
	 * Filter stack; the wood compressor container passes one of the entity's WC stacks for each
	 * slot.
	 */
	private ItemStack restrictor=null;
	public NVLWSlot(IInventory inventory, int index, int x, int y, ItemStack filter)
	{
		super(inventory, index, x, y);
		restrictor=filter;
	}
	protected void logLine(String msg){NVLWarpdriveExtensions.NVLCommon.logLine(this.getClass().getSimpleName(), msg);}
	@Override
	public boolean func_75214_a(ItemStack stack)
	{
		boolean matches=false;
		// Uses the same comparison as the wood compressor's shift-click routing, so manual
		// placement and shift-click agree on which slot takes a stack.
		matches=NVLCommonFunctions.CompareItemStacks(stack,restrictor);
		return matches;
	}
}
