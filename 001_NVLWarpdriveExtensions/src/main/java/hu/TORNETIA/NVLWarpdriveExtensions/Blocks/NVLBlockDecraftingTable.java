/*
 * Defines a decrafting table block. The constructor sets its numeric properties, name, three icon
 * paths and description. The icon lookup maps sides to those three textures, activation opens GUI
 * 5 when an NVLEntityDecraftingTable sits at the clicked position, and createTileEntity supplies
 * that entity class for every meta.
 */
package hu.TORNETIA.NVLWarpdriveExtensions.Blocks;

import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import hu.TORNETIA.NVLWarpdriveExtensions.Common.NVLBlockContainer;
import hu.TORNETIA.NVLWarpdriveExtensions.Common.NVLCommonFunctions;
import hu.TORNETIA.NVLWarpdriveExtensions.Entities.NVLEntityDecraftingTable;
import hu.TORNETIA.NVLWarpdriveExtensions.NVLWarpdriveExtensions;

import net.minecraft.block.Block;
import net.minecraft.block.material.Material;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.EnumChatFormatting;
import net.minecraft.util.IIcon;
import net.minecraft.world.World;

public class NVLBlockDecraftingTable extends NVLBlockContainer {
	
	public NVLBlockDecraftingTable(NVLCommonFunctions Common) {
		super(Material.field_151575_d,Common);
    	
		this.func_149711_c(10.0f);
		this.func_149663_c("NVLDecraftingTable");
    	// Index 1 is the top and 0 the bottom; func_149691_a below reads the same indexes.
    	this.setIconName(1, "decraftingtable/decraftingtable_top");
    	this.setIconName(0, "decraftingtable/decraftingtable_bottom");
    	this.setIconName(2, "decraftingtable/decraftingtable_side");
		this.func_149713_g(15);
		this.field_149762_H = Block.field_149766_f;
        this.setDescription("Do you remember the feeling when you used up all of your precious diamonds to craft a second shovel instead of a pickaxe and there is no going back? Now there is! This table can decraft anything or just simply shows you the original recipe :)\nCompatible with any vanilla or " + EnumChatFormatting.YELLOW + "IC2" + EnumChatFormatting.WHITE + " recipe");
	}
	
	@Override
	@SideOnly(Side.CLIENT)
    public IIcon func_149691_a(int side, int meta) {
		IIcon icon = icons[2];
		if (side == 0) {
			icon = icons[0];
		}
		if (side == 1) {
			icon = icons[1];
		}
		return icon;
	}


	@Override
	public boolean func_149727_a(World world, int x, int y, int z, EntityPlayer player, int side, float hitx,float hity, float hitz){
		Boolean result = false;
		TileEntity tileEntity = world.func_147438_o(x, y, z);
		// The instanceof test already rejects null, so a missing or different tile entity returns
		// false and opens nothing.
		if (tileEntity != null && tileEntity instanceof NVLEntityDecraftingTable) {
       		// GUI id 5 must match the id the mod's GUI handler uses for the decrafting table.
       		player.openGui(NVLWarpdriveExtensions.instance, 5, world, x, y, z);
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
		return  new NVLEntityDecraftingTable();
	}
}
