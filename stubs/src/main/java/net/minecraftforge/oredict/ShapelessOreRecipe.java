// Stand-in for Forge (no registry serves it): only what the program calls.
package net.minecraftforge.oredict;

import java.util.ArrayList;

import net.minecraft.item.ItemStack;
import net.minecraft.item.crafting.IRecipe;

public class ShapelessOreRecipe implements IRecipe {
    private ItemStack output;
    private ArrayList<Object> input;

    public ArrayList<Object> getInput() {
        return input;
    }

    public ItemStack func_77571_b() {
        return output;
    }
}
