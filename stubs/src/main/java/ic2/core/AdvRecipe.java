// Stand-in for IC2's shaped recipe: a data holder with the fields the program reads; no matching or crafting logic.
package ic2.core;

import net.minecraft.item.ItemStack;
import net.minecraft.item.crafting.IRecipe;

public class AdvRecipe implements IRecipe {
    public ItemStack output;
    /** Inputs of the occupied grid cells, in grid order (left to right, top to bottom). */
    public Object[] input;
    /**
     * Occupancy masks of the grid. In masks[0] each bit is one cell of the inputWidth x
     * inputHeight grid, the highest of those bits being the first cell; a set bit takes the next
     * entry of input.
     */
    public int[] masks;
    public int inputWidth;
    public int inputHeight;
    /** A hidden recipe is not shown to players. */
    public boolean hidden;

    @Override
    public ItemStack func_77571_b() {
        return output;
    }
}
