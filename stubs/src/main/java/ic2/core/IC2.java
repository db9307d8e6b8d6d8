// Stand-in for IC2's mod class: registers the few plain blocks and items the program's recipes and
// Ic2Items name; the host stand-in calls register() before starting the mod. No machine works.
package ic2.core;

import cpw.mods.fml.common.registry.GameRegistry;
import net.minecraft.block.Block;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;

public class IC2 {
    public static final String MODID = "IC2";

    public static Block blockRubSapling;
    public static Block blockMachine;
    public static Item itemPartCircuit;
    public static Item itemToolForgeHammer;
    public static Item itemToolCutter;

    public static void register() {
        blockRubSapling = new Block(null).func_149663_c("blockRubSapling");
        GameRegistry.registerBlock(blockRubSapling, "blockRubSapling", MODID);
        blockMachine = new Block(null).func_149663_c("blockMachine");
        GameRegistry.registerBlock(blockMachine, "blockMachine", MODID);

        itemPartCircuit = new Item().func_77655_b("itemPartCircuit");
        GameRegistry.registerItem(itemPartCircuit, "itemPartCircuit", MODID);
        itemToolForgeHammer = new Item().func_77655_b("itemToolForgeHammer");
        GameRegistry.registerItem(itemToolForgeHammer, "itemToolForgeHammer", MODID);
        itemToolCutter = new Item().func_77655_b("itemToolCutter");
        GameRegistry.registerItem(itemToolCutter, "itemToolCutter", MODID);

        // The sapling stack is made after its block is registered, so the block has its item.
        Ic2Items.rubberSapling = new ItemStack(blockRubSapling);
        Ic2Items.ForgeHammer = new ItemStack(itemToolForgeHammer);
        Ic2Items.cutter = new ItemStack(itemToolCutter);
    }
}
