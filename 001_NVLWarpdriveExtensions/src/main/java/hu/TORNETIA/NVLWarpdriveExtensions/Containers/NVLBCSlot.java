/*
 * Inventory slot that admits only stacks with a compressible index in NVLConfig.CompressStacks,
 * optionally gated by the linked NVLEntityBC being free. NVLContainerBC builds its 36 compressor
 * input slots with the gate off.
 */
package hu.TORNETIA.NVLWarpdriveExtensions.Containers;

import hu.TORNETIA.NVLWarpdriveExtensions.Configs.NVLConfig;
import hu.TORNETIA.NVLWarpdriveExtensions.Entities.NVLEntityBC;
import hu.TORNETIA.NVLWarpdriveExtensions.NVLWarpdriveExtensions;

import net.minecraft.inventory.IInventory;
import net.minecraft.inventory.Slot;
import net.minecraft.item.ItemStack;

public class NVLBCSlot extends Slot
{
	private NVLEntityBC TE=null;
	private boolean check=false;
	
	public NVLBCSlot(IInventory inventory, int idx, int x, int y,NVLEntityBC entity, boolean checkFree) {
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
    	// An index of -1 means the stack is not listed; with check false TE is never read.
    	r=(!check||TE.isFree())&&NVLConfig.CompressStacks.getCompressibleIndex(stack)>-1;
    	return r;
    }
}
