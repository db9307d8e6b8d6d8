/*
 * Lays out a crafting recipe's inputs as nine NVLRecipeSlot objects for a 3x3 grid, each holding
 * the candidate ItemStacks for its cell with counts set to a requested amount. getRecipeOutput
 * picks the layout by recipe type: vanilla and Forge ore recipes, shaped or shapeless, plus IC2's
 * AdvRecipe and AdvShapelessRecipe only when IC2 is loaded. It hands every input object to
 * getStackFromObj to fill the slot. getToolFromStack can then take IC2's forge hammer or cutter
 * out of such slots, and getRecipes gathers every registered crafting recipe whose output matches
 * a stack into one NVLRecipeItem.
 */
package hu.TORNETIA.NVLWarpdriveExtensions.components.modules;

import cpw.mods.fml.common.Loader;
import cpw.mods.fml.relauncher.ReflectionHelper;

import hu.TORNETIA.NVLWarpdriveExtensions.components.dataclasses.NVLRecipeItem;
import hu.TORNETIA.NVLWarpdriveExtensions.components.dataclasses.NVLRecipeSlot;
import hu.TORNETIA.NVLWarpdriveExtensions.templates.NVLBaseClass;

import ic2.api.recipe.IRecipeInput;
import ic2.api.recipe.RecipeInputItemStack;
import ic2.core.AdvRecipe;
import ic2.core.AdvShapelessRecipe;
import ic2.core.Ic2Items;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.item.ItemStack;
import net.minecraft.item.crafting.CraftingManager;
import net.minecraft.item.crafting.IRecipe;
import net.minecraft.item.crafting.ShapedRecipes;
import net.minecraft.item.crafting.ShapelessRecipes;
import net.minecraftforge.oredict.OreDictionary;
import net.minecraftforge.oredict.ShapedOreRecipe;
import net.minecraftforge.oredict.ShapelessOreRecipe;

public class NVLModuleRecipeHelper
        extends NVLBaseClass {
    public static NVLRecipeSlot[] getRecipeOutput(IRecipe recipe, int amount) {
        // Nine empty slots are always made, so a recipe of any other type comes back as nine empty
        // slots.
        NVLRecipeSlot[] slots = new NVLRecipeSlot[9];
        for (int i = 0; i < 9; i++) {
            slots[i] = new NVLRecipeSlot();
        }
        // The IC2 classes are tested only after Loader.isModLoaded("IC2") is true, here by
        // short-circuit and below by the guarding if.
        if ((recipe instanceof ShapedRecipes) || (recipe instanceof ShapedOreRecipe) || (recipe instanceof ShapelessRecipes) || (recipe instanceof ShapelessOreRecipe) ||
                ((Loader.isModLoaded("IC2")) && ((recipe instanceof AdvRecipe) || ((recipe instanceof AdvShapelessRecipe))))) {
            if ((recipe instanceof ShapedRecipes)) {
                ShapedRecipes shaped = (ShapedRecipes) recipe;
                int slotindex = 0;
                int tp;
                // Inputs are stored row by row at the recipe's width field_77576_b; with width 2,
                // index 3 is row 1, column 1, so tp = 1 * 3 + 1 = 4.
                for (ItemStack stack : shaped.field_77574_d) {
                    // map the recipe-width index onto the 3x3 grid
                    tp = slotindex / shaped.field_77576_b * 3 + slotindex % shaped.field_77576_b;
                    getStackFromObj(stack, amount, slots[tp]);
                    slotindex++;
                }
            }
            if ((recipe instanceof ShapelessRecipes)) {
                ShapelessRecipes shapeless = (ShapelessRecipes) recipe;
                for (int i = 0; i < shapeless.field_77579_b.size(); i++) {
                    // Shapeless inputs fill slots 0, 1, 2 and onward in list order.
                    getStackFromObj(shapeless.field_77579_b.get(i), amount, slots[i]);
                }
            }
            if ((recipe instanceof ShapedOreRecipe)) {
                ShapedOreRecipe shapedOre = (ShapedOreRecipe) recipe;
                int slotindex = 0;
                // Forge keeps the recipe's width private.
                int width = ReflectionHelper.getPrivateValue(ShapedOreRecipe.class, shapedOre, "width");
                Object[] inputs = shapedOre.getInput();
                int inputCount = inputs.length;
                for (int i = 0; i < inputCount; i++) {
                    Object input = inputs[i];
                    // map the recipe-width index onto the 3x3 grid, as for ShapedRecipes
                    getStackFromObj(input, amount, slots[slotindex / width * 3 + slotindex % width]);
                    slotindex++;
                }
            }
            if ((recipe instanceof ShapelessOreRecipe)) {
                ShapelessOreRecipe shapelessOre = (ShapelessOreRecipe) recipe;
                ArrayList<Object> inputs = shapelessOre.getInput();
                if (inputs != null) {
                    for (int i = 0; i < inputs.size(); i++) {
                        getStackFromObj(inputs.get(i), amount, slots[i]);
                    }
                }
            }
            if (Loader.isModLoaded("IC2")) {
                if ((recipe instanceof AdvRecipe)) {
                    AdvRecipe advRecipe = (AdvRecipe) recipe;
                    // A hidden IC2 recipe leaves every slot empty.
                    if (!advRecipe.hidden) {
                        int pos = 0;
                        // Each 1 bit of masks[0] marks an occupied cell, and the inputs fill those
                        // cells in order. Example: a 2x2 recipe with mask 5 gives '101', padded to
                        // '0101', so input[0] goes to slot 1 and input[1] to slot 3. The cell
                        // position is used as the slot index as it stands, without the width
                        // mapping used for shaped recipes.
                        String mask = Integer.toBinaryString(advRecipe.masks[0]);
                        // left-pad the occupancy mask to the recipe's slot count
                        if (mask.length() < advRecipe.inputHeight * advRecipe.inputWidth) {
                            mask = "000000000".substring(0, advRecipe.inputHeight * advRecipe.inputWidth - mask.length()) + mask;
                        }
                        int j = 0;
                        while (pos < advRecipe.inputHeight * advRecipe.inputWidth) {
                            if (mask.charAt(pos) == '1') {
                                Object input = advRecipe.input[j];
                                getStackFromObj(input, amount, slots[pos]);
                                j++;
                            }
                            pos++;
                        }
                    }
                }
                if ((recipe instanceof AdvShapelessRecipe)) {
                    AdvShapelessRecipe advShapeless = (AdvShapelessRecipe) recipe;
                    if (!advShapeless.hidden) {
                        int slotindex = 0;
                        Object[] inputs = advShapeless.input;
                        int inputCount = inputs.length;
                        for (int i = 0; i < inputCount; i++) {
                            Object input = inputs[i];
                            getStackFromObj(input, amount, slots[(slotindex++)]);
                        }
                    }
                }
            }
        }
        return slots;
    }

    /**
     * Adds copies of the stacks obj stands for to slot.elements, after anything already there,
     * then sets every element's count to amount. A list contributes its ItemStacks and, with IC2
     * loaded, the first stack of each RecipeInputItemStack. A single ItemStack adds one copy, and
     * with IC2 loaded an IRecipeInput adds all its inputs. A null obj matches no branch and adds
     * nothing.
     */
    public static void getStackFromObj(Object obj, int amount, NVLRecipeSlot slot) {
        if ((obj instanceof List)) {
            for (Object item : (List) obj) {
                if ((Loader.isModLoaded("IC2")) && ((item instanceof RecipeInputItemStack))) {
                    slot.elements.add(((RecipeInputItemStack) item).getInputs().get(0).func_77946_l());
                }
                if ((item instanceof ItemStack)) {
                    slot.elements.add(((ItemStack) item).func_77946_l());
                }
            }
        } else if ((obj instanceof ArrayList)) {
            slot.elements = ((ArrayList) obj);
        } else if ((obj instanceof ItemStack)) {
            slot.elements.add(((ItemStack) obj).func_77946_l());
        } else if (Loader.isModLoaded("IC2")) {
            if ((obj instanceof IRecipeInput)) {
                for (ItemStack item : ((IRecipeInput) obj).getInputs()) {
                    slot.elements.add(item.func_77946_l());
                }
            }
        } else if ((obj instanceof OreDictionary)) {
            for (ItemStack item : (ArrayList<ItemStack>) obj) {
                slot.elements.add(item.func_77946_l());
            }
        }
        for (int i = 0; i < slot.elements.size(); i++) {
            NVLModuleItemStackHelper.setCount(slot.elements.get(i), amount);
        }
    }

    /**
     * Looks at the first stack of each non-empty slot. A slot matching IC2's forge hammer or
     * cutter is emptied and that tool becomes the result, with the last such slot winning, so the
     * slots passed in are changed. Returns EMPTY when nothing matches or IC2 isn't loaded.
     */
    public static ItemStack getToolFromStack(NVLRecipeSlot[] slots) {
        ItemStack result = NVLModuleItemStackHelper.EMPTY;
        if (Loader.isModLoaded("IC2")) {
            ItemStack IC2FORGEHAMMER = Ic2Items.ForgeHammer.func_77946_l();
            ItemStack IC2CUTTER = Ic2Items.cutter.func_77946_l();
            for (int i = 0; i < slots.length; i++) {
                if ((slots[i] != null) && (slots[i].elements.size() > 0)) {
                    if (NVLModuleItemStackHelper.CompareStacks(slots[i].getFirstStack(), IC2FORGEHAMMER)) {
                        result = IC2FORGEHAMMER;
                        slots[i].elements.clear();
                    } else if (NVLModuleItemStackHelper.CompareStacks(slots[i].getFirstStack(), IC2CUTTER)) {
                        result = IC2CUTTER;
                        slots[i].elements.clear();
                    }
                }
            }
        }
        return result;
    }

    /**
     * Scans the registered crafting recipes in order. The first one whose output equals stack
     * under CompareStacks, with count ignored, creates the NVLRecipeItem from a copy of that
     * output, and every match, that one included, is added to it. Returns null when nothing
     * matches.
     */
    public static NVLRecipeItem getRecipes(ItemStack stack) {
        NVLRecipeItem one = null;
        List<IRecipe> recipes = CraftingManager.func_77594_a().func_77592_b();
        if (recipes != null) {
            for (int index = 0; index < recipes.size(); index++) {
                IRecipe tmpRecipe = recipes.get(index);
                if (NVLModuleItemStackHelper.CompareStacks(stack, tmpRecipe.func_77571_b())) {
                    if (one == null) {
                        one = new NVLRecipeItem(tmpRecipe.func_77571_b().func_77946_l());
                    }
                    one.addRecipe(tmpRecipe);
                }
            }
        }
        return one;
    }
}
