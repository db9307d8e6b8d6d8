/*
 * Lays out ten pages of 126 NVLEntityNanoChest slots, 1260 in all, above an InventoryPlayer. Only
 * page 0 is placed on screen; pages 1-9 are shifted past x 10000. InventoryPlayer 9-35 take
 * container indices 1260-1286, and InventoryPlayer 0-8 take 1287-1295. func_82846_b uses the same
 * rule as the single chest, splitting at func_70302_i_. Its ranges line up only while that value
 * is 1260.
 */
package hu.TORNETIA.NVLWarpdriveExtensions.Containers;

import hu.TORNETIA.NVLWarpdriveExtensions.Common.NVLCommonFunctions;
import hu.TORNETIA.NVLWarpdriveExtensions.Entities.NVLEntityNanoChest;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.InventoryPlayer;
import net.minecraft.inventory.Container;
import net.minecraft.inventory.Slot;
import net.minecraft.item.ItemStack;

public class NVLContainerSuperNanoChest extends Container {
    private NVLCommonFunctions logger = null;

    /**
     * With 20, page rows fall at y 20 to 148, player rows at 165 to 201 and InventoryPlayer 0-8 at
     * 219.
     */
    private static int SHIFTY = 20;

    private NVLEntityNanoChest entity;

    private void logLine(String msg){
        this.logger.logLine(this.getClass().getSimpleName(),msg);
    }

    public NVLContainerSuperNanoChest(InventoryPlayer inventoryPlayer, NVLEntityNanoChest te, NVLCommonFunctions log) {
        this.entity = te;

        for (int p=0;p<10;p++) {
            for (int y = 0; y < 9; ++y) {
                for (int x = 0; x < 14; ++x) {
                    // Page p covers entity slots p*126 to p*126+125. Page 0 starts at x 16, and
                    // page 1 starts at 10000+126+16 = 10142.
                    this.func_75146_a(new Slot(this.entity, p*126 + x + y * 14, (p==0 ? 0 : 10000)+126*p + 16 + x * 16, SHIFTY + y * 16));
                }
            }
        }
        for(int y = 0; y < 3; ++y) {
            for(int x = 0; x < 9; ++x) {
                this.func_75146_a(new Slot(inventoryPlayer, x + y * 9 + 9, 49 + x * 18, SHIFTY + 145 + y * 18));
            }
        }
        for(int i = 0; i < 9; ++i) {
            this.func_75146_a(new Slot(inventoryPlayer, i, 49 + i * 18, SHIFTY+199));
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
            int origSize= stackInSlot.field_77994_a;
            int invSize = this.entity.func_70302_i_();
            if (slot < invSize) {
                // Stacks from any page, drawn or not, go to indices invSize to invSize+36, with
                // the last argument true.
                if (this.func_75135_a(stackInSlot, invSize, invSize + 36, true)) {
                    resultStack = stackInSlot.func_77946_l();
                }
            } else {
                // Stacks from the player go into indices 0 to invSize, so they can land on a page
                // that is not drawn.
                if (this.func_75135_a(stackInSlot, 0, invSize, false)) {
                    resultStack = stackInSlot.func_77946_l();
                }
            }
            // origSize holds the count before moving. An emptied stack clears the slot, and a
            // changed count goes through func_82870_a.
            if (stackInSlot.field_77994_a == 0) {
                slotObject.func_75215_d((ItemStack)null);
            } else if (stackInSlot.field_77994_a != origSize) {
                slotObject.func_82870_a(player, stackInSlot);
            }

            slotObject.func_75218_e();
        }

        // This is null unless func_75135_a returned true.
        return resultStack;
    }

}
