/*
 * Presents a grid of read-only slots as a control panel for the NVLEntityLMCC: clicks become
 * entity calls instead of item moves, and shift-clicks do nothing. Building the container also
 * triggers a miner scan on the entity.
 */
package hu.TORNETIA.NVLWarpdriveExtensions.Containers;

import hu.TORNETIA.NVLWarpdriveExtensions.Common.NVLCommonFunctions;
import hu.TORNETIA.NVLWarpdriveExtensions.Entities.NVLEntityLMCC;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.InventoryPlayer;
import net.minecraft.inventory.Container;
import net.minecraft.item.ItemStack;

public class NVLContainerLMCC extends Container
{
    protected NVLEntityLMCC E;
    
    private NVLCommonFunctions logger=null;
    private static int SHIFTY=39;
    private static int SHIFTX=152;

	private void logLine(String msg)
	{
		logger.logLine(this.getClass().getSimpleName(), msg);
	}
    
    @Override
    public boolean func_75145_c(EntityPlayer player)
    {
        return E.func_70300_a(player);
    }

    public NVLContainerLMCC(InventoryPlayer inventoryPlayer, NVLEntityLMCC te, NVLCommonFunctions common)
    {
    	logger=common;
        E = te;
        //miner mockups
        for (int y = 0; y < 8; ++y)
            for (int x = 0; x < 5; ++x)
                func_75146_a(new NVLReadOnlySlot(E,x+y*5, SHIFTX+x * 19,SHIFTY+19 + y * 19));
        //start all / stop all buttons
        func_75146_a(new NVLReadOnlySlot(E,40,SHIFTX+57, SHIFTY));
        func_75146_a(new NVLReadOnlySlot(E,41,SHIFTX+76, SHIFTY));
        
        E.scanForMiners(20, 10, 20);
    }

	@Override
    public ItemStack func_82846_b(EntityPlayer player, int slot)
    {
        //not used for this container
        return null;
    }

	@Override
	public ItemStack func_75144_a(int slot, int button, int unk, EntityPlayer player)
	{
		//override click behavior
		int index=slot/5;
		// Example: slot 13 gives index 2 and column 3, so toggleOffset(2, button) is called.
		int func=slot%5;
		if(slot!=40&&slot!=41){
			// A negative slot gives a negative remainder that matches no case.
			switch(func){
				case 0://name
					break;
				case 1://ores
					E.toggleOres(index);
					break;
				case 2://silk
					E.toggleSilkTouch(index);
					break;
				case 3://offset
					E.toggleOffset(index,button);
					break;
				case 4://state
					E.toggleState(index);
					break;
			}
		}else if(slot==40){
			E.startAll();
		}else{
    		E.stopAll();
    	}
		// Returning null without calling the default handler keeps any item from being picked up.
		return null;
	}

	
}
