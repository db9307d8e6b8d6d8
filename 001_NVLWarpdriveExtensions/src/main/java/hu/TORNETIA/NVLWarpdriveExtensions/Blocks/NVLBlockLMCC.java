/*
 * Defines a control center block for laser miners. Unlike the other machine blocks here, it
 * extends NVLBlock rather than NVLBlockContainer, yet it still declares hasTileEntity and
 * createTileEntity to supply an NVLEntityLMCC. Activation opens GUI 13 when that entity is at the
 * clicked position.
 */
package hu.TORNETIA.NVLWarpdriveExtensions.Blocks;

import hu.TORNETIA.NVLWarpdriveExtensions.Common.NVLBlock;
import hu.TORNETIA.NVLWarpdriveExtensions.Common.NVLCommonFunctions;
import hu.TORNETIA.NVLWarpdriveExtensions.Entities.NVLEntityLMCC;
import hu.TORNETIA.NVLWarpdriveExtensions.NVLWarpdriveExtensions;

import net.minecraft.block.material.Material;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.EnumChatFormatting;
import net.minecraft.world.World;

public class NVLBlockLMCC extends NVLBlock{
	public NVLBlockLMCC(NVLCommonFunctions Common) {
		super(Material.field_151573_f,Common);
		// Both values are fixed here, while compressed blocks derive the second value as ten times
		// the first.
		this.func_149711_c(40.0f);
		this.func_149752_b(100.0f);
		this.func_149663_c("NVLBlockLMCC");
		this.setIconName(0, "lmcc/lmcc_bottom");
		this.setIconName(1, "lmcc/lmcc_top");
		this.setIconName(2, "lmcc/lmcc_side");
        this.setDescription(
        		"This is a GUI based Control Center for " + EnumChatFormatting.GREEN + "LaserMiner (WarpDrive)" + EnumChatFormatting.WHITE + ".\n" +
           		"You can control maximum 8 of your miners within the range of the Control Center.\n" +
        		"The miners can be set esily with the item icons as: " + EnumChatFormatting.YELLOW + "mine only ores or all, " + EnumChatFormatting.AQUA + " mine with SilkTouch or not. " + EnumChatFormatting.LIGHT_PURPLE + "Starting offset" + EnumChatFormatting.WHITE + " can be set with the 3rd column: Increase amount with " + EnumChatFormatting.GREEN + "LEFT" + EnumChatFormatting.WHITE + " click and decrease with " + EnumChatFormatting.GREEN + "RIGHT");

	}


	@Override
	public boolean func_149727_a(World world, int x, int y, int z, EntityPlayer player, int side, float hitx,float hity, float hitz){
		Boolean result = false;
		TileEntity tileEntity = world.func_147438_o(x, y, z);
		// A missing or differently typed tile entity returns false and opens nothing.
		if (tileEntity != null && tileEntity instanceof NVLEntityLMCC) {
       		// GUI id 13 must match the id the mod's GUI handler uses for the control center.
       		player.openGui(NVLWarpdriveExtensions.instance, 13, world, x, y, z);
       		result= true;
		}
		return result;	
	}

	public boolean hasTileEntity(int meta) {
    	return true;
    }

	@Override
	public TileEntity createTileEntity(World world, int meta) {
		return  new NVLEntityLMCC();
	}
}
