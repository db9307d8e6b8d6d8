/*
 * Defines a buffer container block placed next to a laser tree farm. The constructor sets numeric
 * properties, name, three icon paths, field_149762_H and the description. Activation opens GUI 10
 * when an NVLEntityLTFBuffer is at the clicked position. createTileEntity supplies that class for
 * every meta, and hasTileEntity returns true for all of them.
 */
package hu.TORNETIA.NVLWarpdriveExtensions.Blocks;

import hu.TORNETIA.NVLWarpdriveExtensions.Common.NVLBlockContainer;
import hu.TORNETIA.NVLWarpdriveExtensions.Common.NVLCommonFunctions;
import hu.TORNETIA.NVLWarpdriveExtensions.Entities.NVLEntityLTFBuffer;
import hu.TORNETIA.NVLWarpdriveExtensions.NVLWarpdriveExtensions;

import net.minecraft.block.Block;
import net.minecraft.block.material.Material;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.EnumChatFormatting;
import net.minecraft.world.World;

public class NVLBlockLTFBuffer extends NVLBlockContainer {

		
		public NVLBlockLTFBuffer(NVLCommonFunctions Common) {
			super(Material.field_151573_f,Common);
	    	
			this.func_149711_c(10.0f);
			this.func_149663_c("NVLLTFBuffer");
	    	// Same index scheme as the other blocks: 1 is the top, 0 the bottom and 2 the side.
	    	this.setIconName(1, "ltfb/ltfbuffer_top");
	    	this.setIconName(0, "ltfb/ltfbuffer_bottom");
	    	this.setIconName(2, "ltfb/ltfbuffer_side");
			this.func_149713_g(15);
			this.field_149762_H = Block.field_149777_j;
	        this.setDescription(
        		"This container is created exlusively for " + EnumChatFormatting.GREEN + "Laser Tree Farm (LTF) from CR0S / LemADEC WarpDrive" + EnumChatFormatting.WHITE +
                	".\nIt feeds the Saplings to the " + EnumChatFormatting.GREEN + "LTF" + EnumChatFormatting.WHITE + " and put everything else into the buffer. " +
                	"Place it next to the " + EnumChatFormatting.GREEN + "LTF" + EnumChatFormatting.WHITE + ". You can set it to output the buffer to any adjacent container too on the GUI.");
		}

		@Override
		public boolean func_149727_a(World world, int x, int y, int z, EntityPlayer player, int side, float hitx,float hity, float hitz){
			Boolean result = false;
			TileEntity tileEntity = world.func_147438_o(x, y, z);
			// The instanceof test also rejects null, so an empty position returns false.
			if (tileEntity != null && tileEntity instanceof NVLEntityLTFBuffer) {
	       		// GUI id 10 must match the id the mod's GUI handler uses for the buffer.
	       		player.openGui(NVLWarpdriveExtensions.instance, 10, world, x, y, z);
	       		result= true;
			}
			return result;	
		}


	    @Override
	    public boolean hasTileEntity(int meta) {
	    	return true;
	    }

	    @Override
		public TileEntity createTileEntity(World world, int meta) {
			return  new NVLEntityLTFBuffer();
		}

}
