// Stand-in for Minecraft 1.7.10 (no registry serves it): only what the program and the start call.
package net.minecraft.inventory;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;

public interface IInventory {
    int func_70302_i_();

    ItemStack func_70301_a(int slot);

    ItemStack func_70298_a(int slot, int amount);

    void func_70299_a(int slot, ItemStack stack);

    void func_70296_d();

    boolean func_70300_a(EntityPlayer player);

    boolean func_94041_b(int slot, ItemStack stack);
}
