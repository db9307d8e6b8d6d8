/*
 * Runs the mod's loading steps for both sides. preInit loads and registers tile entities first,
 * then blocks, then items, and passes the shared creative tab to blocks and items. init reads the
 * recipe file and then registers the recipes it holds. A missing-mappings event is handed to a
 * handler built from the mappings file name.
 */
package hu.TORNETIA.NVLWarpdriveExtensions.general;

import cpw.mods.fml.common.event.FMLInitializationEvent;
import cpw.mods.fml.common.event.FMLMissingMappingsEvent;
import cpw.mods.fml.common.event.FMLPreInitializationEvent;

import hu.TORNETIA.NVLWarpdriveExtensions.blocks.NVLBlockRegistry;
import hu.TORNETIA.NVLWarpdriveExtensions.blocks.NVLEntityRegistry;
import hu.TORNETIA.NVLWarpdriveExtensions.components.NVLMissingMappingsHandler;
import hu.TORNETIA.NVLWarpdriveExtensions.components.NVLRegistryHandler;
import hu.TORNETIA.NVLWarpdriveExtensions.components.interfaces.NVLInterfaceLogger;
import hu.TORNETIA.NVLWarpdriveExtensions.components.recipes.NVLRecipeManager;
import hu.TORNETIA.NVLWarpdriveExtensions.items.NVLItemRegistry;

import net.minecraft.creativetab.CreativeTabs;

public class NVLCommonProxy implements NVLInterfaceLogger{
    
    protected NVLRecipeManager RManager;
    /**
     * Static and null by default; only a subclass constructor such as the client proxy's sets it,
     * so on the server the registries receive null.
     */
    protected static CreativeTabs NVLTab = null;
    
    public NVLCommonProxy() {
        RManager = new NVLRecipeManager();
    }

    public void preInit(FMLPreInitializationEvent e)
    {
        NVLEntityRegistry.Load();
        NVLRegistryHandler.registerTileEntities();
        
        NVLBlockRegistry.Load();
        NVLRegistryHandler.registerBlocks(NVLTab);
        
        NVLItemRegistry.Load();
        NVLRegistryHandler.registerItems(NVLTab);
    }
    public void init(FMLInitializationEvent e)
    {
        // Recipes must be loaded from the file before registerRecipes runs, or there is nothing to
        // register.
        RManager.loadRecipes("recipes.ini"); // load the recipe file
        RManager.registerRecipes();
    }
    public void onFMLMissingMappings(FMLMissingMappingsEvent event)
    {
        // A new handler is built for every missing-mappings event rather than kept in a field.
        NVLMissingMappingsHandler mappings = new NVLMissingMappingsHandler("mappings.ini");
        mappings.handleMissingMappings(event);
    }

    
}
