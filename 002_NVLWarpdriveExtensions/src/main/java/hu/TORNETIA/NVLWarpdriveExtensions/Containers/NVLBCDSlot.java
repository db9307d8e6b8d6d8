/*
 * Slot that takes only stacks for which the CompressStacks config reports a compressed index. When
 * built with checkFree, it also requires the owning NVLEntityBC to have its decomp slot and all
 * nine decomp output slots empty.
 */
package hu.TORNETIA.NVLWarpdriveExtensions.Containers;

import hu.TORNETIA.NVLWarpdriveExtensions.Entities.NVLEntityBC;
import hu.TORNETIA.NVLWarpdriveExtensions.NVLWarpdriveExtensions;

import net.minecraft.inventory.IInventory;
import net.minecraft.inventory.Slot;
import net.minecraft.item.ItemStack;

public class NVLBCDSlot extends Slot
{
    private NVLEntityBC TE=null;
    private boolean check=false;
    public NVLBCDSlot(IInventory inventory, int index, int x, int y,NVLEntityBC entity,boolean checkFree)
    {
        super(inventory, index,  x,  y);
        this.TE=entity;
        check=checkFree;
    }

     protected void logLine(String msg)
     {
          NVLWarpdriveExtensions.NVLCommon.logLine(this.getClass().getSimpleName(),msg);
     }
    public boolean func_75214_a(ItemStack stack) {
        boolean r=false;
        // The || short-circuits, so with check false TE.isFree() is never called and TE may be
        // null.
        r=((check==false || TE.isFree()) &&  NVLWarpdriveExtensions.nvlConfig.CompressStacks.getCompressedIndex(stack)>-1) ;
        return r;
    }

}
