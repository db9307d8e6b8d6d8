/*
 * Builds the mod's shaped crafting recipes and hands them to the game's crafting manager.
 * createRecipes fills a static list of NVLObjectRecipes, one entry per output block or item, with
 * one or more NVLRecipe each. The ingredient choice branches on whether IC2 and WarpDrive are
 * detected. It then calls registerRecipes, which turns every stored recipe into a 3x3
 * ShapedRecipes. getRecipeObject and getRecipeObjectCount expose the same static list for reading.
 */
package hu.TORNETIA.NVLWarpdriveExtensions.Registries;

import cpw.mods.fml.common.registry.GameRegistry;

import cr0s.warpdrive.data.EnumComponentType;
import cr0s.warpdrive.item.ItemComponent;

import hu.TORNETIA.NVLWarpdriveExtensions.Common.NVLCommonFunctions;
import hu.TORNETIA.NVLWarpdriveExtensions.DataClasses.NVLObjectRecipes;
import hu.TORNETIA.NVLWarpdriveExtensions.DataClasses.NVLRecipe;

import ic2.api.item.IC2Items;

import java.util.ArrayList;

import net.minecraft.block.Block;
import net.minecraft.init.Blocks;
import net.minecraft.init.Items;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.item.crafting.CraftingManager;
import net.minecraft.item.crafting.ShapedRecipes;

public class NVLRecipeRegistry {
    /**
     * Static, so every instance of the registry shares one list. Each createRecipes call appends
     * to it. With neither mod present a single call leaves 31 entries; with both present it leaves
     * 34.
     */
    private static ArrayList<NVLObjectRecipes> recipes = new ArrayList<NVLObjectRecipes>();

    /**
     * Walks each output entry and each of its recipes, wrapping every one as a 3x3 ShapedRecipes
     * with the entry's target as the result. Each is added straight to the crafting manager's
     * recipe list. It re-adds every entry in the list, including any left from an earlier
     * createRecipes call.
     */
    private void registerRecipes(){
        for (int i=0;i<recipes.size();i++) {
            for (int j = 0; j < recipes.get(i).getRecipeCount(); j++)
            {
                ShapedRecipes sr = new ShapedRecipes(3,3,recipes.get(i).getRecipe(j),recipes.get(i).getTarget());
                CraftingManager.func_77594_a().func_77592_b().add(sr);
            }
        }
    }

    /**
     * Returns the entry at index from the shared list, or null for a negative index or one at or
     * past the size. With 31 entries, index 31 and index -1 both give null, and index 3 gives the
     * decrafting table entry.
     */
    public NVLObjectRecipes getRecipeObject(int index){
        NVLObjectRecipes r=null;

        if (index>=0&&index<recipes.size()){
            r=recipes.get(index);
        }
        return r;
    }

    /**
     * Counts output entries, not recipes; an entry such as the decrafting table's can hold four or
     * five recipes.
     */
    public int getRecipeObjectCount(){
        return recipes.size();
    }

    /**
     * Reads block and item fields from NVLBlockRegistry and NVLItemRegistry, so those must already
     * be populated before this runs. The mod checks are evaluated on every call, so the set of
     * entries depends on which mods are detected at that moment.
     */
    public void createRecipes(){
        addOneRecipe(NVLBlockRegistry.NVLNanoChest ,new NVLRecipe("LOLSSSLOL",'L',new ItemStack(Items.field_151100_aR,0,4),'O',Blocks.field_150343_Z,'S',Blocks.field_150486_ae));
        addOneRecipe(NVLBlockRegistry.NVLSuperNanoChest,new NVLRecipe("NNNNNNNNN",'N',NVLBlockRegistry.NVLNanoChest));
        addOneRecipe(NVLBlockRegistry.NVLSuperiorGlass,new NVLRecipe("GGGGGGGGG",'G',Blocks.field_150359_w));
        // Targets with several alternative recipes are built by hand on one NVLObjectRecipes, so
        // they appear as a single entry holding many recipes rather than several entries.
        NVLObjectRecipes or = new NVLObjectRecipes(NVLBlockRegistry.NVLDecraftingTable);
        or.addRecipe(new NVLRecipe("XPXXTXXPX",'P',Items.field_151039_o,'T',Blocks.field_150462_ai));
        or.addRecipe(new NVLRecipe("XPXXTXXPX",'P',Items.field_151050_s,'T',Blocks.field_150462_ai));
        or.addRecipe(new NVLRecipe("XPXXTXXPX",'P',Items.field_151046_w,'T',Blocks.field_150462_ai));
        or.addRecipe(new NVLRecipe("XPXXTXXPX",'P',Items.field_151005_D,'T',Blocks.field_150462_ai));
        // The bronze pickaxe variant exists only with IC2 present, giving the decrafting table
        // five recipes instead of four.
        if (NVLCommonFunctions.isIC2Present()) {
            or.addRecipe(new NVLRecipe("XPXXTXXPX", 'P', IC2Items.getItem("bronzePickaxe"), 'T', Blocks.field_150462_ai));
        }
        recipes.add(or);
        addOneRecipe(NVLBlockRegistry.NVLETTable,new NVLRecipe("LPLLTLLPL",'P',Items.field_151005_D,'T',Blocks.field_150462_ai,'L',Blocks.field_150368_y));
        // ItemComponent is not used inside this block, but it stays behind the WarpDrive check
        // along with the other WarpDrive-gated outputs.
        if (NVLCommonFunctions.isMODPresent("WarpDrive")) {
            or = new NVLObjectRecipes(NVLBlockRegistry.NVLLTFBuffer);
            // Six recipes differing only in the sapling stack's metadata, 0 through 5, so any of
            // those six variants is accepted.
            for (int i = 0; i < 6; i++) {
                or.addRecipe(new NVLRecipe("ISICCCIII", 'I', Items.field_151042_j, 'S',  new ItemStack(Blocks.field_150345_g,1,i), 'C', Blocks.field_150486_ae));
            }
            if (NVLCommonFunctions.isIC2Present()) {
                or.addRecipe(new NVLRecipe("ISICCCIII", 'I', Items.field_151042_j, 'S', IC2Items.getItem("rubberSapling"), 'C', Blocks.field_150486_ae));
            }
            recipes.add(or);
        }
        // The IC2 branch uses IC2 circuits, machines and cables as ingredients. The else branch
        // makes the same outputs from vanilla items, except the shipyard, which targets
        // NVLShipyard there instead of NVLShipyard_IC2.
        if (NVLCommonFunctions.isIC2Present()) {
            // Docking computer and LMCC need WarpDrive's computer interface component, so both are
            // skipped when WarpDrive is absent.
            if (NVLCommonFunctions.isMODPresent("WarpDrive")) {
                addOneRecipe(NVLBlockRegistry.NVLDockingComputer, new NVLRecipe("XGXCNCXIX", 'C', IC2Items.getItem("electronicCircuit"), 'I', ItemComponent.getItemStack(EnumComponentType.COMPUTER_INTERFACE), 'N', IC2Items.getItem("machine"), 'G', Blocks.field_150410_aZ));
                addOneRecipe(NVLBlockRegistry.NVLLMCC, new NVLRecipe("OCOGNIOCO", 'C', IC2Items.getItem("electronicCircuit"), 'I', ItemComponent.getItemStack(EnumComponentType.COMPUTER_INTERFACE), 'N', IC2Items.getItem("machine"), 'G', Blocks.field_150410_aZ, 'O', Items.field_151043_k));
            }
            addOneRecipe(NVLBlockRegistry.NVLNanoGlass, new NVLRecipe("GGGGCGGGG", 'G', Blocks.field_150359_w, 'C', IC2Items.getItem("electronicCircuit")));
            addOneRecipe(NVLBlockRegistry.NVLNanoHull, new NVLRecipe("HHHHCHHHH", 'H', Blocks.field_150347_e, 'C', IC2Items.getItem("electronicCircuit")));
            // The hull painter is used as an ingredient here before its own recipe is added below.
            // That order only affects the list index, since the ingredient is the item field
            // itself.
            addOneRecipe(NVLBlockRegistry.NVLNanoBCC, new NVLRecipe("IPIICIIII", 'I', Items.field_151042_j, 'P', NVLItemRegistry.NVLHullPainter, 'C', IC2Items.getItem("electronicCircuit")));
            addOneRecipe(NVLBlockRegistry.NVLShipyard_IC2, new NVLRecipe("IRICACIRI", 'I', IC2Items.getItem("coil"), 'R', Blocks.field_150451_bX, 'C', IC2Items.getItem("advancedCircuit"), 'A', IC2Items.getItem("advancedMachine")));
            addOneRecipe(NVLBlockRegistry.NVLBlockCompressor,new NVLRecipe("XEXACJXRX",'E',IC2Items.getItem("advancedCircuit"),'A',IC2Items.getItem("advancedMachine"),'C',IC2Items.getItem("compressor"),'J',IC2Items.getItem("ejectorUpgrade"),'R',Blocks.field_150451_bX));
            addOneRecipe(NVLItemRegistry.NVLHullPainter, new NVLRecipe("RGBMCMXSX", 'R', new ItemStack(Items.field_151100_aR,0,1), 'G', new ItemStack(Items.field_151100_aR,0,2), 'B', new ItemStack(Items.field_151100_aR,0,4), 'M', Items.field_151042_j, 'C',IC2Items.getItem("electronicCircuit"), 'S', Items.field_151055_y));
            addOneRecipe(NVLItemRegistry.NVLNanoBlockRemover, new NVLRecipe("XDXICIXSX", 'D', Items.field_151045_i, 'C', IC2Items.getItem("electronicCircuit"), 'S', Items.field_151055_y));
            // The seven electronic circuit recipes differ only in the cable used for 'C'. They go
            // directly to GameRegistry, so they are not stored in the shared list and
            // registerRecipes does not see them. getRecipeObject cannot return them either.
            GameRegistry.addRecipe(IC2Items.getItem("electronicCircuit"), new Object[] { "CCCRPRCCC", 'C', IC2Items.getItem("insulatedGoldCableItem"), 'R', Items.field_151137_ax, 'P', IC2Items.getItem("plateiron") });
            GameRegistry.addRecipe(IC2Items.getItem("electronicCircuit"), new Object[] { "CCCRPRCCC", 'C', IC2Items.getItem("insulatedIronCableItem"), 'R', Items.field_151137_ax, 'P', IC2Items.getItem("plateiron") });
            GameRegistry.addRecipe(IC2Items.getItem("electronicCircuit"), new Object[] { "CCCRPRCCC", 'C', IC2Items.getItem("insulatedTinCableItem"), 'R', Items.field_151137_ax, 'P', IC2Items.getItem("plateiron") });
            GameRegistry.addRecipe(IC2Items.getItem("electronicCircuit"), new Object[] { "CCCRPRCCC", 'C', IC2Items.getItem("ironCableItem"), 'R', Items.field_151137_ax, 'P', IC2Items.getItem("plateiron") });
            GameRegistry.addRecipe(IC2Items.getItem("electronicCircuit"), new Object[] { "CCCRPRCCC", 'C', IC2Items.getItem("copperCableItem"), 'R', Items.field_151137_ax, 'P', IC2Items.getItem("plateiron") });
            GameRegistry.addRecipe(IC2Items.getItem("electronicCircuit"), new Object[] { "CCCRPRCCC", 'C', IC2Items.getItem("goldCableItem"), 'R', Items.field_151137_ax, 'P', IC2Items.getItem("plateiron") });
            GameRegistry.addRecipe(IC2Items.getItem("electronicCircuit"), new Object[] { "CCCRPRCCC", 'C', IC2Items.getItem("tinCableItem"), 'R', Items.field_151137_ax, 'P', IC2Items.getItem("plateiron") });
        }else{
            // Without IC2 the docking computer and LMCC swap the circuit and machine block for
            // vanilla items. The docking computer also maps 'X' explicitly, which its IC2 pattern
            // does not.
            if (NVLCommonFunctions.isMODPresent("WarpDrive")) {
                addOneRecipe(NVLBlockRegistry.NVLDockingComputer, new NVLRecipe("XGXCNCXIX", 'C', Items.field_151137_ax, 'I', ItemComponent.getItemStack(EnumComponentType.COMPUTER_INTERFACE), 'N', Blocks.field_150379_bu, 'X', Items.field_151042_j, 'G', Blocks.field_150410_aZ));
                addOneRecipe(NVLBlockRegistry.NVLLMCC, new NVLRecipe("OCOGNIOCO", 'C', Items.field_151137_ax, 'I', ItemComponent.getItemStack(EnumComponentType.COMPUTER_INTERFACE), 'N', Blocks.field_150379_bu, 'G', Blocks.field_150410_aZ, 'O', Items.field_151043_k));
            }
            addOneRecipe(NVLBlockRegistry.NVLNanoGlass, new NVLRecipe("GGGGCGGGG", 'G', Blocks.field_150359_w, 'C', Items.field_151137_ax));
            addOneRecipe(NVLBlockRegistry.NVLNanoHull, new NVLRecipe("HHHHCHHHH", 'H', Blocks.field_150347_e, 'C', Items.field_151137_ax));
            addOneRecipe(NVLBlockRegistry.NVLNanoBCC, new NVLRecipe("IPIICIIII", 'I', Items.field_151042_j, 'P', NVLItemRegistry.NVLHullPainter, 'C', Items.field_151137_ax));
            addOneRecipe(NVLBlockRegistry.NVLShipyard, new NVLRecipe("IRICACIRI", 'I', Items.field_151042_j, 'R', Blocks.field_150451_bX, 'C', Blocks.field_150451_bX,'A', Items.field_151035_b));
            addOneRecipe(NVLBlockRegistry.NVLBlockCompressor,new NVLRecipe("XPXPIPXRX",'P',Blocks.field_150331_J,'I',Blocks.field_150339_S,'R',Blocks.field_150451_bX));
            addOneRecipe(NVLItemRegistry.NVLHullPainter, new NVLRecipe("RGBMCMXSX", 'R', new ItemStack(Items.field_151100_aR,0,1), 'G', new ItemStack(Items.field_151100_aR,0,2), 'B', new ItemStack(Items.field_151100_aR,0,4), 'M', Items.field_151042_j, 'C', Items.field_151137_ax, 'S', Items.field_151055_y));
            addOneRecipe(NVLItemRegistry.NVLNanoBlockRemover, new NVLRecipe("XDXICIXSX", 'D', Items.field_151045_i, 'C', Items.field_151137_ax, 'S', Items.field_151055_y));
        }
        // From here on the entries are added whatever mods are present.
        addOneRecipe(NVLBlockRegistry.NVLCobCompressor,new NVLRecipe("CCCPRPCCC",'C',Blocks.field_150347_e,'P',Blocks.field_150331_J,'R',Blocks.field_150451_bX));
        addOneRecipe(NVLBlockRegistry.NVLDirtCompressor,new NVLRecipe("DDDRPRDDD",'D',Blocks.field_150346_d,'P',Blocks.field_150331_J,'R',Blocks.field_150451_bX));
        addOneRecipe(NVLBlockRegistry.NVLWoodCompressor,new NVLRecipe("WWWPRPWWW",'P',Blocks.field_150331_J,'R',Blocks.field_150451_bX,'W',Blocks.field_150344_f));
        // Compressed dirt takes nine of either of two blocks, so it gets one entry with two
        // recipes.
        or = new NVLObjectRecipes(NVLBlockRegistry.NVLCDirt);
        or.addRecipe(new NVLRecipe("DDDDDDDDD",'D',Blocks.field_150346_d));
        or.addRecipe(new NVLRecipe("DDDDDDDDD",'D',Blocks.field_150349_c));
        recipes.add(or);
        // Each S block is made from nine of the matching C block registered just above. The C
        // block is therefore both a recipe target and an ingredient.
        addOneRecipe(NVLBlockRegistry.NVLSDirt,new NVLRecipe("DDDDDDDDD",'D',NVLBlockRegistry.NVLCDirt));
        addOneRecipe(NVLBlockRegistry.NVLCCobblestone,new NVLRecipe("CCCCCCCCC",'C',Blocks.field_150347_e));
        addOneRecipe(NVLBlockRegistry.NVLSCobblestone,new NVLRecipe("CCCCCCCCC",'C',NVLBlockRegistry.NVLCCobblestone));
        // Each compressed wood picks its plank type by the metadata on the ItemStack: 4, 5, 2, 3,
        // 0 and 1 in the order of these six lines.
        addOneRecipe(NVLBlockRegistry.NVLCAcacia,new NVLRecipe("WWWWWWWWW",'W',new ItemStack(Blocks.field_150344_f,1,4)));
        addOneRecipe(NVLBlockRegistry.NVLCBigOak,new NVLRecipe("WWWWWWWWW",'W',new ItemStack(Blocks.field_150344_f,1,5)));
        addOneRecipe(NVLBlockRegistry.NVLCBirch,new NVLRecipe("WWWWWWWWW",'W',new ItemStack(Blocks.field_150344_f,1,2)));
        addOneRecipe(NVLBlockRegistry.NVLCJungle,new NVLRecipe("WWWWWWWWW",'W',new ItemStack(Blocks.field_150344_f,1,3)));
        addOneRecipe(NVLBlockRegistry.NVLCOak,new NVLRecipe("WWWWWWWWW",'W',new ItemStack(Blocks.field_150344_f,1,0)));
        addOneRecipe(NVLBlockRegistry.NVLCSpruce,new NVLRecipe("WWWWWWWWW",'W',new ItemStack(Blocks.field_150344_f,1,1)));
        addOneRecipe(NVLBlockRegistry.NVLSAcacia,new NVLRecipe("WWWWWWWWW",'W',NVLBlockRegistry.NVLCAcacia));
        addOneRecipe(NVLBlockRegistry.NVLSBigOak,new NVLRecipe("WWWWWWWWW",'W',NVLBlockRegistry.NVLCBigOak));
        addOneRecipe(NVLBlockRegistry.NVLSBirch,new NVLRecipe("WWWWWWWWW",'W',NVLBlockRegistry.NVLCBirch));
        addOneRecipe(NVLBlockRegistry.NVLSJungle,new NVLRecipe("WWWWWWWWW",'W',NVLBlockRegistry.NVLCJungle));
        addOneRecipe(NVLBlockRegistry.NVLSOak,new NVLRecipe("WWWWWWWWW",'W',NVLBlockRegistry.NVLCOak));
        addOneRecipe(NVLBlockRegistry.NVLSSpruce,new NVLRecipe("WWWWWWWWW",'W',NVLBlockRegistry.NVLCSpruce));

        // Runs only after every entry has been appended, so everything added above, on this call
        // and any earlier one, is pushed to the crafting manager.
        registerRecipes();
    }



    /**
     * Wraps a single recipe for a block target in its own NVLObjectRecipes and appends it. Each
     * call adds a new entry even if the block already has one.
     */
    private void addOneRecipe(Block b,NVLRecipe r){
        NVLObjectRecipes or = new NVLObjectRecipes(b);
        or.addRecipe(r);
        recipes.add(or);
    }

    /**
     * Item counterpart of the block overload, used for the hull painter and nano block remover.
     */
    private void addOneRecipe(Item i,NVLRecipe r){
        NVLObjectRecipes or = new NVLObjectRecipes(i);
        or.addRecipe(r);
        recipes.add(or);
    }


}
