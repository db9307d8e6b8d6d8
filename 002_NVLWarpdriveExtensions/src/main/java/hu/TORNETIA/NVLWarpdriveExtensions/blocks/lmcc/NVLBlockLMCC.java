/*
 * A hard block that carries an NVLEntityLMCC tile entity and, when used by a player, opens the
 * mod's GUI with id 2 at its own position. The constructor sets two numeric block properties, the
 * name, and separate icons for the bottom, top and side faces.
 */
package hu.TORNETIA.NVLWarpdriveExtensions.blocks.lmcc;

import hu.TORNETIA.NVLWarpdriveExtensions.NVLWarpdriveExtensions;
import hu.TORNETIA.NVLWarpdriveExtensions.templates.NVLBlockContainer;

import net.minecraft.block.material.Material;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.world.World;

public class NVLBlockLMCC extends NVLBlockContainer {

	public NVLBlockLMCC(){
		super(Material.field_151573_f);
        func_149711_c(40.0f);
        func_149752_b(100.0f);
        setName("NVLBlockLMCC");
        setIconName(0, "lmcc/lmcc_bottom");
        setIconName(1, "lmcc/lmcc_top");
        setIconName(2, "lmcc/lmcc_side");
	}
		
	/**
	 * Opens the GUI only when the tile entity at this position is an NVLEntityLMCC. It returns
	 * true in that case and false otherwise, so the result reports whether the interaction was
	 * handled.
	 */
	public boolean func_149727_a(World world, int x, int y, int z, EntityPlayer player, int side, float subx, float suby, float subz) {
		Boolean handled = false;

		TileEntity te = world.func_147438_o(x, y, z);
		if (te != null && te instanceof NVLEntityLMCC){
			player.openGui(NVLWarpdriveExtensions.instance, 2, world, x, y, z);
			handled = true;
		}
		return handled;
	}
	
	@Override
	public TileEntity createTileEntity(final World world, final int meta) {
		return new NVLEntityLMCC();
	}

}
