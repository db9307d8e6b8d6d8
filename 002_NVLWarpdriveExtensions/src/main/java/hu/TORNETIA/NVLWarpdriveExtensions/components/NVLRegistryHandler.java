/*
 * Collects the mod's items, blocks and tile entity classes in three static lists through the add
 * methods. The register methods then walk those lists and hand each entry to GameRegistry in the
 * order it was added. A creative tab is attached only when a tab is given, the code runs on the
 * client side and the object's own flag asks for it. Blocks are registered once as blocks and, if
 * they opt in, again as item blocks under the same name.
 */
package hu.TORNETIA.NVLWarpdriveExtensions.components;

import cpw.mods.fml.common.FMLCommonHandler;
import cpw.mods.fml.common.registry.GameRegistry;

import hu.TORNETIA.NVLWarpdriveExtensions.components.interfaces.NVLInterfaceBlockBaseFunctions;
import hu.TORNETIA.NVLWarpdriveExtensions.templates.NVLBaseClass;
import hu.TORNETIA.NVLWarpdriveExtensions.templates.NVLItem;
import hu.TORNETIA.NVLWarpdriveExtensions.templates.NVLTileEntity;

import java.util.ArrayList;

import net.minecraft.block.Block;
import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.item.ItemBlock;

// all registry stuff goes here
public class NVLRegistryHandler extends NVLBaseClass {
    //block store

    public static ArrayList<NVLInterfaceBlockBaseFunctions> NVLBlockList = new ArrayList<NVLInterfaceBlockBaseFunctions>();

    public static void addItem(NVLItem item) {
        NVLItemList.add(item);
    }

    public static void registerItems(CreativeTabs tab) {
        for (NVLItem i : NVLItemList) {
            if ((tab != null) && (FMLCommonHandler.instance().getEffectiveSide().isClient()) && (i.getRegisterCreativeTab())) {
                i.func_77637_a(tab);
            }
            GameRegistry.registerItem(i, i.getMyName());
        }
    }

    //Item store
    public static ArrayList<NVLItem> NVLItemList = new ArrayList<NVLItem>();

    public static void addBlock(NVLInterfaceBlockBaseFunctions block) {
        NVLBlockList.add(block);
    }

    public static void registerBlocks(CreativeTabs tab) {
        for (NVLInterfaceBlockBaseFunctions b : NVLBlockList) {
            if ((tab != null) && (FMLCommonHandler.instance().getEffectiveSide().isClient()) && (b.getRegisterCreativeTab())) {
                b.setBlockCreativeTab(tab);
            }
            // The block is registered together with the class of the ItemBlock it returns, not
            // with that instance.
            GameRegistry.registerBlock((Block) b, b.getMyItemBlock().getClass(), b.getMyName());
        }
    }

    public static void registerItemBlocks(CreativeTabs tab) {
        for (NVLInterfaceBlockBaseFunctions b : NVLBlockList) {
            // Only blocks whose getRegisterItemBlock flag is set get their ItemBlock instance
            // registered as an item here.
            if (b.getRegisterItemBlock()) {
                ItemBlock ib = b.getMyItemBlock();
                if ((tab != null) && (FMLCommonHandler.instance().getEffectiveSide().isClient()) && (b.getRegisterCreativeTab())) {
                    ib.func_77637_a(tab);
                }
                GameRegistry.registerItem(ib, b.getMyName());
            }
        }
    }
    //tileentity store

    private static class tileEntityStore {

        public Class<? extends NVLTileEntity> te = null;
        public String teName = "";

        public tileEntityStore(Class<? extends NVLTileEntity> teClass) {
            te = teClass;
            // Without an explicit name the class's simple name is used, so a class named MyTile
            // registers as MyTile.
            teName = te.getSimpleName();
        }

        public tileEntityStore(Class<? extends NVLTileEntity> teClass, String name) {
            te = teClass;
            teName = name;
        }
    }
    public static ArrayList<tileEntityStore> NVLTileEntityList = new ArrayList<tileEntityStore>();

    public static void addTileEntity(Class<? extends NVLTileEntity> te) {
        NVLTileEntityList.add(new tileEntityStore(te));
    }

    public static void addTileEntity(Class<? extends NVLTileEntity> te, String name) {
        NVLTileEntityList.add(new tileEntityStore(te, name));
    }

    public static void registerTileEntities() {
        for (tileEntityStore te : NVLTileEntityList) {
            GameRegistry.registerTileEntity(te.te, te.teName);
        }
    }
}
