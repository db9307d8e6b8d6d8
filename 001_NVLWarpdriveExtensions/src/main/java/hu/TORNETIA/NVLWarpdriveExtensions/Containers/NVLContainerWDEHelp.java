/*
 * Shows NVLEntityWDEHelp slots 0-8 as a 3 by 3 grid of NVLReadOnlySlot, plus slot 9 beside it,
 * with no InventoryPlayer slots added. func_82846_b always returns null. func_75145_c passes the
 * decision to the entity's func_70300_a.
 */
package hu.TORNETIA.NVLWarpdriveExtensions.Containers;

import hu.TORNETIA.NVLWarpdriveExtensions.Common.NVLCommonFunctions;
import hu.TORNETIA.NVLWarpdriveExtensions.Entities.NVLEntityWDEHelp;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.InventoryPlayer;
import net.minecraft.inventory.Container;
import net.minecraft.item.ItemStack;

public class NVLContainerWDEHelp extends Container {

    protected NVLEntityWDEHelp entity;
    private NVLCommonFunctions logger = null;
    /**
     * With 131, the grid rows fall at y 131, 149 and 167, across x 127 to 163.
     */
    private static int SHIFTY = 131;

    private void logLine(String msg){
        this.logger.logLine(this.getClass().getSimpleName(),msg);
    }
    @Override
    public boolean func_75145_c(EntityPlayer player) {
        return this.entity.func_70300_a(player);
    }

    public NVLContainerWDEHelp(InventoryPlayer inventoryPlayer, NVLEntityWDEHelp te, NVLCommonFunctions log) {
        this.logger = log;
        this.entity = te;
        int y = 0;
        int x = 0;

        for(y = 0; y < 3; ++y) {
            for(x = 0; x < 3; ++x) {
                this.func_75146_a(new NVLReadOnlySlot(this.entity, x + y * 3, 127 + x * 18, SHIFTY + y * 18));
            }
        }
        // Slot 9 sits at x 220, y 149, level with the grid's middle row.
        this.func_75146_a(new NVLReadOnlySlot(this.entity, 9, 220, SHIFTY + 18));
    }

    @Override
    public ItemStack func_82846_b(EntityPlayer player, int slot) {
        return null;
    }
}
