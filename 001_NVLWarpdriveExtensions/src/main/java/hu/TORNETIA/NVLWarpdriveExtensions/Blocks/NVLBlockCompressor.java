/*
 * Builds one of four compressor machine blocks, chosen by the version number passed to the
 * constructor and kept in ver. The constructor sets shared values first, then one branch per
 * version sets the name, three icon paths and the description. On activation, ver decides which
 * tile entity class is accepted and which GUI id opens. createTileEntity picks the class for the
 * same ver, so the constructor, activation and createTileEntity switches must all change together
 * when a version is added.
 */
package hu.TORNETIA.NVLWarpdriveExtensions.Blocks;

import hu.TORNETIA.NVLWarpdriveExtensions.Common.NVLBlockContainer;
import hu.TORNETIA.NVLWarpdriveExtensions.Common.NVLCommonFunctions;
import hu.TORNETIA.NVLWarpdriveExtensions.Entities.NVLEntityBC;
import hu.TORNETIA.NVLWarpdriveExtensions.Entities.NVLEntityCobCompressor;
import hu.TORNETIA.NVLWarpdriveExtensions.Entities.NVLEntityDirtCompressor;
import hu.TORNETIA.NVLWarpdriveExtensions.Entities.NVLEntityWoodCompressor;
import hu.TORNETIA.NVLWarpdriveExtensions.NVLWarpdriveExtensions;

import net.minecraft.block.Block;
import net.minecraft.block.material.Material;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.EnumChatFormatting;
import net.minecraft.world.World;

public class NVLBlockCompressor extends NVLBlockContainer {
	/**
	 * Expected to be 0 to 3, and the -1 default is always replaced by the constructor. Any other
	 * value leaves name, icons and description unset, makes activation return false and makes
	 * createTileEntity return null.
	 */
	private int ver = -1;
	public NVLBlockCompressor(NVLCommonFunctions Common, int version){
    	super(Material.field_151575_d,Common);
    	this.ver = version;
    	
    	// These three settings apply to every version; version 2 later replaces the field_149762_H
    	// value.
    	this.func_149711_c(10.0f);
    	this.func_149713_g(15);
    	this.field_149762_H = Block.field_149777_j;
    	if(ver == 0) {
			this.func_149663_c("NVLCobCompressor");
        	// Indexes 0, 1 and 2 receive the bottom, top and side textures in every branch, going
        	// by the path suffixes.
        	this.setIconName(0, "compressor/cc_bottom");
        	this.setIconName(1, "compressor/cc_top");
        	this.setIconName(2, "compressor/cc_side");
            this.setDescription(
            		"This machine can automate " + EnumChatFormatting.GRAY + "cobblestone" + EnumChatFormatting.WHITE + " compressing.\n" + 
            		"It can be put into a processing line as " + EnumChatFormatting.GREEN  + "LaserMincer (WarpDrive)" + EnumChatFormatting.YELLOW  + " -> " + EnumChatFormatting.AQUA + "Electric Sorting Machine (IC2)" + EnumChatFormatting.YELLOW  + " -> " + EnumChatFormatting.WHITE + " this block " + 
            		"then it will automatically compress the incoming cobblestone blocks. If it finds a " + EnumChatFormatting.LIGHT_PURPLE + "Nano Container" + EnumChatFormatting.WHITE +  " next to it " + 
            		"then it will output the " + EnumChatFormatting.UNDERLINE + "Super Compressed" + EnumChatFormatting.RESET +  " block into it.");
    	}    	

    	if(ver == 1) {
			this.func_149663_c("NVLDirtCompressor");
        	this.setIconName(0, "compressor/dc_bottom");
        	this.setIconName(1, "compressor/dc_top");
        	this.setIconName(2, "compressor/dc_side");
            this.setDescription(
            		"This machine can automate " + EnumChatFormatting.GRAY + "dirt" + EnumChatFormatting.WHITE + " compressing.\n" + 
            		"It can be put into a processing line as " + EnumChatFormatting.GREEN  + "LaserMincer (WarpDrive)" + EnumChatFormatting.YELLOW  + " -> " + EnumChatFormatting.AQUA + "Electric Sorting Machine (IC2)" + EnumChatFormatting.YELLOW  + " -> " + EnumChatFormatting.WHITE + " this block " + 
            		"then it will automatically compress the incoming dirt blocks. If it finds a " + EnumChatFormatting.LIGHT_PURPLE + "Nano Container" + EnumChatFormatting.WHITE +  " next to it " + 
            		"then it will output the " + EnumChatFormatting.UNDERLINE + "Super Compressed" + EnumChatFormatting.RESET +  " block into it.");
    	}
    	if(ver == 2) {
			this.func_149663_c("NVLWoodCompressor");
        	this.setIconName(0, "compressor/wc_bottom");
        	this.setIconName(1, "compressor/wc_top");
        	this.setIconName(2, "compressor/wc_side");
        	// Overwrites the value assigned before the branches, so version 2 is the only one with
        	// this constant.
        	this.field_149762_H = Block.field_149766_f;
            this.setDescription(
            		"This machine can automate " + EnumChatFormatting.GOLD + "wood" + EnumChatFormatting.WHITE + " compressing.\n" + 
            		"It can be put into a processing line as " + EnumChatFormatting.GREEN  + "LaserMincer (WarpDrive)" + EnumChatFormatting.YELLOW  + " -> " + EnumChatFormatting.AQUA + "Electric Sorting Machine (IC2)" + EnumChatFormatting.YELLOW  + " -> " + EnumChatFormatting.WHITE + " this block " + 
            		"then it will automatically compress the incoming wood blocks. If it finds a " + EnumChatFormatting.LIGHT_PURPLE + "Nano Container" + EnumChatFormatting.WHITE +  " next to it " + 
            		"then it will output the " + EnumChatFormatting.UNDERLINE + "Super Compressed" + EnumChatFormatting.RESET +  " block into it.");
    	}    	
    	// Version 3 pairs with NVLEntityBC and GUI 12 in the methods below.
    	if(ver == 3) {
			this.func_149663_c("NVLBlockCompressor");
        	this.setIconName(0, "compressor/bc_bottom");
        	this.setIconName(1, "compressor/bc_top");
        	this.setIconName(2, "compressor/bc_side");
            this.setDescription(
            		"This is the latest advancements of the compressor family. If compresses any compressable blocks from " + EnumChatFormatting.LIGHT_PURPLE + "wood" + EnumChatFormatting.WHITE +
            		" though " + EnumChatFormatting.GRAY + "cobblestone" + EnumChatFormatting.WHITE + " or even the " + EnumChatFormatting.GOLD + "ingots" + EnumChatFormatting.WHITE + ". You can set it to automatycally ouptput the compressed materials when a container is next this block on the GUI.");
    	}
	}
	
	/**
	 * Opens a GUI only when the tile entity at the position matches ver: 0 needs
	 * NVLEntityCobCompressor and opens GUI 4, 1 needs NVLEntityDirtCompressor and opens 6, 2 needs
	 * NVLEntityWoodCompressor and opens 7, 3 needs NVLEntityBC and opens 12. FML hands the id to
	 * the mod's registered GUI handler, so these numbers must stay in step with it. A missing or
	 * mismatched tile entity leaves result false.
	 */
	@Override
	public boolean func_149727_a(World world, int x, int y, int z, EntityPlayer player, int side, float hitx,float hity, float hitz){
		Boolean result = false;
		TileEntity tileEntity = world.func_147438_o(x, y, z);
		if (tileEntity != null) {
			if(ver == 0 && tileEntity instanceof NVLEntityCobCompressor) {
	       		player.openGui(NVLWarpdriveExtensions.instance, 4, world, x, y, z);
	       		result= true;
			}
			if(ver == 1 && tileEntity instanceof NVLEntityDirtCompressor) {
	       		player.openGui(NVLWarpdriveExtensions.instance, 6, world, x, y, z);
	       		result= true;
			}
			if(ver == 2 && tileEntity instanceof NVLEntityWoodCompressor) {
	       		player.openGui(NVLWarpdriveExtensions.instance, 7, world, x, y, z);
	       		result= true;
			}
			if(ver == 3 && tileEntity instanceof NVLEntityBC) {
	       		player.openGui(NVLWarpdriveExtensions.instance, 12, world, x, y, z);
	       		result= true;
			}
		}
		return result;	

	}

	


	@Override
	protected void dropItems(World world, int x, int y, int z) {
    }
    
    @Override
    public boolean hasTileEntity(int meta) {
    	return true;
    }

    /**
     * Each branch builds the same class that activation checks for that version, and a ver outside
     * 0 to 3 returns null.
     */
    @Override
	public TileEntity createTileEntity(World world, int meta) {
    	TileEntity result = null;
		if(ver == 0) {
	       	result = new NVLEntityCobCompressor();
		}
		if(ver == 1) {
	       	result = new NVLEntityDirtCompressor();
		}
		if(ver == 2) {
	       	result = new NVLEntityWoodCompressor();
		}
		if(ver == 3) {
	       	result = new NVLEntityBC();
		}
		return  result;
    }
}
