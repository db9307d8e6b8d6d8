// Stand-in for Forge (no registry serves it): only what the program calls.
package net.minecraftforge.oredict;

import net.minecraft.item.ItemStack;
import net.minecraft.item.crafting.IRecipe;

public class ShapedOreRecipe implements IRecipe {
    private ItemStack output;
    private Object[] input;
    private int width;

    public Object[] getInput() {
        return input;
    }

    public ItemStack func_77571_b() {
        return output;
    }
}
