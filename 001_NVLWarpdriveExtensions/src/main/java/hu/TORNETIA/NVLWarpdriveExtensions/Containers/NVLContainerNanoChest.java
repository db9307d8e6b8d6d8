/*
 * Lays out an NVLEntityNanoChest grid of 126 slots (9 rows of 14) above an InventoryPlayer and
 * moves stacks between the two. Entity slots take container indices 0-125. InventoryPlayer 9-35
 * take 126-152, and InventoryPlayer 0-8 take 153-161. func_82846_b chooses direction only by
 * comparing the index with the entity's func_70302_i_. Its ranges therefore line up with this
 * layout only while that value is 126.
 */
package hu.TORNETIA.NVLWarpdriveExtensions.Containers;

import hu.TORNETIA.NVLWarpdriveExtensions.Common.NVLCommonFunctions;
import hu.TORNETIA.NVLWarpdriveExtensions.Entities.NVLEntityNanoChest;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.InventoryPlayer;
import net.minecraft.inventory.Container;
import net.minecraft.inventory.Slot;
import net.minecraft.item.ItemStack;

public class NVLContainerNanoChest extends Container {
    private NVLCommonFunctions logger = null;

    private static int SHIFTX = 22;
    private static int SHIFTY = 20;

    private NVLEntityNanoChest entity;

    private void logLine(String msg){
        this.logger.logLine(this.getClass().getSimpleName(),msg);
    }

    public NVLContainerNanoChest(InventoryPlayer inventoryPlayer, NVLEntityNanoChest te, NVLCommonFunctions log) {
        this.entity = te;
        int y = 0;
        int x = 0;
        for(y = 0; y < 9; ++y) {
            for(x = 0; x < 14; ++x) {
                // Cells are 16 pixels apart, starting at x 16 (22-6) and y 20. The last column
                // begins at x 224 and the last row at y 148.
                this.func_75146_a(new Slot(this.entity, x + y * 14, (x * 16 + SHIFTX - 6), y * 16 + SHIFTY));
            }
        }
        for(y = 0; y < 3; ++y) {
            for(x = 0; x < 9; ++x) {
                // Player rows use an 18-pixel pitch starting at x 49, at y 165, 183 and 201. The
                // InventoryPlayer 0-8 row follows at y 219.
                this.func_75146_a(new Slot(inventoryPlayer, x + y * 9 + 9, 27 + x * 18+SHIFTX, 145 + y * 18+SHIFTY));
            }
        }
        for(y = 0; y < 9; ++y) {
            this.func_75146_a(new Slot(inventoryPlayer, y, 27 + y * 18+SHIFTX, 199+SHIFTY));
        }
    }

    @Override
    public boolean func_75145_c(EntityPlayer player) {
        return this.entity.func_70300_a(player);
    }
    @Override
    public ItemStack func_82846_b(EntityPlayer player, int slot) {
        ItemStack resultStack = null;
        Slot slotObject = (Slot)this.field_75151_b.get(slot);
        if (slotObject != null && slotObject.func_75216_d()) {
            ItemStack stackInSlot = slotObject.func_75211_c();
            int backup = stackInSlot.field_77994_a;
            int invSize = this.entity.func_70302_i_();
            if (slot < invSize) {
                // Moving from chest to player passes true as the last argument; moving from player
                // to chest passes false.
                if (this.func_75135_a(stackInSlot, invSize, invSize + 36, true)) {
                    resultStack = stackInSlot.func_77946_l();
                }
            } else {
                if (this.func_75135_a(stackInSlot, 0, invSize, false)) {
                    resultStack = stackInSlot.func_77946_l();
                }
            }
            // backup holds the count before moving. An emptied stack clears the slot, and a
            // changed count goes through func_82870_a. func_75218_e runs whenever the slot had a
            // stack.
            if (stackInSlot.field_77994_a == 0) {
                slotObject.func_75215_d((ItemStack)null);
            } else if (stackInSlot.field_77994_a != backup) {
                slotObject.func_82870_a(player, stackInSlot);
            }
            slotObject.func_75218_e();
        }
        // This is null unless func_75135_a returned true, in which case it is a copy of the
        // remaining stack.
        return resultStack;
    }

}
