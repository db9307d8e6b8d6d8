/*
 * Slot for an NVLEntityEncTransTable inventory whose index 0 is guarded while other indices accept
 * any item.
 */
package hu.TORNETIA.NVLWarpdriveExtensions.Containers;

import hu.TORNETIA.NVLWarpdriveExtensions.Entities.NVLEntityEncTransTable;
import hu.TORNETIA.NVLWarpdriveExtensions.NVLWarpdriveExtensions;

import net.minecraft.inventory.IInventory;
import net.minecraft.inventory.Slot;
import net.minecraft.item.ItemStack;

public class NVLETTSlot extends Slot
{
	private NVLEntityEncTransTable table=null;
	public NVLETTSlot(IInventory inventory, int index, int x, int y, NVLEntityEncTransTable entity)
	{
		super(inventory, index, x, y);
		table=entity;
	}
	protected void logLine(String msg){NVLWarpdriveExtensions.NVLCommon.logLine(this.getClass().getSimpleName(), msg);}
	@Override
	public boolean func_75214_a(ItemStack stack)
	{
		boolean valid=true;
		// Index 0 needs all three: a free table, an empty slot and an enchanted stack; for
		// example, an unenchanted stack is refused there even when the table is free.
		if(this.field_75222_d==0){valid= table.isFree() && !this.func_75216_d() && stack.func_77948_v();}
		return valid;
	}
}
