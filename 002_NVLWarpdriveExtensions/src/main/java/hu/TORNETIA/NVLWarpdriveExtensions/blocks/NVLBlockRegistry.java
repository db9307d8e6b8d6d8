/*
 * Creates the three WarpDrive-dependent blocks only when the WarpDrive mod is loaded and queues
 * each one on NVLRegistryHandler.NVLBlockList so that handler can register it. Without WarpDrive
 * the static fields stay null and nothing is queued.
 */
package hu.TORNETIA.NVLWarpdriveExtensions.blocks;

import cpw.mods.fml.common.Loader;

import hu.TORNETIA.NVLWarpdriveExtensions.blocks.dc.NVLBlockDockingComputer;
import hu.TORNETIA.NVLWarpdriveExtensions.blocks.lmcc.NVLBlockLMCC;
import hu.TORNETIA.NVLWarpdriveExtensions.blocks.ltfb.NVLBlockLTFBuffer;
import hu.TORNETIA.NVLWarpdriveExtensions.components.NVLRegistryHandler;

public class NVLBlockRegistry {

	public static NVLBlockDockingComputer NVLDockingComputer;
	public static NVLBlockLTFBuffer NVLLTFBuffer;
	public static NVLBlockLMCC NVLLMCC;


	/**
	 * Each call builds new block instances and appends them again, so this should run once per
	 * game start.
	 */
	public static void Load() {
		if (Loader.isModLoaded("WarpDrive")) {
			NVLDockingComputer = new NVLBlockDockingComputer();
			NVLRegistryHandler.NVLBlockList.add(NVLDockingComputer);
			
			NVLLTFBuffer = new NVLBlockLTFBuffer();
			NVLRegistryHandler.NVLBlockList.add(NVLLTFBuffer);
			
			NVLLMCC = new NVLBlockLMCC();
			NVLRegistryHandler.NVLBlockList.add(NVLLMCC);
		}
	}
	
}
