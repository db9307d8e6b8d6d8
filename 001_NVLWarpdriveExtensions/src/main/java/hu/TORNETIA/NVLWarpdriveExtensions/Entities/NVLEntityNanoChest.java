/*
 * Holds a 126-slot inventory, 14 wide and 9 high, that accepts any stack in any in-range slot. On
 * its first client-side update it sends the server a migration packet with its position and block
 * metadata.
 */
package hu.TORNETIA.NVLWarpdriveExtensions.Entities;

import cpw.mods.fml.common.FMLCommonHandler;

import hu.TORNETIA.NVLWarpdriveExtensions.Common.NVLTileEntityInventory;
import hu.TORNETIA.NVLWarpdriveExtensions.NVLWarpdriveExtensions;

import net.minecraft.item.ItemStack;

public class NVLEntityNanoChest extends NVLTileEntityInventory {
	
	public static final int NANOCHESTWIDTH = 14;
	public static final int NANOCHESTHEIGHT = 9;
	
	
	private int tickcounter=-1;
	
	public NVLEntityNanoChest() {
		Inv = new ItemStack[NANOCHESTHEIGHT*NANOCHESTWIDTH];
	}
	
	@Override
	public boolean func_94041_b(int slot, ItemStack stack) {
		// Only the slot index is checked; the stack itself is never examined.
		return slot<Inv.length;
	}
	
	@Override
	public void func_145845_h() {
		// tickcounter starts at -1 and becomes 0 after sending, so the request goes out once per
		// object.
		if (FMLCommonHandler.instance().getEffectiveSide().isClient() && tickcounter == -1) {
			int m = field_145850_b.func_72805_g(field_145851_c, field_145848_d, field_145849_e);
			NVLWarpdriveExtensions.channel.sendToServer(NVLWarpdriveExtensions.NVLPacketHandler.createMigrationPacket(field_145851_c, field_145848_d, field_145849_e, m));
			logLine("Replace request sent...");
			tickcounter++;
		}
	}
}
