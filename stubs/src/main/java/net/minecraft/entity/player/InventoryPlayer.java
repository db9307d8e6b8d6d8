// Stand-in for Minecraft 1.7.10 (no registry serves it): only what the program and the start call.
package net.minecraft.entity.player;

import net.minecraft.inventory.IInventory;
import net.minecraft.item.ItemStack;

/** Slots 0-8 are the hotbar, 9-35 the main inventory. */
public class InventoryPlayer implements IInventory {
    public ItemStack[] field_70462_a = new ItemStack[36];
    private ItemStack itemStack;

    public int func_70302_i_() {
        return field_70462_a.length;
    }

    public ItemStack func_70301_a(int slot) {
        return field_70462_a[slot];
    }

    public ItemStack func_70298_a(int slot, int amount) {
        ItemStack s = field_70462_a[slot];
        if (s == null) {
            return null;
        }
        ItemStack r = s.func_77979_a(amount);
        if (s.field_77994_a <= 0) {
            field_70462_a[slot] = null;
        }
        return r;
    }

    public void func_70299_a(int slot, ItemStack stack) {
        field_70462_a[slot] = stack;
    }

    public void func_70296_d() {
    }

    public boolean func_70300_a(EntityPlayer player) {
        return true;
    }

    public boolean func_94041_b(int slot, ItemStack stack) {
        return true;
    }

    /** The stack the mouse holds. */
    public ItemStack func_70445_o() {
        return itemStack;
    }

    public void func_70437_b(ItemStack stack) {
        itemStack = stack;
    }
}
