/*
 * An inventory tile with ten stored slots that are filled directly by index. Its standard
 * inventory methods report zero slots, reject every item and ignore writes.
 */
package hu.TORNETIA.NVLWarpdriveExtensions.Entities;

import hu.TORNETIA.NVLWarpdriveExtensions.Common.NVLTileEntityInventory;

import net.minecraft.item.ItemStack;

// ------------------------------------------------------ Main Class
public class NVLEntityWDEHelp extends NVLTileEntityInventory {

    public NVLEntityWDEHelp() {
        Inv = new ItemStack[10];
    }

    public void setSlot(int slot, ItemStack stack) {
        // No bounds check: an index outside 0 to 9 throws.
        Inv[slot] = stack;
    }

    // Inventory stubs
    @Override
    public boolean func_94041_b(int slot, ItemStack stack) {return false;}
    @Override
    public int func_70302_i_() {return 0;}
    @Override
    public ItemStack func_70298_a(int slot, int amount) {return null;}
    @Override
    public void func_70299_a(int slot, ItemStack stack) {}

}
