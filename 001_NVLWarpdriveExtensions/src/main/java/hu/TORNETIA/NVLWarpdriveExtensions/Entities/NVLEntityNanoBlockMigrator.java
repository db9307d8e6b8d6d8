/*
 * On its first client-side update, sends the server a migration packet carrying this block's
 * position and metadata, then sends nothing more; canUpdate returning true keeps the update method
 * being called.
 */
package hu.TORNETIA.NVLWarpdriveExtensions.Entities;

import cpw.mods.fml.common.FMLCommonHandler;

import hu.TORNETIA.NVLWarpdriveExtensions.Common.NVLTileEntity;
import hu.TORNETIA.NVLWarpdriveExtensions.NVLWarpdriveExtensions;

public class NVLEntityNanoBlockMigrator extends NVLTileEntity {
	
	/**
	 * Stays -1 until the request is sent, and the increment to 0 stops any resend for the life of
	 * this object.
	 */
	private int tickcounter = -1;
	
	@Override
	public boolean canUpdate() {
		return true;
	}
	
	@Override
	public void func_145845_h() {
		if (FMLCommonHandler.instance().getEffectiveSide().isClient() && tickcounter == -1) {
			int m = field_145850_b.func_72805_g(field_145851_c, field_145848_d, field_145849_e);
			NVLWarpdriveExtensions.channel.sendToServer(NVLWarpdriveExtensions.NVLPacketHandler.createMigrationPacket(field_145851_c, field_145848_d, field_145849_e, m));
			logLine("Replace request sent...");
			tickcounter++;
		}
	}
}
