/*
 * Maps a GUI id and block position to the screen object on the client and the matching container
 * on the server, after looking up the tile entity at x, y, z. Id 1 pairs with the LTF buffer tile
 * entity and id 2 with the LMCC one, and both sides build their object from the player's
 * field_71071_by and the cast tile entity. Id 0 has a client screen only, so the server returns
 * null for it. An id whose tile entity is missing or of the wrong type also yields null.
 */
package hu.TORNETIA.NVLWarpdriveExtensions.client_only;

import cpw.mods.fml.common.network.IGuiHandler;

import hu.TORNETIA.NVLWarpdriveExtensions.blocks.dc.NVLGuiDock;
import hu.TORNETIA.NVLWarpdriveExtensions.blocks.lmcc.NVLContainerLMCC;
import hu.TORNETIA.NVLWarpdriveExtensions.blocks.lmcc.NVLEntityLMCC;
import hu.TORNETIA.NVLWarpdriveExtensions.blocks.lmcc.NVLGuiLMCC;
import hu.TORNETIA.NVLWarpdriveExtensions.blocks.ltfb.NVLContainerLTFBuffer;
import hu.TORNETIA.NVLWarpdriveExtensions.blocks.ltfb.NVLEntityLTFBuffer;
import hu.TORNETIA.NVLWarpdriveExtensions.blocks.ltfb.NVLGuiLTFBuffer;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.world.World;

public class NVLGuiHandler implements IGuiHandler {
	@Override
	//returns the client side screen for the given gui id
	public Object getClientGuiElement(int ID, EntityPlayer player, World world, int x, int y, int z) {
		TileEntity e = world.func_147438_o(x, y, z);

		if (e != null) {
			// Id 0 skips the type check: any tile entity at the position is enough to open the
			// dock screen.
			if (ID == 0) {
				return new NVLGuiDock(player, world, x, y, z);
			} else if (ID == 1 && e instanceof NVLEntityLTFBuffer) {
				return new NVLGuiLTFBuffer(player.field_71071_by, (NVLEntityLTFBuffer) e);
			} else if (ID == 2 && e instanceof NVLEntityLMCC) {
				return new NVLGuiLMCC(player.field_71071_by, (NVLEntityLMCC) e);
			}
		}

		return null;
	}

	@Override
	//returns the server side container for the given gui id
	public Object getServerGuiElement(int ID, EntityPlayer player, World world, int x, int y, int z) {
		TileEntity e = world.func_147438_o(x, y, z);
		if (e != null) {
			if (ID == 1 && e instanceof NVLEntityLTFBuffer) {
				return new NVLContainerLTFBuffer(player.field_71071_by, (NVLEntityLTFBuffer) e);
			} else if (ID == 2 && e instanceof NVLEntityLMCC) {
				return new NVLContainerLMCC(player.field_71071_by, (NVLEntityLMCC) e);
			}
		}

		return null;
	}
}
