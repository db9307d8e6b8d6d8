/*
 * Queues the tile entity classes for the docking computer, LTF buffer and LMCC blocks with
 * NVLRegistryHandler.addTileEntity, but only when WarpDrive is loaded, which matches the blocks
 * NVLBlockRegistry creates.
 */
package hu.TORNETIA.NVLWarpdriveExtensions.blocks;

import cpw.mods.fml.common.Loader;

import hu.TORNETIA.NVLWarpdriveExtensions.blocks.dc.NVLEntityDockingComputer;
import hu.TORNETIA.NVLWarpdriveExtensions.blocks.lmcc.NVLEntityLMCC;
import hu.TORNETIA.NVLWarpdriveExtensions.blocks.ltfb.NVLEntityLTFBuffer;
import hu.TORNETIA.NVLWarpdriveExtensions.components.NVLRegistryHandler;

public class NVLEntityRegistry {
	
	public static void Load() {
		if (Loader.isModLoaded("WarpDrive")) {
			NVLRegistryHandler.addTileEntity(NVLEntityDockingComputer.class);
			NVLRegistryHandler.addTileEntity(NVLEntityLTFBuffer.class);
			NVLRegistryHandler.addTileEntity(NVLEntityLMCC.class);
		}
	}
	
}
