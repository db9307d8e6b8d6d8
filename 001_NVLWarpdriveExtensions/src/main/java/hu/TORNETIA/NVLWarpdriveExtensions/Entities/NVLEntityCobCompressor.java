/*
 * Fills NVLEntityCompressor's three tier items with one vanilla block and two blocks from
 * NVLBlockRegistry, after super() has built the inventory and the toggle markers.
 */
package hu.TORNETIA.NVLWarpdriveExtensions.Entities;

import hu.TORNETIA.NVLWarpdriveExtensions.Registries.NVLBlockRegistry;

import net.minecraft.init.Blocks;
import net.minecraft.item.Item;

public class NVLEntityCobCompressor extends NVLEntityCompressor {
	
	public NVLEntityCobCompressor() {
		super();
		Restrictor1 = Item.func_150898_a(Blocks.field_150347_e); //cobble
		Restrictor2 = Item.func_150898_a(NVLBlockRegistry.NVLCCobblestone);
		Restrictor3 = Item.func_150898_a(NVLBlockRegistry.NVLSCobblestone);
	}
	
}
