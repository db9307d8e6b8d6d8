/*
 * Lays out a screen for an NVLEntityLTFBuffer and moves stacks between it and an InventoryPlayer.
 * The constructor adds entity slots 0-45 first, so container index equals entity index up to 45.
 * Those are a filtered row (0-8), a 27-slot grid (9-35), a row of NVLReadOnlySlot (36-44) and one
 * more NVLReadOnlySlot (45). InventoryPlayer slots follow at container indices 46-81. func_82846_b
 * picks a target range from these fixed indices. func_75144_a calls toggleTrans on the entity for
 * any click on index 45, then runs the superclass handling.
 */
package hu.TORNETIA.NVLWarpdriveExtensions.Containers;

import hu.TORNETIA.NVLWarpdriveExtensions.Common.NVLCommonFunctions;
import hu.TORNETIA.NVLWarpdriveExtensions.Entities.NVLEntityLTFBuffer;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.InventoryPlayer;
import net.minecraft.inventory.Container;
import net.minecraft.inventory.Slot;
import net.minecraft.item.ItemStack;

public class NVLContainerLTFBuffer extends Container {
    private NVLCommonFunctions logger;
    protected NVLEntityLTFBuffer entity;
    /**
     * SHIFTY is the vertical base for every row. With 40, the NVLReadOnlySlot row sits at y 22,
     * the filtered row at 40, the grid at 60 to 96, the InventoryPlayer 9-35 rows at 120 to 156
     * and InventoryPlayer 0-8 at 174.
     */
    private static int SHIFTY = 40;
    private void logLine(String msg){
        this.logger.logLine(this.getClass().getSimpleName(),msg);
    }

    public NVLContainerLTFBuffer(InventoryPlayer inventoryPlayer, NVLEntityLTFBuffer te, NVLCommonFunctions log) {
        this.logger = log;
        this.entity = te;

        int y=0,x=0;

        y = 0;
        for(x = 0; x < 9; ++x) {
            // y stays 0 here, so entity slots 0-8 are the ones given
            // NVLEntityLTFBuffer.LTFSaplingFilter.
            this.func_75146_a(new NVLMultiRestrictedSlot(this.entity, y + x, 48 + x * 18, SHIFTY, NVLEntityLTFBuffer.LTFSaplingFilter));
        }

        for(y = 0; y < 3; ++y) {
            for(x = 0; x < 9; ++x) {
                this.func_75146_a(new Slot(this.entity, 9 + x + y * 9, 48 + x * 18, SHIFTY + 20 + y * 18));
            }
        }

        for(x = 0; x < 9; ++x) {
            this.func_75146_a(new NVLReadOnlySlot(this.entity, 36 + x, 48 + x * 18, SHIFTY - 18));
        }

        // Entity slot 45 sits alone at x 210, y 116. Its container index, 45, is the one
        // func_75144_a watches.
        this.func_75146_a(new NVLReadOnlySlot(this.entity, 45, 210, SHIFTY + 20 + 36));

        int i;
        for(i = 0; i < 9; ++i) {
            // InventoryPlayer indices 0-8 are added before 9-35, so they take container indices
            // 46-54, yet they are drawn below the others at y 174.
            this.func_75146_a(new net.minecraft.inventory.Slot(inventoryPlayer, i, 48 + i * 18, SHIFTY + 134));
        }

        for(y = 0; y < 3; ++y) {
            for(x = 0; x < 9; ++x) {
                this.func_75146_a(new net.minecraft.inventory.Slot(inventoryPlayer, 9 + x + y * 9, 48 + x * 18, SHIFTY + 80 + y * 18));
            }
        }

    }

    public ItemStack func_82846_b(EntityPlayer player, int slot) {
        ItemStack stack = null;
        Slot slotObject = (Slot)this.field_75151_b.get(slot);
        if (slotObject != null && slotObject.func_75216_d()) {
            ItemStack stackInSlot = slotObject.func_75211_c();
            int backup = stackInSlot.field_77994_a;
            int invSize = this.entity.getInventorySizeForContainer();
            // Entity-side slots at index 36 and above are never moved from here. The range invSize
            // to invSize+36 matches exactly the 36 InventoryPlayer slots only when invSize equals
            // the 46 entity slots added above.
            if (slot < invSize) {
                if (slot<36 && this.func_75135_a(stackInSlot, invSize, invSize + 36, false)) {
                    stack = stackInSlot.func_77946_l();
                }
            } else {
                // A player stack goes to entity slots 0-8 only if the entity's func_94041_b
                // accepts it for slot 0. The grid 9-35 is tried only when stack is still null,
                // that is, when the first attempt returned false or was skipped.
                if (this.entity.func_94041_b(0, stackInSlot) && this.func_75135_a(stackInSlot, 0, 9, false)) {
                    stack = stackInSlot.func_77946_l();
                }
                if (stack==null && this.func_75135_a(stackInSlot, 9, 36, false)) {
                    stack = stackInSlot.func_77946_l();
                }
            }
            // backup holds the count before moving. An emptied stack clears the slot; a partly
            // moved one (for example 64 down to 20) goes through func_82870_a. Otherwise neither
            // call is made.
            if (stackInSlot.field_77994_a == 0) {
                slotObject.func_75215_d(null);
            } else if (stackInSlot.field_77994_a != backup) {
                slotObject.func_82870_a(player, stackInSlot);
            }

            slotObject.func_75218_e();
        }

        // Holds a copy of the stack made right after a func_75135_a call returned true, or null if
        // none did.
        return stack;
    }

    public boolean func_75145_c(EntityPlayer player) {
        return this.entity.func_70300_a(player);
    }

    @Override
    public ItemStack func_75144_a(int slotnum, int mode, int button, EntityPlayer player) {
        if (slotnum==45){
            // This runs for every click mode and button on index 45, before the superclass sees
            // the click.
            entity.toggleTrans();
        }
        return super.func_75144_a(slotnum, mode, button, player);
    }
}
