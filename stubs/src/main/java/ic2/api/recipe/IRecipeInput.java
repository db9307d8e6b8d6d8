// Stand-in for IC2's recipe input: only the list of accepted stacks, which the program reads.
package ic2.api.recipe;

import java.util.List;

import net.minecraft.item.ItemStack;

public interface IRecipeInput {
    /** Every stack this input accepts. */
    List<ItemStack> getInputs();
}
