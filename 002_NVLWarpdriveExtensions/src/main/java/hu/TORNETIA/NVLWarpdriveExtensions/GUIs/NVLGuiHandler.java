/*
 * Picks the screen (client) or container (server) for a GUI ID and a block position. For IDs 1, 10
 * and 13, both sides look up the tile entity at x, y, z. They return something only when that
 * entity has the expected class; otherwise they fall through to null. ID 0 opens a client-only
 * screen built from the player and coordinates, and the server returns null for it. The logger
 * given at construction is passed to every screen and container built here.
 */
package hu.TORNETIA.NVLWarpdriveExtensions.GUIs;

import cpw.mods.fml.common.network.IGuiHandler;

import hu.TORNETIA.NVLWarpdriveExtensions.Common.NVLCommonFunctions;
import hu.TORNETIA.NVLWarpdriveExtensions.Containers.NVLContainerLMCC;
import hu.TORNETIA.NVLWarpdriveExtensions.Containers.NVLContainerLTFBuffer;
import hu.TORNETIA.NVLWarpdriveExtensions.Containers.NVLContainerWDEHelp;
import hu.TORNETIA.NVLWarpdriveExtensions.Entities.NVLEntityLMCC;
import hu.TORNETIA.NVLWarpdriveExtensions.Entities.NVLEntityLTFBuffer;
import hu.TORNETIA.NVLWarpdriveExtensions.Entities.NVLEntityWDEHelp;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.world.World;

public class NVLGuiHandler implements IGuiHandler {
	private NVLCommonFunctions logger;
	public NVLGuiHandler(NVLCommonFunctions newLogger){
		logger=newLogger;
	}
	
	/*
	 * ID list:		0: NVLDockingGui
	 * 				1: NVLWDehEntity
	 * 				10: NVLLTFBufferEntity
	 * 				13: NVLLMCController
	 */
	
	public Object getClientGuiElement(int ID, EntityPlayer player, World world,
			int x, int y, int z) {
		// No tile entity check is made for ID 0, and the server method has no branch for it.
		if(ID==0)
			return new NVLGuiDock(player,world,x,y,z,logger);
		if (ID==1){
			TileEntity e=world.func_147438_o(x, y, z);
			// A missing block or a tile entity of another class skips this branch, so the method
			// ends at the final null and no screen opens.
			if (e!=null&&e instanceof NVLEntityWDEHelp){
				return new NVLGuiWDEHelp(player.field_71071_by,(NVLEntityWDEHelp) e, logger);
			}
		}
		if (ID==10){
			TileEntity e=world.func_147438_o(x, y, z);
			if (e!=null&&e instanceof NVLEntityLTFBuffer){
				return new NVLGuiLTFBuffer(player.field_71071_by,(NVLEntityLTFBuffer) e, logger);
			}
		}
		if (ID==13){
			TileEntity e=world.func_147438_o(x, y, z);
			if (e!=null&&e instanceof NVLEntityLMCC){
				return new NVLGuiLMCC(player.field_71071_by,(NVLEntityLMCC) e, logger);
			}
		}
		return null;
	}

	public Object getServerGuiElement(int ID, EntityPlayer player, World world,
			int x, int y, int z) {
		// Each server branch builds the same container class that the matching client screen
		// creates for itself in its constructor, so client and server stay paired for each ID.
		if (ID==1){
			TileEntity e=world.func_147438_o(x, y, z);
			if (e!=null&&e instanceof NVLEntityWDEHelp){
				return new NVLContainerWDEHelp(player.field_71071_by,(NVLEntityWDEHelp) e, logger);
			}
		}
		if (ID==10){
			TileEntity e=world.func_147438_o(x, y, z);
			if (e!=null&&e instanceof NVLEntityLTFBuffer){
				return new NVLContainerLTFBuffer(player.field_71071_by,(NVLEntityLTFBuffer) e, logger);
			}
		}
		if (ID==13){
			TileEntity e=world.func_147438_o(x, y, z);
			if (e!=null&&e instanceof NVLEntityLMCC){
				return new NVLContainerLMCC(player.field_71071_by,(NVLEntityLMCC) e, logger);
			}
		}
		return null;
	}

}
