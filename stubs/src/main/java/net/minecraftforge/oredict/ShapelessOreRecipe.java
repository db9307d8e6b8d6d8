// Stand-in for Forge (no registry serves it): only what the program calls.
package net.minecraftforge.oredict;

import java.util.ArrayList;

import net.minecraft.item.ItemStack;
import net.minecraft.item.crafting.IRecipe;

public class ShapelessOreRecipe implements IRecipe {
    private final ItemStack output;
    private final ArrayList<Object> input;

    public ShapelessOreRecipe(ItemStack output, ArrayList<Object> input) {
        this.output = output;
        this.input = input;
    }

    public ArrayList<Object> getInput() {
        return input;
    }

    public ItemStack func_77571_b() {
        return output;
    }
}
