package hu.TORNETIA.NVLWarpdriveExtensions.Containers;

import hu.TORNETIA.NVLWarpdriveExtensions.Common.NVLCommonFunctions;
import hu.TORNETIA.NVLWarpdriveExtensions.Entities.NVLEntityBC;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.InventoryPlayer;
import net.minecraft.inventory.Container;
import net.minecraft.inventory.Slot;
import net.minecraft.item.ItemStack;

public class NVLContainerBC extends Container
{
    protected NVLEntityBC E;
    
    private NVLCommonFunctions logger=null;
    private static int SHIFTY=20;
    

	private void logLine(String msg)
	{
		logger.logLine(this.getClass().getSimpleName(), msg);
	}
    
    @Override
    public boolean func_75145_c(EntityPlayer player)
    {
        return E.func_70300_a(player);
    }

    /**
     * Add order fixes container indices: 0-35 compressor input, 36-71 console, 72 decompressor,
     * 73-81 unpack results, 82 button, 83-91 hotbar, 92-118 player inventory. Tile index is container
     * index plus one.
     */
    public NVLContainerBC(InventoryPlayer inventoryPlayer, NVLEntityBC te, NVLCommonFunctions common)
    {
    	logger=common;
        E = te;

        //compressor input slots
        for (int y = 0; y < 6; ++y)
            for (int x = 0; x < 6; ++x)
                func_75146_a(new NVLBCSlot(E,1 + x + y * 6, 14 + x * 18,SHIFTY + y * 18,te,false));
        
        //console inventory
        for (int y = 0; y < 6; ++y)
            for (int x = 0; x < 6; ++x)
                func_75146_a(new NVLReadOnlySlot(E,37 + x + y * 6, 136 + x * 18,SHIFTY + y * 18));
        
        //decompressor
        func_75146_a(new NVLBCDSlot(E,73,32,SHIFTY +127,te,true));
        
        //decompressor results
        for (int y = 0; y < 3; ++y)
            for (int x = 0; x < 3; ++x)
                func_75146_a(new NVLReadOnlySlot(E,74 + x + y * 3, 14 + x * 18, SHIFTY + 145 + y * 18));
        
        // This is container index 82; clicks on it toggle transfer in func_75144_a.
        func_75146_a(new NVLReadOnlySlot(E,83,226, SHIFTY + 108));

        //player hotbar
        for (int i = 0; i < 9; ++i)
            func_75146_a(new Slot(inventoryPlayer, i, 82 + i * 18, SHIFTY + 181));
        
        //player inventory
        for (int y = 0; y < 3; ++y)
            for (int x = 0; x < 9; ++x)
                func_75146_a(new Slot(inventoryPlayer, 9 + x + y * 9, 82 + x * 18, SHIFTY + 127 + y * 18));
    }

	@Override
    public ItemStack func_82846_b(EntityPlayer player, int slot)
    {
        ItemStack resultStack = null;
        Slot slotObject = (Slot)field_75151_b.get(slot);

        //null check and check that the slot holds a stack
        if (slotObject != null && slotObject.func_75216_d())
        {
            ItemStack stackInSlot = slotObject.func_75211_c();
            int origSize=stackInSlot.field_77994_a;
            // Tile slots sit below invSize and the 36 player slots follow. For example, a reported
            // size of 84 gives invSize 83, matching the 83 tile slots added above.
            int invSize=E.getInventorySizeForContainer()-1;
            //move an item from tile inv to player inv
            if (slot < invSize)
            {
                if (this.func_75135_a(stackInSlot, invSize, invSize + 36, true))
                {
                    resultStack = stackInSlot.func_77946_l();
                }
                // This runs for any shift-click from container 73-81, whether or not the merge
                // moved anything.
                if(slot>=73 && slot<=81){
                	//clear result and convert slot
                	E.clearDecompSlot();
                }
            }
            //move a compressible item from player to compressor input slots
            else if (E.func_94041_b(NVLEntityBC.sourcesStart, stackInSlot) && this.func_75135_a(stackInSlot, 0, 36, false))
            {
                resultStack = stackInSlot.func_77946_l();
            }

            // A full move empties the slot; a partial one passes the remainder to func_82870_a.
            if (stackInSlot.field_77994_a == 0)
            {
                slotObject.func_75215_d((ItemStack) null);
            }
            else if(stackInSlot.field_77994_a!=origSize)
            {
                slotObject.func_82870_a(player, stackInSlot);
            }
            slotObject.func_75218_e();
        }

        return resultStack;
    }

	@Override
	public ItemStack func_75144_a(int slot, int button, int unk, EntityPlayer player)
	{
		//any click on the convert button toggles transfer
		if(slot==82){
			// The click then still reaches the default handling below.
			E.toggleTrans();
		}
		return super.func_75144_a(slot, button, unk, player);
	}

	
}
