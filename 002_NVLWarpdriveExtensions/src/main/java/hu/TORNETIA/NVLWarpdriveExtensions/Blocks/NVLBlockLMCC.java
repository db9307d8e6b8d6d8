/*
 * Defines the LMCC block, which carries an NVLEntityLMCC tile entity and opens GUI id 13 when
 * activated. Unlike the docking computer, it does not check the side first.
 */
package hu.TORNETIA.NVLWarpdriveExtensions.Blocks;

import hu.TORNETIA.NVLWarpdriveExtensions.Common.NVLBlock;
import hu.TORNETIA.NVLWarpdriveExtensions.Common.NVLCommonFunctions;
import hu.TORNETIA.NVLWarpdriveExtensions.Entities.NVLEntityLMCC;
import hu.TORNETIA.NVLWarpdriveExtensions.NVLWarpdriveExtensions;

import net.minecraft.block.material.Material;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.world.World;

public class NVLBlockLMCC extends NVLBlock{

	public NVLBlockLMCC(NVLCommonFunctions Common){
		super(Material.field_151573_f,Common);
		
		func_149711_c(40.0f);
		func_149752_b(100.0f);
		func_149663_c("NVLBlockLMCC");
		setIconName(0, "lmcc/lmcc_bottom");
		setIconName(1, "lmcc/lmcc_top");
		setIconName(2, "lmcc/lmcc_side");
	}
	
    @Override
    public boolean func_149727_a(World w, int x, int y, int z, EntityPlayer e, int side, float hitX, float hitY, float hitZ){
		// Stays false unless the GUI is opened, so activation reports success only when an
		// NVLEntityLMCC is present.
		Boolean r=false;
        TileEntity te = w.func_147438_o(x, y, z);
        // Runs on both client and server sides.
        if ( te != null && te instanceof NVLEntityLMCC){
        	e.openGui(NVLWarpdriveExtensions.instance, 13, w, x, y, z);
        	r=true;
        }
        
		return r;
    }
	
    @Override
    public boolean hasTileEntity(int meta) {
    	return true;
    }
    
    public TileEntity createTileEntity(World w, int meta){
    	// Every metadata value yields a new NVLEntityLMCC.
    	return new NVLEntityLMCC();
    }
    
}
