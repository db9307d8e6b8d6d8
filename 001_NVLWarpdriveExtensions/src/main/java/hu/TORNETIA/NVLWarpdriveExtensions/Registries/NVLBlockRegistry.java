/*
 * Creates every block of the mod, registers it with the game, and keeps it in a public static
 * field and in NVLBlockList for other code to reach. Load picks blocks by environment: it creates
 * one of two shipyard variants depending on IC2, and three extra blocks only when WarpDrive is
 * loaded. Each block goes through register, which derives the block's registry name and registers
 * it with NVLItemBlock as its item form. On the client, register also attaches the creative tab
 * when one is given. The static fields stay null until Load has run.
 */
package hu.TORNETIA.NVLWarpdriveExtensions.Registries;

import cpw.mods.fml.common.FMLCommonHandler;
import cpw.mods.fml.common.registry.GameRegistry;

import hu.TORNETIA.NVLWarpdriveExtensions.Blocks.NVLBlockCompressedBlock;
import hu.TORNETIA.NVLWarpdriveExtensions.Blocks.NVLBlockCompressor;
import hu.TORNETIA.NVLWarpdriveExtensions.Blocks.NVLBlockDecraftingTable;
import hu.TORNETIA.NVLWarpdriveExtensions.Blocks.NVLBlockDockingComputer;
import hu.TORNETIA.NVLWarpdriveExtensions.Blocks.NVLBlockEncTransferTable;
import hu.TORNETIA.NVLWarpdriveExtensions.Blocks.NVLBlockLMCC;
import hu.TORNETIA.NVLWarpdriveExtensions.Blocks.NVLBlockLTFBuffer;
import hu.TORNETIA.NVLWarpdriveExtensions.Blocks.NVLBlockNanoBCC;
import hu.TORNETIA.NVLWarpdriveExtensions.Blocks.NVLBlockNanoChest;
import hu.TORNETIA.NVLWarpdriveExtensions.Blocks.NVLBlockNanoGlass;
import hu.TORNETIA.NVLWarpdriveExtensions.Blocks.NVLBlockShipyard;
import hu.TORNETIA.NVLWarpdriveExtensions.Blocks.NVLBlockShipyard_IC2;
import hu.TORNETIA.NVLWarpdriveExtensions.Blocks.NVLBlockSuperiorGlass;
import hu.TORNETIA.NVLWarpdriveExtensions.Blocks.NVLBlockWDEHelp;
import hu.TORNETIA.NVLWarpdriveExtensions.Common.NVLCommonFunctions;
import hu.TORNETIA.NVLWarpdriveExtensions.Common.NVLItemBlock;

import java.util.ArrayList;

import net.minecraft.block.Block;
import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.init.Blocks;
import net.minecraft.item.ItemStack;

public class NVLBlockRegistry {
    private NVLCommonFunctions logger;
    /**
     * woods, logs and planksMeta are parallel arrays of six entries, and index i of each, and of
     * NVLCWoods and NVLSWoods, describes the same wood; for example, index 0 pairs "Acacia" with
     * the first log stack and plank metadata 4.
     */
    public static final String[] woods = {"Acacia", "DarkOak", "Birch", "Jungle", "Oak", "Spruce"};
    public static final ItemStack[] logs = {new ItemStack(Blocks.field_150363_s, 1, 0), new ItemStack(Blocks.field_150363_s, 1, 1), new ItemStack(Blocks.field_150364_r, 1, 2), new ItemStack(Blocks.field_150364_r, 1, 3), new ItemStack(Blocks.field_150364_r, 1, 0), new ItemStack(Blocks.field_150364_r, 1, 1)};
    public static final int[] planksMeta = {4, 5, 2, 3, 0, 1};
    /**
     * Filled by register in the order Load registers blocks, so its contents vary with which mods
     * are present.
     */
    public static ArrayList<Block> NVLBlockList = new ArrayList<Block>();//this list of blocks can be accessed by other mods
    public static NVLBlockSuperiorGlass NVLSuperiorGlass;
    public static NVLBlockNanoGlass NVLNanoHull;
    public static NVLBlockNanoGlass NVLNanoGlass;
    public static NVLBlockNanoBCC NVLNanoBCC;
    public static NVLBlockShipyard NVLShipyard;
    public static NVLBlockShipyard_IC2 NVLShipyard_IC2;
    public static NVLBlockCompressedBlock NVLCCobblestone;
    public static NVLBlockCompressedBlock NVLSCobblestone;
    public static NVLBlockCompressedBlock NVLCDirt;
    public static NVLBlockCompressedBlock NVLSDirt;
    /**
     * Sized from woods so that each wood type has one slot.
     */
    public static NVLBlockCompressedBlock[] NVLCWoods = new NVLBlockCompressedBlock[woods.length];
    public static NVLBlockCompressedBlock[] NVLSWoods = new NVLBlockCompressedBlock[woods.length];
    public static NVLBlockCompressor NVLCobCompressor;
    public static NVLBlockCompressor NVLDirtCompressor;
    public static NVLBlockCompressor NVLWoodCompressor;
    public static NVLBlockNanoChest NVLNanoChest;
    public static NVLBlockNanoChest NVLSuperNanoChest;
    public static NVLBlockCompressor NVLBlockCompressor;
    public static NVLBlockDecraftingTable NVLDecraftingTable;
    public static NVLBlockEncTransferTable NVLETTable;
    public static NVLBlockDockingComputer NVLDockingComputer;
    public static NVLBlockLTFBuffer NVLLTFBuffer;
    public static NVLBlockLMCC NVLLMCC;
    public static NVLBlockWDEHelp NVLWDEHelp;

    protected void logLine(String msg) {
        this.logger.logLine(this.getClass().getSimpleName(), msg);
    }

    public void Load(NVLCommonFunctions common, CreativeTabs tab) {
        this.logger = common;

        // The second constructor argument selects the variant, so NVLNanoHull and NVLNanoGlass
        // share a class but are built as 0 and 1.
        NVLNanoHull = new NVLBlockNanoGlass(common, 0);
        this.register(NVLNanoHull, null);

        NVLNanoGlass = new NVLBlockNanoGlass(common, 1);
        this.register(NVLNanoGlass, null);

        NVLNanoBCC = new NVLBlockNanoBCC(common);
        this.register(NVLNanoBCC, null);
        // Only one shipyard is created, so the other static field stays null; NVLEntityRegistry
        // makes the same choice for the tile entity.
        if (NVLCommonFunctions.isIC2Present()) {
            NVLShipyard_IC2 = new NVLBlockShipyard_IC2(common);
            this.register(NVLShipyard_IC2, null);
        } else {
            NVLShipyard = new NVLBlockShipyard(common);
            this.register(NVLShipyard, null);
        }

        // Compressor variants 0 to 3 are separate blocks of one class, each held in its own field.
        NVLCobCompressor = new NVLBlockCompressor(common, 0);
        this.register(NVLCobCompressor, null);

        NVLDirtCompressor = new NVLBlockCompressor(common, 1);
        this.register(NVLDirtCompressor, null);

        NVLWoodCompressor = new NVLBlockCompressor(common, 2);
        this.register(NVLWoodCompressor, null);

        NVLBlockCompressor = new NVLBlockCompressor(common, 3);
        this.register(NVLBlockCompressor, null);

        NVLDecraftingTable = new NVLBlockDecraftingTable(common);
        this.register(NVLDecraftingTable, null);

        NVLETTable = new NVLBlockEncTransferTable(common);
        this.register(NVLETTable, null);

        NVLNanoChest = new NVLBlockNanoChest(common, 0);
        this.register(NVLNanoChest, null);

        NVLSuperNanoChest = new NVLBlockNanoChest(common, 1);
        this.register(NVLSuperNanoChest, null);


        // These three blocks and NVLWDEHelp are the only ones registered with the tab; every
        // earlier block passes null.
        if (NVLCommonFunctions.isMODPresent("WarpDrive")) {
            NVLDockingComputer = new NVLBlockDockingComputer(common);
            this.register(NVLDockingComputer, tab);

            NVLLTFBuffer = new NVLBlockLTFBuffer(common);
            this.register(NVLLTFBuffer, tab);

            NVLLMCC = new NVLBlockLMCC(common);
            this.register(NVLLMCC, tab);
        }

        NVLWDEHelp = new NVLBlockWDEHelp(common);
        this.register(NVLWDEHelp, tab);
    }


    private void register(Block b, CreativeTabs tab) {
        // The registry name is the name from func_149739_a minus its first five characters, so
        // "tile.foo" gives "foo"; a name shorter than five characters throws.
        String name = b.func_149739_a().substring(5);
        GameRegistry.registerBlock(b, NVLItemBlock.class, name);
        // The tab is set only on the client side, and only when it is non-null.
        if (tab != null && FMLCommonHandler.instance().getEffectiveSide().isClient())
            b.func_149647_a(tab);
        NVLBlockList.add(b);
    }
}
