/*
 * Slot built on NVLSlot whose func_75214_a check rejects every stack.
 */
package hu.TORNETIA.NVLWarpdriveExtensions.components.containerslots;

import hu.TORNETIA.NVLWarpdriveExtensions.templates.NVLSlot;
import hu.TORNETIA.NVLWarpdriveExtensions.templates.NVLTileEntityInventory;

import net.minecraft.item.ItemStack;

public class NVLReadOnlySlot extends NVLSlot {

    public NVLReadOnlySlot(NVLTileEntityInventory inv, int idx, int x, int y) {
        super(inv, idx, x, y);
    }

    @Override
    public boolean func_75214_a(ItemStack stack) {
        // Returning false for all input, including null, means no stack passes this check.
        return false;
    }
}
