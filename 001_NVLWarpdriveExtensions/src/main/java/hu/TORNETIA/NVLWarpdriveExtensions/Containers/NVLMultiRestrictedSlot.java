/*
 * Slot that accepts a stack only if it matches at least one stack in the filter array given at
 * construction.
 */
package hu.TORNETIA.NVLWarpdriveExtensions.Containers;

import hu.TORNETIA.NVLWarpdriveExtensions.Common.NVLCommonFunctions;
import hu.TORNETIA.NVLWarpdriveExtensions.NVLWarpdriveExtensions;

import net.minecraft.inventory.IInventory;
import net.minecraft.inventory.Slot;
import net.minecraft.item.ItemStack;

public class NVLMultiRestrictedSlot extends Slot
{
	/**
	 * Filter stacks, compared in array order.
	 */
	private ItemStack[] restrictor=null;
	public NVLMultiRestrictedSlot(IInventory inventory, int index, int x, int y, ItemStack[] filter)
	{
		super(inventory, index, x, y);
		restrictor=filter;
	}
	protected void logLine(String msg){NVLWarpdriveExtensions.NVLCommon.logLine(this.getClass().getSimpleName(), msg);}
	@Override
	public boolean func_75214_a(ItemStack stack)
	{
		boolean matches=false;
		// The loop stops at the first match; an empty filter array leaves matches false, so the
		// slot then accepts nothing.
		for(int i=0;i<restrictor.length && !matches;i++){
			matches=NVLCommonFunctions.CompareItemStacks(stack,restrictor[i]);
		}
		return matches;
	}
}
