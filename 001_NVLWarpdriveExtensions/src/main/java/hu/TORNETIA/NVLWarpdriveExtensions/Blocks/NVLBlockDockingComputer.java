/*
 * Defines a docking computer block for saving ship positions. The constructor sets name, icons and
 * description and stores a new NVLDockListRegistry in the static NVLDocks field, which all
 * instances share. Activation opens GUI 0 on the client side only. The tile entity comes from
 * func_149915_a. func_149749_a calls func_145843_s on the NVLEntityDockingComputer at the
 * position, or logs when a different type is found.
 */
package hu.TORNETIA.NVLWarpdriveExtensions.Blocks;

import cpw.mods.fml.common.FMLCommonHandler;

import hu.TORNETIA.NVLWarpdriveExtensions.Common.NVLBlockContainer;
import hu.TORNETIA.NVLWarpdriveExtensions.Common.NVLCommonFunctions;
import hu.TORNETIA.NVLWarpdriveExtensions.Entities.NVLEntityDockingComputer;
import hu.TORNETIA.NVLWarpdriveExtensions.NVLWarpdriveExtensions;
import hu.TORNETIA.NVLWarpdriveExtensions.Registries.NVLDockListRegistry;

import net.minecraft.block.Block;
import net.minecraft.block.material.Material;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.EnumChatFormatting;
import net.minecraft.world.World;

public class NVLBlockDockingComputer extends NVLBlockContainer {
	/**
	 * Static, so each constructor call overwrites it and every reader sees the registry made by
	 * the most recently built block.
	 */
	public static NVLDockListRegistry NVLDocks;
	public NVLBlockDockingComputer(NVLCommonFunctions Common) {
		super(Material.field_151573_f,Common);
		this.func_149663_c("NVLDockingComputer");
		this.setIconName(0, "dc/dc_bottom");
		this.setIconName(1, "dc/dc_top");
		this.setIconName(2, "dc/dc_side");
        this.setDescription(
        		"This block is an extension for " + EnumChatFormatting.GREEN + "CR0S / LemADEC WarpDrive" + EnumChatFormatting.WHITE +
        		".\n" + 
        		"It allows you to save your ships position and jump directly back to the saved coordinates when the ship is within the range (100)\n" +
        		"Place it next to the " + EnumChatFormatting.GRAY + "Ship Controller" + EnumChatFormatting.WHITE + ".");
        NVLDocks = new NVLDockListRegistry(Common);
        
	}
	@Override
	public boolean func_149727_a(World world, int x, int y, int z, EntityPlayer player, int side, float hitx,float hity, float hitz){
		
		// Only the client-side call opens the GUI; the server-side call skips to the return below.
		if (FMLCommonHandler.instance().getEffectiveSide().isClient()) {
   	     	NVLEntityDockingComputer entity = (NVLEntityDockingComputer)world.func_147438_o(x, y, z);
    	    	if (entity != null) {
    	    		player.openGui(NVLWarpdriveExtensions.instance,  0, world, x, y, z);
    	    	}
		}
		// Returns true on both sides, whether or not a GUI was opened.
		return true;
	}
    
    @Override
    public boolean hasTileEntity(int metadata) {
		return true;
	}
	
    @Override
    public TileEntity func_149915_a(World world, int meta) {
      	return  new NVLEntityDockingComputer();
    }
    
	@Override
	public void func_149749_a(World world, int x, int y, int z, Block block, int metadata) {
    	TileEntity entity = world.func_147438_o(x, y, z);
    	// With no tile entity at the position, nothing is called or logged.
    	if (entity != null) {
    		if ( entity instanceof NVLEntityDockingComputer ) {
   	        	((NVLEntityDockingComputer)entity).func_145843_s();
    		}
    		else 
    		{
    			logLine("breakBlock: wrong entity type:"+ entity.toString());
    		}
    	}
	}
}
