/*
 * Creates the mod's three items, keeps each in a public static field, and passes each through
 * register. register derives the item's registry name, registers the item and, on the client,
 * attaches a creative tab when one is given. Unlike the block list, NVLItemList belongs to the
 * instance.
 */
package hu.TORNETIA.NVLWarpdriveExtensions.Registries;

import cpw.mods.fml.common.FMLCommonHandler;
import cpw.mods.fml.common.registry.GameRegistry;

import hu.TORNETIA.NVLWarpdriveExtensions.Common.NVLCommonFunctions;
import hu.TORNETIA.NVLWarpdriveExtensions.Items.NVLItemHullPainter;
import hu.TORNETIA.NVLWarpdriveExtensions.Items.NVLItemLogo;
import hu.TORNETIA.NVLWarpdriveExtensions.Items.NVLItemNanoBlockRemover;

import java.util.ArrayList;

import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.item.Item;

public class NVLItemRegistry {
    private NVLCommonFunctions logger;
    public ArrayList<Item> NVLItemList = new ArrayList<>();//this list of items can be accessed by other mods

    public static NVLItemLogo NVLItemLogo;
    public static NVLItemNanoBlockRemover NVLNanoBlockRemover;
    public static NVLItemHullPainter NVLHullPainter;

    protected void logLine(String msg) {
        logger.logLine(this.getClass().getSimpleName(), msg);
    }

    public void Load(NVLCommonFunctions common, CreativeTabs tab) {
        logger = common;

        NVLNanoBlockRemover = new NVLItemNanoBlockRemover(common);
        // Every item here is registered with a null tab, so none receives the tab passed to Load.
        this.register(NVLNanoBlockRemover, null);
        NVLHullPainter = new NVLItemHullPainter(common);
        this.register(NVLHullPainter, null);
        NVLItemLogo = new NVLItemLogo(common);
        this.register(NVLItemLogo, null);

    }

    private void register(Item i, CreativeTabs tab) {
        // Drops the first five characters of the name from func_77658_a, so "item.foo" becomes
        // "foo"; a shorter name throws.
        String name = i.func_77658_a().substring(5);
        GameRegistry.registerItem(i, name);
        if (tab != null && FMLCommonHandler.instance().getEffectiveSide().isClient())
            i.func_77637_a(tab);
        NVLItemList.add(i);
    }
}
