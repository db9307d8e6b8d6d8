/*
 * Compressor input slot that filters by item. At two fixed container positions it also requires
 * the slot to be empty and the NVLEntityCompressor range DT1Start..DT1End or DT2Start..DT2End to
 * be free.
 */
package hu.TORNETIA.NVLWarpdriveExtensions.Containers;

import hu.TORNETIA.NVLWarpdriveExtensions.Entities.NVLEntityCompressor;
import hu.TORNETIA.NVLWarpdriveExtensions.NVLWarpdriveExtensions;

import net.minecraft.inventory.IInventory;
import net.minecraft.inventory.Slot;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;

public class NVLCSlot extends Slot
{
	/**
	 * Null accepts any item; otherwise the stack's item must be this exact instance.
	 */
	private Item restrictor=null;
	private NVLEntityCompressor TE=null;
	public NVLCSlot(IInventory inventory, int idx, int x, int y, Item filter, NVLEntityCompressor entity) {
		super(inventory, idx, x, y);
		restrictor=filter;
		TE=entity;
	}

	protected void logLine(String msg)
	{
		NVLWarpdriveExtensions.NVLCommon.logLine(this.getClass().getSimpleName(), msg);
	}
	
    @Override
    public boolean func_75214_a(ItemStack itemStack)
    {
    	boolean r=false;
    	if(restrictor==null || itemStack.func_77973_b()==restrictor){
    		// field_75222_d is the container index set when the slot is added, so 15 and 16 are
    		// NVLContainerCompressor positions, not tile indices.
    		if(this.field_75222_d==15){
    			r=TE.areSlotsFree(NVLEntityCompressor.DT1Start,NVLEntityCompressor.DT1End)&&!this.func_75216_d();
    		}else if(this.field_75222_d==16){
    			r=TE.areSlotsFree(NVLEntityCompressor.DT2Start,NVLEntityCompressor.DT2End)&&!this.func_75216_d();
    		}else{
    			r= true;
    		}
    	}
    	return r;
    }
}
