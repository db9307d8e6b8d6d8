/*
 * Mod entry point, loaded after IC2API and WarpDrive when they are present. The shared
 * NVLCommonFunctions, the registries and the recipe manager are created when the class loads.
 * preInit passes NVLCommon to the side-specific proxy, registers the GUI handler and opens the
 * event-driven channel that NVLPacketHandler listens on. Later lifecycle stages are forwarded to
 * the proxy, and server start registers two commands. When WarpDrive is present, the docking list
 * is loaded once the server has started and saved when it stops.
 */
package hu.TORNETIA.NVLWarpdriveExtensions;

import cpw.mods.fml.common.Mod;
import cpw.mods.fml.common.SidedProxy;
import cpw.mods.fml.common.event.FMLInitializationEvent;
import cpw.mods.fml.common.event.FMLMissingMappingsEvent;
import cpw.mods.fml.common.event.FMLPostInitializationEvent;
import cpw.mods.fml.common.event.FMLPreInitializationEvent;
import cpw.mods.fml.common.event.FMLServerStartedEvent;
import cpw.mods.fml.common.event.FMLServerStartingEvent;
import cpw.mods.fml.common.event.FMLServerStoppingEvent;
import cpw.mods.fml.common.network.FMLEventChannel;
import cpw.mods.fml.common.network.NetworkRegistry;

import hu.TORNETIA.NVLWarpdriveExtensions.Blocks.NVLBlockDockingComputer;
import hu.TORNETIA.NVLWarpdriveExtensions.Commands.NVLCommandStructures;
import hu.TORNETIA.NVLWarpdriveExtensions.Commands.NVLCommandWDEHelp;
import hu.TORNETIA.NVLWarpdriveExtensions.Common.NVLCommonFunctions;
import hu.TORNETIA.NVLWarpdriveExtensions.DataClasses.Recipes.NVLRecipeManager;
import hu.TORNETIA.NVLWarpdriveExtensions.GUIs.NVLGuiHandler;
import hu.TORNETIA.NVLWarpdriveExtensions.Proxies.NVLCommonProxy;
import hu.TORNETIA.NVLWarpdriveExtensions.Registries.NVLBlockRegistry;
import hu.TORNETIA.NVLWarpdriveExtensions.Registries.NVLEntityRegistry;
import hu.TORNETIA.NVLWarpdriveExtensions.Registries.NVLItemRegistry;

@Mod(modid = NVLWarpdriveExtensions.MODID, version = NVLWarpdriveExtensions.VERSION, dependencies = "after:IC2API;after:WarpDrive")
public class NVLWarpdriveExtensions
{
    public static final String MODID = "NVLWarpdriveExtensions";
    public static final String VERSION = "1.7.10.1558.1.19";

    /**
     * FML fills this with an instance of the client or server class named here, depending on the
     * side the game runs on.
     */
    @SidedProxy(clientSide = "hu.TORNETIA.NVLWarpdriveExtensions.Proxies.NVLClientProxy", serverSide = "hu.TORNETIA.NVLWarpdriveExtensions.Proxies.NVLServerProxy")
    public static NVLCommonProxy proxy;

    @Mod.Instance(MODID)
	public static NVLWarpdriveExtensions instance;

	/**
	 * Must match the channel literal that NVLPacketHandler puts on its packets.
	 */
	private static final String NETWORKCHANNELNAME = "NVLWDExt171015581";

	public static FMLEventChannel channel;
	public static NVLGuiHandler NVLGuiHandler;
	/**
	 * Declared before RManager, whose initializer reads it; static fields initialize in
	 * declaration order, so moving this below RManager would pass null.
	 */
	public static NVLCommonFunctions NVLCommon = new NVLCommonFunctions(MODID);
	public static NVLBlockRegistry BReg = new NVLBlockRegistry();
	public static NVLItemRegistry IReg = new NVLItemRegistry();
	public static NVLEntityRegistry EReg = new NVLEntityRegistry();
	public static NVLRecipeManager RManager = new NVLRecipeManager(NVLWarpdriveExtensions.NVLCommon);
	public static NVLPacketHandler NVLPacketHandler;

    @Mod.EventHandler
    public void preInit(FMLPreInitializationEvent event)
    {
		proxy.preInit(event, NVLCommon);
		NVLGuiHandler = new NVLGuiHandler(NVLCommon);
		NetworkRegistry.INSTANCE.registerGuiHandler(this, NVLGuiHandler);

		// channel and NVLPacketHandler stay null until this runs, so any code that sends or builds
		// packets through them must come after preInit.
		channel = NetworkRegistry.INSTANCE.newEventDrivenChannel(NETWORKCHANNELNAME);
		NVLPacketHandler = new NVLPacketHandler(NVLCommon);
		channel.register(NVLPacketHandler);
    }

	@Mod.EventHandler
	public void Init(FMLInitializationEvent event)
	{
		proxy.init(event);
	}

	@Mod.EventHandler
	public void postInit(FMLPostInitializationEvent event)
	{
		proxy.postInit(event);
	}

	@Mod.EventHandler
	public void onFMLServerStarting(FMLServerStartingEvent event)
	{
		event.registerServerCommand(new NVLCommandStructures(NVLCommon));
		event.registerServerCommand(new NVLCommandWDEHelp(NVLCommon));
	}

	@Mod.EventHandler
	public void onFMLServerStarted(FMLServerStartedEvent event)
	{
		// Without WarpDrive the dock store is never loaded or saved.
		if(NVLCommonFunctions.isMODPresent("WarpDrive"))
		{
			NVLBlockDockingComputer.NVLDocks.loadDocks();
		}
	}

	@Mod.EventHandler
	public void onFMLServerStopping(FMLServerStoppingEvent event)
	{
		if(NVLCommonFunctions.isMODPresent("WarpDrive"))
		{
			NVLBlockDockingComputer.NVLDocks.saveDocks();
		}
	}

	@Mod.EventHandler
	public void onFMLMissingMappings(FMLMissingMappingsEvent event)
	{
		// Logs how many missing registry mappings FML reports, then leaves their handling to the
		// proxy.
		NVLCommon.logLine("Root", "onFMLMissingMappings: " + event.get().size());
		proxy.onFMLMissingMappings(event);
	}
}
