/*
 * Groups the recipes that produce one target item with that target's stack and an optional
 * description. The Block and Item constructors turn the target into a stack and take the
 * description from NVLBlockContainer, NVLBlock or NVLItem targets. Other targets, and any
 * ItemStack target, leave the description null. Recipes are appended in order and read back by
 * index as nine-cell matrices.
 */
package hu.TORNETIA.NVLWarpdriveExtensions.DataClasses;

import hu.TORNETIA.NVLWarpdriveExtensions.Common.NVLBlock;
import hu.TORNETIA.NVLWarpdriveExtensions.Common.NVLBlockContainer;
import hu.TORNETIA.NVLWarpdriveExtensions.Common.NVLItem;

import java.util.ArrayList;

import net.minecraft.block.Block;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;

public class NVLObjectRecipes {
    private ItemStack target;
    private ArrayList<NVLRecipe> recipeList = new ArrayList<NVLRecipe>();
    private String desc;

    public NVLObjectRecipes(ItemStack newTarget) {
        target = newTarget;
    }

    public NVLObjectRecipes(Block newTarget) {
        target = new ItemStack(newTarget);
        // if this is NVLContainer - we have description
        if (newTarget instanceof hu.TORNETIA.NVLWarpdriveExtensions.Common.NVLBlockContainer)
            desc = ((NVLBlockContainer) newTarget).getDescription();
        // This is checked after NVLBlockContainer, so a block that is both types ends up with the
        // NVLBlock description.
        if (newTarget instanceof hu.TORNETIA.NVLWarpdriveExtensions.Common.NVLBlock)
            desc = ((NVLBlock) newTarget).getDescription();
    }

    public NVLObjectRecipes(Item newTarget) {
        target = new ItemStack(newTarget);
        if (newTarget instanceof hu.TORNETIA.NVLWarpdriveExtensions.Common.NVLItem) {
            desc = ((NVLItem) newTarget).getDescription();
        }
    }

    public ItemStack getTarget() {
        return target;
    }

    public String getDescription() {
        return desc;
    }

    public void addRecipe(NVLRecipe newRecipe) {
        recipeList.add(newRecipe);
    }

    public int getRecipeCount() {
        return recipeList.size();
    }

    /**
     * Indexes outside 0 to getRecipeCount()-1 return null rather than throwing; a valid index
     * returns a new array built by NVLRecipe.getMatrix.
     */
    public ItemStack[] getRecipe(int index) {
        ItemStack[] r = null;
        if (index >= 0 && index < recipeList.size())
            r = recipeList.get(index).getMatrix();
        return r;
    }
}
