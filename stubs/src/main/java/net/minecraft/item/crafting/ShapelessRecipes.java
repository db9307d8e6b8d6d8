// Stand-in for Minecraft 1.7.10 (no registry serves it): only what the program and the start call.
package net.minecraft.item.crafting;

import java.util.List;

import net.minecraft.item.ItemStack;

public class ShapelessRecipes implements IRecipe {
    public List field_77579_b;
    private ItemStack output;

    public ItemStack func_77571_b() {
        return output;
    }
}
