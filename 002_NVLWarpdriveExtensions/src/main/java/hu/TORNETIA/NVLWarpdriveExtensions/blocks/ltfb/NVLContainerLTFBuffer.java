/*
 * Slot container for the buffer GUI. The constructor adds the entity's slots in the entity's own
 * index order, 0 to 45, then the player's hotbar as 46 to 54 and main inventory as 55 to 81, so
 * container and entity indices match. Shift-transfers fill the filtered input slots before the
 * buffer grid. Clicks on control slots become calls on the shared entity instead of item moves.
 */
package hu.TORNETIA.NVLWarpdriveExtensions.blocks.ltfb;

import hu.TORNETIA.NVLWarpdriveExtensions.components.containerslots.NVLMultiRestrictedSlot;
import hu.TORNETIA.NVLWarpdriveExtensions.components.containerslots.NVLReadOnlySlot;
import hu.TORNETIA.NVLWarpdriveExtensions.templates.NVLContainer;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.InventoryPlayer;
import net.minecraft.inventory.Slot;
import net.minecraft.item.ItemStack;

public class NVLContainerLTFBuffer extends NVLContainer {
    protected NVLEntityLTFBuffer entity;
    /**
     * Base y of the top row; other rows are placed relative to it, e.g. the buffer grid starts at
     * 40 + 20 = 60 and the hotbar at 40 + 134 = 174.
     */
    private static int SHIFTY = 40;
    /**
     * Base x of the five control icons, which sit 18 apart from 128 to 200.
     */
    private static int CTRLX = 128;


    public NVLContainerLTFBuffer(InventoryPlayer inventoryPlayer, NVLEntityLTFBuffer tileEntity) {
        super(tileEntity);
        entity = tileEntity;
        // Adding order fixes each slot's container index, and func_75144_a relies on indices 4 to
        // 8 and 45 being the control slots, so this order must be kept.
        for (int x = 0; x < 4; x++){                    //LTFSaplingStart  -- LTFSaplingEnd
            func_75146_a(new NVLMultiRestrictedSlot(entity,        0 + x, 40 + x * 18, SHIFTY, NVLEntityLTFBuffer.LTFSaplingFilter));
        }
        func_75146_a(new NVLReadOnlySlot(entity,      NVLEntityLTFBuffer.LTFBTapTrees, CTRLX,           SHIFTY));
        func_75146_a(new NVLReadOnlySlot(entity,      NVLEntityLTFBuffer.LTFBSilkTouch, CTRLX + 18,      SHIFTY));
        func_75146_a(new NVLReadOnlySlot(entity,      NVLEntityLTFBuffer.LTFBBreakLeaves, CTRLX + 36,      SHIFTY));
        func_75146_a(new NVLReadOnlySlot(entity,      NVLEntityLTFBuffer.LTFBOn, CTRLX + 54,      SHIFTY));
        func_75146_a(new NVLReadOnlySlot(entity,      NVLEntityLTFBuffer.LTFBOff, CTRLX + 72,      SHIFTY));

        for (int y = 0; y < 3; y++) {                   //LTFBufferStart  -- LTFBufferEnd
            for (int x = 0; x < 9; x++) {
                func_75146_a(new Slot(entity, 9 + x + y *9, 48 + x * 18, SHIFTY + 20 + y * 18));
            }
        }
        for (int y = 0; y < 9; y++) {                   //LTFSampleStart  -- LTFSampleEnd
            func_75146_a(new NVLReadOnlySlot(entity, 36 + y, 15, SHIFTY - 9 + y * 18));
        }
        func_75146_a(new NVLReadOnlySlot(entity, NVLEntityLTFBuffer.LTFTransCheck, 210, SHIFTY + 20 + (2 * 18)));

        for(int i = 0; i < 9; i++) {
            func_75146_a(new Slot(inventoryPlayer, i, 48 + i * 18, SHIFTY + 134));
        }
        for (int y = 0; y < 3; y++) {
            for (int x = 0; x < 9; x++) {
                func_75146_a(new Slot(inventoryPlayer, 9 + x + y * 9, 48 + x * 18, SHIFTY + 80 + y * 18));
            }
        }
    }

    @Override
    protected boolean transferToContainer(EntityPlayer player, int slot, ItemStack stackInSlot) {
        boolean result = false;

        // Slot 0 is added first as an NVLMultiRestrictedSlot, so its own test decides whether the
        // stack may go into the filtered slots 0 to 3.
        if(((NVLMultiRestrictedSlot)this.func_75139_a(0)).func_75214_a(stackInSlot))
        {
            result = this.func_75135_a(stackInSlot, 0, 4, false);
        }

        // Stacks the filter rejects, or that could not be merged there, fall through to the buffer
        // range 9 to 35.
        if (!result){
            result = this.func_75135_a(stackInSlot, 9, 36, false);
        }

        return result;
    }

    @Override
    public ItemStack func_75144_a(int slot, int button, int flags, EntityPlayer player) {
        ItemStack result = null;

        // Clicks on control slots 4 to 8 and 45 never reach super, so they act only as buttons and
        // return null; clicks on sample slots 36 to 44 change nothing.
        if (slot == 45){            //LTFTransCheck
            entity.toggleTransfer();
        }else if (slot == 6) {      //LTFBBreakLeaves
            entity.toggleLeaves();
        }else if (slot == 5) {      //LTFBSilkTouch
            entity.toggleSilk();
        }else if (slot == 4) {      //LTFBTapTrees
            entity.toggleTap();
        }else if (slot == 7) {      //LTFBOn
            entity.start();
        }else if (slot == 8) {      //LTFBOff
            entity.stop();
        }else if (slot < NVLEntityLTFBuffer.LTFSampleStart || slot > NVLEntityLTFBuffer.LTFSampleEnd) {
            result = super.func_75144_a(slot, button, flags, player);
        }

        return result;
    }
}
