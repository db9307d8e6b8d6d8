/*
 * Container slot that accepts a stack only when it matches one of a given set of filter stacks.
 */
package hu.TORNETIA.NVLWarpdriveExtensions.components.containerslots;

import hu.TORNETIA.NVLWarpdriveExtensions.components.modules.NVLModuleItemStackHelper;
import hu.TORNETIA.NVLWarpdriveExtensions.templates.NVLTileEntityInventory;

import net.minecraft.inventory.Slot;
import net.minecraft.item.ItemStack;

public class NVLMultiRestrictedSlot extends Slot {

    private ItemStack[] restrictors = null;

    public NVLMultiRestrictedSlot(NVLTileEntityInventory inv, int idx, int x, int y, ItemStack[] filter) {
        super(inv, idx, x, y);
        restrictors = filter;
    }

    @Override
    public boolean func_75214_a(ItemStack stack) {
        // Stops at the first stack that NVLModuleItemStackHelper.CompareStacks reports as
        // matching; an empty filter array accepts nothing.
        boolean found = false;
        for (int i = 0; (i < restrictors.length) && (!found); i++) {
            found = NVLModuleItemStackHelper.CompareStacks(stack, restrictors[i]);
        }
        return found;
    }
}
