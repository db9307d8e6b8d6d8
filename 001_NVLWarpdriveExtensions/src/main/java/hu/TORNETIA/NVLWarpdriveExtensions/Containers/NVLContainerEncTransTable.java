/*
 * Lays out the enchantment transfer table GUI and routes shift-clicks by container index and by
 * item. Tile slots are added so that tile index equals container index, from 0 to 24, followed by
 * the hotbar and player inventory. Moving items out of input or output positions calls the
 * entity's processSlots or processEncSlots. Player stacks are matched against the entity's lapis,
 * lapis block, book and enchanted book templates to pick a target slot.
 */
package hu.TORNETIA.NVLWarpdriveExtensions.Containers;

import hu.TORNETIA.NVLWarpdriveExtensions.Common.NVLCommonFunctions;
import hu.TORNETIA.NVLWarpdriveExtensions.Entities.NVLEntityEncTransTable;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.InventoryPlayer;
import net.minecraft.inventory.Container;
import net.minecraft.inventory.Slot;
import net.minecraft.item.ItemStack;

public class NVLContainerEncTransTable extends Container
{
    private NVLCommonFunctions logger;
    protected NVLEntityEncTransTable E;

    private static int SHIFTY=50;

	private void logLine(String msg)
	{
		logger.logLine(this.getClass().getSimpleName(), msg);
	}

    public NVLContainerEncTransTable(InventoryPlayer inventoryPlayer, NVLEntityEncTransTable te,NVLCommonFunctions common)
    {
    	logger=common;
        E = te;

        func_75146_a(new NVLETTSlot(E,0,  48,                             SHIFTY,E));
        func_75146_a(new NVLMultiRestrictedSlot(E,1,66,                   SHIFTY,NVLEntityEncTransTable.ETTLapisFilter));
        func_75146_a(new NVLWSlot(E,2,   84,                              SHIFTY,NVLEntityEncTransTable.ETTBookStack));
        func_75146_a(new NVLReadOnlySlot(E,3,  66,                        SHIFTY-18));
        
        for (int y = 0; y < 3; ++y)
            for (int x = 0; x < 3; ++x)
                func_75146_a(new NVLReadOnlySlot(E,4 + x + y * 3, 48 + x * 18,   SHIFTY+52+ y * 18));

        func_75146_a(new NVLReadOnlySlot(E,13,66,  SHIFTY+18));

        func_75146_a(new NVLETTEncSlot(E,14,   158,                       SHIFTY));
        func_75146_a(new NVLMultiRestrictedSlot(E,15,194,                 SHIFTY,NVLEntityEncTransTable.ETTLapisFilter));
        func_75146_a(new NVLReadOnlySlot(E,16,194,                        SHIFTY-18));

        for (int y = 0; y < 2; ++y)
            for (int x = 0; x < 3; ++x)
                func_75146_a(new NVLWSlot(E,17 + x + y * 3, 158 + x * 18,   SHIFTY+34+ y * 18,NVLEntityEncTransTable.ETTEncBookStack));

        func_75146_a(new NVLReadOnlySlot(E,23,176,  SHIFTY+88));
        func_75146_a(new NVLReadOnlySlot(E,24,194,  SHIFTY+88));

        for (int i = 0; i < 9; ++i)
            func_75146_a(new Slot(inventoryPlayer, i, 48 + i * 18, SHIFTY+179));

        for (int y = 0; y < 3; ++y)
            for (int x = 0; x < 9; ++x)
                func_75146_a(new Slot(inventoryPlayer, 9 + x + y * 9, 48 + x * 18, SHIFTY+123 + y * 18));
    }

    @Override
    public ItemStack func_82846_b(EntityPlayer player, int slot)
    {
        ItemStack stack = null;
        Slot slotObject = (Slot)field_75151_b.get(slot);

        //null check and check that the slot holds a stack
        if (slotObject != null && slotObject.func_75216_d())
        {
            ItemStack stackInSlot = slotObject.func_75211_c();
            int origSize=stackInSlot.field_77994_a;
            // Used as is, because tile slots start at container index 0, so every index below this
            // belongs to the table.
            int invSize=E.getInventorySizeForContainer();
            
            //move an item from the table to player inv
            if (slot < invSize)
            {
            	// Indices 3, 14 and 16 match no branch, so shift-clicking them moves nothing and
            	// returns null.
            	if(slot>=4 && slot<=12 ){//result from the decrypted book
            		// Forward merge fills the hotbar first; then one item is taken through the
            		// entity and returned instead of a copy.
            		if (this.func_75135_a(stackInSlot, invSize, invSize + 36, false))
                    {
            			stack = E.func_70298_a(slot, 1);            			
                    }
            	}else if(slot>=17 && slot<=22 || slot==15 || slot==24){//result encrypted ench book or clear lapis
                    // Reverse merge; processEncSlots runs only when the merge moved something.
                    if (this.func_75135_a(stackInSlot, invSize, invSize + 36, true))
                    {
                        stack=stackInSlot.func_77946_l();
                        E.processEncSlots();
                    }
            	}else if((slot>=0 && slot<=2) || slot==13){//input
                    if (this.func_75135_a(stackInSlot, invSize, invSize + 36, true))
                    {
                        stack=stackInSlot.func_77946_l();
                        // Removing an input triggers processSlots, again only after a successful
                        // merge.
                        E.processSlots();
                    }
            		
            	}else if(slot==23){//encrypted book result
            		// Index 23 behaves like the result grid: a forward merge, then a single item
            		// removed through the entity.
            		if (this.func_75135_a(stackInSlot, invSize, invSize + 36, false))
                    {
            			stack = E.func_70298_a(slot, 1);            			
                    }            		
            	}
            }
            else if(NVLCommonFunctions.CompareItemStacks(NVLEntityEncTransTable.ETTLapisStack,stackInSlot))
            {
            	// Templates are tested in order, so a stack matching several goes to the first
            	// match's target. Lapis goes only into index 1; the second lapis slot at 15 is
            	// never a shift-click target.
            	if (this.func_75135_a(stackInSlot, 1, 2, false))
                {
                    stack = stackInSlot.func_77946_l();
                }            	
            }
            else if(NVLCommonFunctions.CompareItemStacks(NVLEntityEncTransTable.ETTLapisBlockStack,stackInSlot))
            {
            	// Lapis blocks share the same single target slot.
            	if (this.func_75135_a(stackInSlot, 1, 2, false))
                {
                    stack = stackInSlot.func_77946_l();
                }            	
            }
            else if(NVLCommonFunctions.CompareItemStacks(NVLEntityEncTransTable.ETTBookStack,stackInSlot))
            {
            	// Books fill index 2 only.
            	if (this.func_75135_a(stackInSlot, 2, 3, false))
                {
                    stack = stackInSlot.func_77946_l();
                }            	
            }
            else if(NVLCommonFunctions.CompareItemStacks(NVLEntityEncTransTable.ETTEncBookStack,stackInSlot))
            {
            	// Enchanted books spread over the six slots 17 to 22.
            	if (this.func_75135_a(stackInSlot, 17, 23, false))
                {
                    stack = stackInSlot.func_77946_l();
                }            	
            }
            else if (this.func_75135_a(stackInSlot, 0, 1, false))
            {
                // Anything matching no template is offered to the input at index 0.
                stack = stackInSlot.func_77946_l();
            }

            if (stackInSlot.field_77994_a == 0)
            {
                slotObject.func_75215_d((ItemStack) null);
            }
            else if(stackInSlot.field_77994_a!=origSize)
            {
                // Partial merges call the pickup callback with the remaining stack.
                slotObject.func_82870_a(player, stackInSlot);
            }
            slotObject.func_75218_e();
        }

        return stack;
    }

    @Override
    public boolean func_75145_c(EntityPlayer player)
    {
        return E.func_70300_a(player);
    }
}
