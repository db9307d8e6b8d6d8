/*
 * Configures a compressed storage block from its constructor arguments: the material picks the
 * Block constant stored in field_149762_H, the hardness drives two numeric settings, and the name
 * feeds func_149663_c and a lower-cased icon path under compressed/.
 */
package hu.TORNETIA.NVLWarpdriveExtensions.Blocks;

import hu.TORNETIA.NVLWarpdriveExtensions.Common.NVLBlock;
import hu.TORNETIA.NVLWarpdriveExtensions.Common.NVLCommonFunctions;

import net.minecraft.block.Block;
import net.minecraft.block.material.Material;

public class NVLBlockCompressedBlock extends NVLBlock {
	public NVLBlockCompressedBlock(NVLCommonFunctions Common, Material material, String name, Float hardness) {
		super(material,Common);
    	this.setDescription("This is a storage saver block.");
		// A material matching none of these four checks leaves field_149762_H as the superclass
		// set it.
		if (material == Material.field_151576_e) {
			this.field_149762_H = Block.field_149769_e;
    	}
		if (material == Material.field_151578_c) {
			this.field_149762_H = Block.field_149779_h;
    	}
		if (material == Material.field_151573_f) {
			this.field_149762_H = Block.field_149777_j;
    	}
		if (material == Material.field_151575_d) {
			this.field_149762_H = Block.field_149766_f;
    	}
		
		this.func_149711_c(hardness);
		// Unboxing the Float means a null hardness fails here or above; a hardness of 2.0 passes
		// 20.0 here.
		this.func_149752_b(hardness*10.0f);
		this.func_149663_c(name);
		// For a name of "Iron" the icon path becomes "compressed/iron".
		this.setIconName(0, "compressed/" + name.toLowerCase());
    }

}
