package hu.TORNETIA.NVLWarpdriveExtensions.templates;

import hu.TORNETIA.NVLWarpdriveExtensions.components.interfaces.NVLInterfaceLogger;
import hu.TORNETIA.NVLWarpdriveExtensions.components.modules.NVLModuleItemStackHelper;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.inventory.Container;
import net.minecraft.inventory.Slot;
import net.minecraft.item.ItemStack;

/**
 * Slot order is the entity's slots first, from 0 to invSize-1, then 36 player inventory slots.
 */
public class NVLContainer extends Container implements NVLInterfaceLogger {

    protected NVLTileEntityInventory entity;

    public NVLContainer(NVLTileEntityInventory newEntity)
    {
        this.entity = newEntity;
    }

    public boolean func_75145_c(EntityPlayer player){
        return entity.func_70300_a(player);
    }

    /**
     * Called when the player try shift clicking on an item in the container
     */
    @Override
    public ItemStack func_82846_b(EntityPlayer player, int slotIndex) {
        ItemStack r = NVLModuleItemStackHelper.EMPTY;
        // An index past the last slot returns the empty stack.
        if (field_75151_b.size() > slotIndex) {
            Slot slot = (Slot) field_75151_b.get(slotIndex);

            if (slot != null) {
                ItemStack stackInSlot = slot.func_75211_c();
                if (NVLModuleItemStackHelper.getCount(stackInSlot) > 0) {
                    // The copy is made before the move. It is returned only when something moved;
                    // otherwise the empty stack is returned.
                    r = stackInSlot.func_77946_l();
                    boolean success;

                    //Is it an object from the container slot?
                    if (slotIndex < entity.getInventorySizeForContainer()) {
                        success = transferToPlayer(player, slotIndex, stackInSlot);
                    } else { // Then it must be from the player inventory
                        success = transferToContainer(player, slotIndex, stackInSlot);
                    }

                    if (success) {
                        // An emptied slot is set to the empty stack. A partly moved stack only
                        // marks the slot as changed.
                        if (NVLModuleItemStackHelper.getCount(stackInSlot) == 0) {
                            slot.func_75215_d(NVLModuleItemStackHelper.EMPTY);
                        }
                        else {
                            slot.func_75218_e();
                        }
                    }
                    else{
                        r=NVLModuleItemStackHelper.EMPTY;
                    }
                }
            }
        }

        return r;
    }

    /**
     * Tries to transfer a stack from the container to the player inventory
     * @return true if any items were moved
     */
    protected boolean transferToPlayer(EntityPlayer player, int slot, ItemStack stackInSlot) {
        int invSize = entity.getInventorySizeForContainer();

        // Targets player slots from invSize up to invSize+36, not including the end, filling from
        // the end. For example invSize=9 covers slots 9 to 44.
        return func_75135_a(stackInSlot, invSize, invSize + 36, true);
    }

    /**
     * Tries to transfer a stack from the player inventory to the container
     * @return true if any items were moved
     */
    protected boolean transferToContainer(EntityPlayer player, int slot, ItemStack stackInSlot) {
        // Targets container slots 0 to invSize-1, filling from the first slot.
        return func_75135_a(stackInSlot, 0, entity.getInventorySizeForContainer(), false);
    }

}
