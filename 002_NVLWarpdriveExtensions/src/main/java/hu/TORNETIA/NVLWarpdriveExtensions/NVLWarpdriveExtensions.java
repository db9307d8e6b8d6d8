/*
 * Forge mod entry point that FML drives through its lifecycle events. In pre-initialization the
 * side-specific proxy runs first, then the GUI handler is registered and one event-driven network
 * channel is opened with a packet handler bound to it. Initialization and missing-mapping events
 * are passed on to the proxy. Server start registers the structures command. The shared dock
 * registry is loaded once the server has started and saved while it stops.
 */
package hu.TORNETIA.NVLWarpdriveExtensions;

import cpw.mods.fml.common.Mod;
import cpw.mods.fml.common.SidedProxy;
import cpw.mods.fml.common.event.FMLInitializationEvent;
import cpw.mods.fml.common.event.FMLMissingMappingsEvent;
import cpw.mods.fml.common.event.FMLPreInitializationEvent;
import cpw.mods.fml.common.event.FMLServerStartedEvent;
import cpw.mods.fml.common.event.FMLServerStartingEvent;
import cpw.mods.fml.common.event.FMLServerStoppingEvent;
import cpw.mods.fml.common.network.FMLEventChannel;
import cpw.mods.fml.common.network.NetworkRegistry;

import hu.TORNETIA.NVLWarpdriveExtensions.blocks.dc.NVLBlockDockingComputer;
import hu.TORNETIA.NVLWarpdriveExtensions.client_only.NVLGuiHandler;
import hu.TORNETIA.NVLWarpdriveExtensions.components.modules.NVLModuleLogger;
import hu.TORNETIA.NVLWarpdriveExtensions.general.NVLCommonProxy;
import hu.TORNETIA.NVLWarpdriveExtensions.general.NVLPacketHandler;
import hu.TORNETIA.NVLWarpdriveExtensions.general.commands.NVLCommandStructures;

@Mod(modid = NVLWarpdriveExtensions.MODID, version = NVLWarpdriveExtensions.VERSION, dependencies = "after:IC2API;after:WarpDrive")
public class NVLWarpdriveExtensions {

	public static final String MODID = "NVLWarpdriveExtensions";
	public static final String VERSION = "1.7.10.1558.28";

	@SidedProxy(clientSide = "hu.TORNETIA.NVLWarpdriveExtensions.general.NVLClientProxy", serverSide = "hu.TORNETIA.NVLWarpdriveExtensions.general.NVLServerProxy")
	public static NVLCommonProxy proxy;

	@Mod.Instance(MODID)
	public static NVLWarpdriveExtensions instance;

	/**
	 * MODID alone is 22 characters, so taking the first 19 characters of MODID + VERSION keeps
	 * only a prefix of MODID and leaves VERSION out; the name stays under the 20-character limit
	 * on custom payload channel names.
	 */
	private static final String NETWORKCHANNELNAME = (MODID + VERSION).substring(0, 19);
	public static FMLEventChannel channel;
	public static NVLGuiHandler NVLGuiHandler;

	/**
	 * This is a static initializer, so the logger already exists before any lifecycle event and
	 * other classes can log during pre-initialization.
	 */
	public static NVLModuleLogger nvlLogger = new NVLModuleLogger(MODID,"NVL's Warpdrive Extension");
	public static NVLPacketHandler NVLPacketHandler;

	@Mod.EventHandler
	public void preInit(FMLPreInitializationEvent pEvent) {
		// The proxy's preInit runs before the GUI handler and channel are set up.
		proxy.preInit(pEvent);

		NVLGuiHandler = new NVLGuiHandler();
		NetworkRegistry.INSTANCE.registerGuiHandler(this, NVLGuiHandler);

		// init events
		// FML stuff
		channel = NetworkRegistry.INSTANCE.newEventDrivenChannel(NVLWarpdriveExtensions.NETWORKCHANNELNAME);
		// The channel must exist before the handler is built, because the handler is given both
		// the name and the channel and is then registered on that same channel.
		NVLPacketHandler = new NVLPacketHandler(NETWORKCHANNELNAME, channel);
		channel.register(NVLPacketHandler);
	}

	@Mod.EventHandler
	public void Init(FMLInitializationEvent fIEvent) {
		proxy.init(fIEvent);
	}

	@Mod.EventHandler
	public void onFMLServerStarting(FMLServerStartingEvent fssevent) {
		fssevent.registerServerCommand(new NVLCommandStructures());
	}

	@Mod.EventHandler
	public void onFMLServerStarted(FMLServerStartedEvent fssevent) {
		// This pairs with saveDocks on server stop, so dock data is held in memory only while a
		// server is running.
		NVLBlockDockingComputer.NVLDocks.loadDocks();
	}

	@Mod.EventHandler
	public void onFMLServerStopping(FMLServerStoppingEvent fssevent) {
		NVLBlockDockingComputer.NVLDocks.saveDocks();
	}
	
	@Mod.EventHandler
	public void onFMLMissingMappings(FMLMissingMappingsEvent event) {
		proxy.onFMLMissingMappings(event);
	}

}
