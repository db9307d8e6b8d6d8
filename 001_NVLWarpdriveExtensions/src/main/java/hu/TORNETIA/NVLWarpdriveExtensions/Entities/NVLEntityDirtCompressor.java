/*
 * Sets the three restrictor items of a compressor to one vanilla block and the NVLCDirt and
 * NVLSDirt blocks, after the parent constructor has run.
 */
package hu.TORNETIA.NVLWarpdriveExtensions.Entities;

import hu.TORNETIA.NVLWarpdriveExtensions.Registries.NVLBlockRegistry;

import net.minecraft.init.Blocks;
import net.minecraft.item.Item;

public class NVLEntityDirtCompressor extends NVLEntityCompressor {
	public NVLEntityDirtCompressor() {
		super();
		Restrictor1=Item.func_150898_a(Blocks.field_150346_d);
		Restrictor2=Item.func_150898_a(NVLBlockRegistry.NVLCDirt);
		Restrictor3=Item.func_150898_a(NVLBlockRegistry.NVLSDirt);
	}
}
