// Stand-in for IC2's single-stack recipe input: holds one stack and lists it.
package ic2.api.recipe;

import java.util.Collections;
import java.util.List;

import net.minecraft.item.ItemStack;

public class RecipeInputItemStack implements IRecipeInput {
    public ItemStack input;

    @Override
    public List<ItemStack> getInputs() {
        return Collections.singletonList(input);
    }
}
