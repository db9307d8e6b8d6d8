/*
 * Client-side pre-initialization: stores the shared logger and fetches the mod's creative tab into
 * the static NVLTab. It then registers blocks, items and tile entities with that tab instead of
 * null, and loads the mappings.ini rename table.
 */
package hu.TORNETIA.NVLWarpdriveExtensions.Proxies;

import cpw.mods.fml.common.Mod;
import cpw.mods.fml.common.event.FMLPreInitializationEvent;

import hu.TORNETIA.NVLWarpdriveExtensions.Common.NVLCommonFunctions;
import hu.TORNETIA.NVLWarpdriveExtensions.Common.NVLToolsTab;
import hu.TORNETIA.NVLWarpdriveExtensions.Configs.NVLMappingsConfigFile;

import net.minecraft.creativetab.CreativeTabs;

public class NVLClientProxy extends NVLCommonProxy {

    public static CreativeTabs NVLTab;

    @Override
    @Mod.EventHandler
    public void preInit(FMLPreInitializationEvent e, NVLCommonFunctions common) {

        logger = common;
        NVLTab = NVLToolsTab.getNVLTab();
        registerElements(NVLTab);
        mappings = new NVLMappingsConfigFile(logger, "mappings.ini");
    }


}
