/*
 * Slot that refuses every insertion; the wood compressor container uses it for the last three
 * slots of each row.
 */
package hu.TORNETIA.NVLWarpdriveExtensions.Containers;

import net.minecraft.inventory.IInventory;
import net.minecraft.inventory.Slot;
import net.minecraft.item.ItemStack;

public class NVLReadOnlySlot extends Slot
{    
	public NVLReadOnlySlot(IInventory inventory, int index, int x, int y)
	{
		super(inventory, index, x, y);
	}
	/**
	 * Only insertion is blocked here; taking items out is left to the base slot.
	 */
	public boolean func_75214_a(ItemStack itemstack){return false;}
}
