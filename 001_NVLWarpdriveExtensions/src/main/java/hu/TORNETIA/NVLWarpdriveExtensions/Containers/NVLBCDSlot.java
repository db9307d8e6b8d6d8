/*
 * Inventory slot that admits only stacks with a compressed index in NVLConfig.CompressStacks,
 * optionally gated by the linked NVLEntityBC being free. NVLContainerBC uses it for its
 * decompressor input with the gate on.
 */
package hu.TORNETIA.NVLWarpdriveExtensions.Containers;

import hu.TORNETIA.NVLWarpdriveExtensions.Configs.NVLConfig;
import hu.TORNETIA.NVLWarpdriveExtensions.Entities.NVLEntityBC;
import hu.TORNETIA.NVLWarpdriveExtensions.NVLWarpdriveExtensions;

import net.minecraft.inventory.IInventory;
import net.minecraft.inventory.Slot;
import net.minecraft.item.ItemStack;

public class NVLBCDSlot extends Slot
{
	private NVLEntityBC TE=null;
	private boolean check=false;
	
	public NVLBCDSlot(IInventory inventory, int idx, int x, int y,NVLEntityBC entity, boolean checkFree) {
		super(inventory, idx, x, y);
		TE=entity;
		check=checkFree;
	}

	protected void logLine(String msg)
	{
		NVLWarpdriveExtensions.NVLCommon.logLine(this.getClass().getSimpleName(), msg);
	}
	
    @Override
    public boolean func_75214_a(ItemStack stack)
    {
    	boolean r=false;
    	// When check is false, TE.isFree() is skipped, so TE may then be null.
    	r=(!check||TE.isFree())&&NVLConfig.CompressStacks.getCompressedIndex(stack)>-1;
    	return r;
    }
}
