/*
 * Builds the compressor's GUI slot list and routes shift-clicks and clicks between the
 * NVLEntityCompressor and the player inventory. The constructor reads the entity's three item
 * filters once and hands them to NVLCSlot instances. The order of the add calls fixes the
 * container indices that the transfer logic and the toggle check depend on. Shift-clicks send tile
 * stacks back to the player and send filtered player stacks into the tier 1 or tier 2 inputs. A
 * click on index 44 toggles the entity's transfer state.
 */
package hu.TORNETIA.NVLWarpdriveExtensions.Containers;

import hu.TORNETIA.NVLWarpdriveExtensions.Common.NVLCommonFunctions;
import hu.TORNETIA.NVLWarpdriveExtensions.Entities.NVLEntityCompressor;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.InventoryPlayer;
import net.minecraft.inventory.Container;
import net.minecraft.inventory.Slot;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;

public class NVLContainerCompressor extends Container
{
    protected NVLEntityCompressor E;
    
    private NVLCommonFunctions logger=null;
    /**
     * Vertical offset added to every slot's y position.
     */
    private static int SHIFTY=36;
    private Item Restrictor1=null;
    private Item Restrictor2=null;
    private Item Restrictor3=null;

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
     * Add order fixes container indices: 0-8 tier 1, 9-14 tier 2, 15-16 tier 3, 17-43 the three
     * result grids, 44 transfer toggle, 45-53 hotbar, 54-80 player inventory. Tile index is container
     * index plus one.
     */
    public NVLContainerCompressor(InventoryPlayer inventoryPlayer, NVLEntityCompressor te, NVLCommonFunctions common)
    {
    	logger=common;
    	// The filters are copied as references once here, so reassigning them on the entity later
    	// does not reach already built slots or the shift-click checks.
    	Restrictor1=te.getRestrictor1();
    	Restrictor2=te.getRestrictor2();
    	Restrictor3=te.getRestrictor3();
    	E = te;
        
        //Compressor specifics
        //Tier 1 slots
        for (int x = 0; x < 9; ++x){
                func_75146_a(new NVLCSlot(E,1 + x,  14 + x * 18,  SHIFTY,Restrictor1,E));
        }
        
        //Tier 2 slots
        for (int y = 0; y < 2; ++y){
            for (int x = 0; x < 3; ++x){
                func_75146_a(new NVLCSlot(E,10 + x + y * 3, 183 + x * 18,SHIFTY+ y * 18,Restrictor2,E));
            }
        }
        
        //Tier 3 slots
        func_75146_a(new NVLCSlot(E,16,38,SHIFTY+18,Restrictor2,E));
        // This slot lands at container index 16 and the one before it at 15, the two positions
        // where NVLCSlot adds its emptiness checks.
        func_75146_a(new NVLCSlot(E,17,120,SHIFTY+18,Restrictor3,E));
        
        //Tier 1 result
        for (int y = 0; y < 3; ++y)
            for (int x = 0; x < 3; ++x)
                func_75146_a(new NVLReadOnlySlot(E,18 + x + y * 3, 20 + x * 18,SHIFTY+7+36 + y * 18));

        //Tier 2 result
        for (int y = 0; y < 3; ++y)
            for (int x = 0; x < 3; ++x)
                func_75146_a(new NVLReadOnlySlot(E,27 + x + y * 3, 102 + x * 18, SHIFTY+7+ 36 + y * 18));

        //Tier 3 result
        for (int y = 0; y < 3; ++y)
            for (int x = 0; x < 3; ++x)
                func_75146_a(new NVLReadOnlySlot(E,36 + x + y * 3, 183 + x * 18, SHIFTY+7+ 36 + y * 18));
        
        //transfer toggle
        func_75146_a(new NVLReadOnlySlot(E,45,219, SHIFTY+104));

        
        //Standard Minecraft player slots 
        //player hotbar
        for (int i = 0; i < 9; ++i)
            func_75146_a(new Slot(inventoryPlayer, i, 48 + i * 18,  SHIFTY+158));
        
        //player inventory
        for (int y = 0; y < 3; ++y)
            for (int x = 0; x < 9; ++x)
                func_75146_a(new Slot(inventoryPlayer, 9 + x + y * 9, 48 + x * 18, SHIFTY+104+ y * 18));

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
            // Indices below invSize are tile slots; the 36 after them are the hotbar and player
            // inventory, matching the add order.
            int invSize=E.getInventorySizeForContainer()-1;
            //move an item from tile inv to player inv
            if (slot < invSize)
            {
                // Merges from the end of the player range backwards, so the main inventory, added
                // after the hotbar, fills before the hotbar.
                if (this.func_75135_a(stackInSlot, invSize, invSize + 36, true))
                {
                    resultStack = stackInSlot.func_77946_l();
                }
            }
            else
            {
            	// Restrictor1 items go to indices 0 to 8, since the end index is exclusive. Items
            	// matching neither filter stay where they are, and null is returned.
            	if(stackInSlot.func_77973_b()==Restrictor1&&this.func_75135_a(stackInSlot, 0, 9, false))
                {
                    resultStack = stackInSlot.func_77946_l();
                }
            	// This runs even after the tier 1 merge, so if both filters are the same item, any
            	// leftover continues into indices 9 to 14.
            	if(stackInSlot.func_77973_b()==Restrictor2&&this.func_75135_a(stackInSlot, 9, 15, false))
                {
                    resultStack = stackInSlot.func_77946_l();
                }
            }

            // A fully moved stack empties its source slot; a partial move fires the pickup
            // callback with what remains.
            if (stackInSlot.field_77994_a == 0)
            {
                slotObject.func_75215_d((ItemStack) null);
            }
            else if(stackInSlot.field_77994_a!=origSize)
            {
                slotObject.func_82870_a(player, stackInSlot);
            }
            // Marks the slot changed in every case where it held a stack.
            slotObject.func_75218_e();
        }

        return resultStack;
    }

	@Override
	public ItemStack func_75144_a(int slot, int button, int unk, EntityPlayer player)
	{
		//any click on the toggle trans button toggles transfer
		if(slot==44){
			// Container index 44 is the transfer toggle slot at inventory index 45; the click still
			// reaches default handling afterwards.
			E.toggleTrans();
		}
		return super.func_75144_a(slot, button, unk, player);
	}

	
}
