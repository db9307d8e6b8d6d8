/*
 * Runs the mod's lifecycle steps on both sides. preInit registers blocks, items and tile entities
 * and loads the mappings.ini rename table; postInit fills config lists, loads recipe files, then
 * registers the recipes; the missing-mappings handler uses the rename table to remap renamed
 * blocks and items in saved worlds. preInit must run first, since it sets the logger and the
 * static mappings table the other methods use.
 */
package hu.TORNETIA.NVLWarpdriveExtensions.Proxies;

import cpw.mods.fml.common.Loader;
import cpw.mods.fml.common.Mod;
import cpw.mods.fml.common.event.FMLInitializationEvent;
import cpw.mods.fml.common.event.FMLMissingMappingsEvent;
import cpw.mods.fml.common.event.FMLPostInitializationEvent;
import cpw.mods.fml.common.event.FMLPreInitializationEvent;
import cpw.mods.fml.common.registry.GameRegistry;

import hu.TORNETIA.NVLWarpdriveExtensions.Common.NVLCommonFunctions;
import hu.TORNETIA.NVLWarpdriveExtensions.Configs.NVLConfig;
import hu.TORNETIA.NVLWarpdriveExtensions.Configs.NVLMappingsConfigFile;
import hu.TORNETIA.NVLWarpdriveExtensions.NVLWarpdriveExtensions;

import net.minecraft.block.Block;
import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.item.Item;

public class NVLCommonProxy {

    protected NVLCommonFunctions logger;


    protected static NVLMappingsConfigFile mappings;

    //Client and Server side
    protected void logLine(String msg) {
        // Tags each line with the runtime class name, so messages read NVLClientProxy when the
        // client subclass is in use.
        logger.logLine(this.getClass().getSimpleName(), msg);
    }

    @Mod.EventHandler
    public void preInit(FMLPreInitializationEvent e, NVLCommonFunctions common) {
        logger = common;

        // A null tab means no block or item gets a creative tab on this path; the client proxy
        // passes its own tab instead.
        registerElements(null);
        mappings = new NVLMappingsConfigFile(logger, "mappings.ini");
    }

    @Mod.EventHandler
    public void init(FMLInitializationEvent e) {

    }

    @Mod.EventHandler
    public void postInit(FMLPostInitializationEvent e) {
        // Config lists are filled before any recipe file is read, and every loadRecipes call comes
        // before the single registerRecipes call, so a new recipe file must be loaded before that
        // final call.
        NVLConfig.fillLists();
        NVLWarpdriveExtensions.RManager.loadRecipes("shaped.ini");
        // Exactly one of the IC2 and non-IC2 shaped files is loaded, chosen by whether IC2 is
        // present.
        if (Loader.isModLoaded("IC2"))
            NVLWarpdriveExtensions.RManager.loadRecipes("shaped_IC2.ini");
        else
            NVLWarpdriveExtensions.RManager.loadRecipes("shaped_NOIC2.ini");
        if (Loader.isModLoaded("WarpDrive"))
            NVLWarpdriveExtensions.RManager.loadRecipes("shaped_WD.ini");
        NVLWarpdriveExtensions.RManager.loadRecipes("shapeless.ini");
        NVLWarpdriveExtensions.RManager.registerRecipes();
    }

    //gets called when the server detects that a mod item has been changed and can be mapped to a new mod item
    @Mod.EventHandler
    public void onFMLMissingMappings(FMLMissingMappingsEvent event) {
        for (FMLMissingMappingsEvent.MissingMapping mapping : event.get()) {
            logLine("onFMLMissingMappings: " + mapping.name + ":" + mapping.type);
            String newName = mappings.getMapped(mapping.name);
            // An empty result means no rename is configured for this name; only blocks and items
            // are remapped, other types are just logged.
            if (!newName.isEmpty()) {
                logLine("Mapping found for " + mapping.name + ":" + newName);
                // The mapped value must have the form modid:name; a value without a colon has no
                // parts[1] and throws.
                String[] parts = newName.split(":");
                if (mapping.type == GameRegistry.Type.BLOCK) {
                    Block b = GameRegistry.findBlock(parts[0], parts[1]);
                    if (b != null) {
                        mapping.remap(b);
                        logLine(" remapped block to " + b);
                    } else {
                        logLine(" failed to remap. Missing: " + newName);
                    }
                }
                if (mapping.type == GameRegistry.Type.ITEM) {
                    Item i = GameRegistry.findItem(parts[0], parts[1]);
                    if (i != null) {
                        mapping.remap(i);
                        logLine(" remapped item to " + i);
                    } else {
                        logLine(" failed to remap. Missing: " + newName);
                    }
                }
            } else {
                logLine(" could not find mapping!");
            }
        }
    }

    protected void registerElements(CreativeTabs tab) {
        NVLWarpdriveExtensions.BReg.Load(logger, tab);
        NVLWarpdriveExtensions.IReg.Load(logger, tab);
        NVLWarpdriveExtensions.EReg.Load();
    }


}
