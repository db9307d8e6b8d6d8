/*
 * Slot for an NVLEntityDecraftingTable inventory: inventory index 0 accepts an item only while the
 * table reports itself free and the slot is empty, and every other index accepts any item.
 */
package hu.TORNETIA.NVLWarpdriveExtensions.Containers;

import hu.TORNETIA.NVLWarpdriveExtensions.Entities.NVLEntityDecraftingTable;
import hu.TORNETIA.NVLWarpdriveExtensions.NVLWarpdriveExtensions;

import net.minecraft.inventory.IInventory;
import net.minecraft.inventory.Slot;
import net.minecraft.item.ItemStack;

public class NVLDTSlot extends Slot
{
	private NVLEntityDecraftingTable table=null;
	public NVLDTSlot(IInventory inventory, int index, int x, int y, NVLEntityDecraftingTable entity)
	{
		super(inventory, index, x, y);
		table=entity;
	}
	protected void logLine(String msg){NVLWarpdriveExtensions.NVLCommon.logLine(this.getClass().getSimpleName(), msg);}
	@Override
	public boolean func_75214_a(ItemStack itemStack)
	{
		boolean valid=true;
		// This tests the slot's inventory index, not its container position.
		if(this.field_75222_d==0)
		{
			valid= table.isFree() && !this.func_75216_d();
		}
		return valid;
	}
}
