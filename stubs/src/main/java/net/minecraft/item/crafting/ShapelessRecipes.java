// Stand-in for Minecraft 1.7.10 (no registry serves it): only what the program and the start call.
package net.minecraft.item.crafting;

import java.util.List;

import net.minecraft.item.ItemStack;

public class ShapelessRecipes implements IRecipe {
    public final List field_77579_b;
    private final ItemStack output;

    public ShapelessRecipes(ItemStack output, List items) {
        this.output = output;
        field_77579_b = items;
    }

    public ItemStack func_77571_b() {
        return output;
    }
}
