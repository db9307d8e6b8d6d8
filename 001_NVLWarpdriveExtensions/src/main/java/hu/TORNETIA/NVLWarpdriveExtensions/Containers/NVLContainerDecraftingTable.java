/*
 * Sets up the decrafting table GUI: one NVLDTSlot input, a 3x3 read-only result grid and one more
 * read-only slot, followed by the 36 player slots. Shift-clicks return tile stacks to the player,
 * or drop a player stack into the input when it is empty.
 */
package hu.TORNETIA.NVLWarpdriveExtensions.Containers;

import hu.TORNETIA.NVLWarpdriveExtensions.Entities.NVLEntityDecraftingTable;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.InventoryPlayer;
import net.minecraft.inventory.Container;
import net.minecraft.inventory.Slot;
import net.minecraft.item.ItemStack;

public class NVLContainerDecraftingTable extends Container
{
    protected NVLEntityDecraftingTable E;
    
    private static int SHIFTY=30;

    public NVLContainerDecraftingTable(InventoryPlayer inventoryPlayer, NVLEntityDecraftingTable te)
    {
        E = te;                

        func_75146_a(new NVLDTSlot(E,1,   80, SHIFTY+18,E));
        
        for (int y = 0; y < 3; ++y)
            for (int x = 0; x < 3; ++x)
                func_75146_a(new NVLReadOnlySlot(E,2 + x + y * 3, 128 + x * 18,   SHIFTY+y * 18));

        func_75146_a(new NVLReadOnlySlot(E,11,191,   SHIFTY+18));
        
        for (int i = 0; i < 9; ++i)
            func_75146_a(new Slot(inventoryPlayer, i, 47 + i * 18, SHIFTY+126));

        for (int y = 0; y < 3; ++y)
            for (int x = 0; x < 9; ++x)
                func_75146_a(new Slot(inventoryPlayer, 9 + x + y * 9, 47 + x * 18, SHIFTY+70 + y * 18));

    }

    @Override
    public ItemStack func_82846_b(EntityPlayer player, int slot)
    {
        ItemStack stack = null;
        Slot slotObject = (Slot)field_75151_b.get(slot);
        // Container index 0 is the input slot, since it is added first.
        Slot dc=(Slot) field_75151_b.get(0);
        //null check and check that the slot holds a stack
        if (slotObject != null && slotObject.func_75216_d())
        {
            ItemStack stackInSlot = slotObject.func_75211_c();
            int origSize=stackInSlot.field_77994_a;
            // One less than the entity's reported size, so tile slots sit below this value and
            // player slots follow.
            int invSize=E.getInventorySizeForContainer()-1;

            //from result to player inv
            if (slot < invSize)
            {
                if (this.func_75135_a(stackInSlot, invSize, invSize + 36, true))
                {
                    stack = stackInSlot.func_77946_l();
                }
            }
            //from player inv to the input slot
            else
            {
            	// Only moves into an empty input. The whole stack is placed at once rather than
            	// merged; otherwise nothing moves and null is returned.
            	if(dc!=null&&dc.func_75211_c()==null){
            		stack = stackInSlot.func_77946_l();
            		dc.func_75215_d(stackInSlot.func_77946_l());
            		// Zeroing the count makes the block below clear the player's slot.
            		stackInSlot.field_77994_a=0;
            	}
            }

            if (stackInSlot.field_77994_a == 0)
            {
                slotObject.func_75215_d((ItemStack) null);
            }
            else if(stackInSlot.field_77994_a!=origSize)
            {
                // Reached only for partial merges from the tile side.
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
