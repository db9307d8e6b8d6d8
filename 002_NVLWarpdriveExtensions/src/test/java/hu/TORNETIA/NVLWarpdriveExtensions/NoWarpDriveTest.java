/*
 * Starts a client with IC2 but without WarpDrive, then checks that no block or tile entity is
 * registered while all 25 items and the structures command still come up, with only the bundled
 * platform listed.
 */
package hu.TORNETIA.NVLWarpdriveExtensions;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import cpw.mods.fml.relauncher.Side;

import hu.TORNETIA.NVLWarpdriveExtensions.blocks.NVLBlockRegistry;
import hu.TORNETIA.NVLWarpdriveExtensions.components.NVLRegistryHandler;

import net.minecraft.tileentity.TileEntity;

import org.junit.jupiter.api.Test;

import standin.Start;

/** Without WarpDrive the mod brings only its items and the command. */
class NoWarpDriveTest {
	@Test
	void startAndStopWithoutWarpDrive() throws Exception {
		Start.start(Side.CLIENT, "NoWarpDriveTest", "IC2");
		assertNull(NVLBlockRegistry.NVLDockingComputer);
		assertTrue(NVLRegistryHandler.NVLBlockList.isEmpty());
		assertTrue(TileEntity.nameToClass.isEmpty());
		assertEquals(25, NVLRegistryHandler.NVLItemList.size());
		assertEquals("Available structures: platform", Start.command("structures list").get(1));
		Start.stop();
	}
}
