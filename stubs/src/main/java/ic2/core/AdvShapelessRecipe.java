// Stand-in for IC2's shapeless recipe: a data holder with the fields the program reads; no matching or crafting logic.
package ic2.core;

import net.minecraft.item.ItemStack;
import net.minecraft.item.crafting.IRecipe;

public class AdvShapelessRecipe implements IRecipe {
    public ItemStack output;
    /** Inputs in any order. */
    public Object[] input;
    /** A hidden recipe is not shown to players. */
    public boolean hidden;

    @Override
    public ItemStack func_77571_b() {
        return output;
    }
}
