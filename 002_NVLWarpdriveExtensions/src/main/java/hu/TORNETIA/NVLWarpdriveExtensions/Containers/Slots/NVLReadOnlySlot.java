/*
 * Slot that rejects every stack offered for insertion; the containers here use it for display
 * cells and click buttons.
 */
package hu.TORNETIA.NVLWarpdriveExtensions.Containers.Slots;

import net.minecraft.inventory.IInventory;
import net.minecraft.inventory.Slot;
import net.minecraft.item.ItemStack;

public class NVLReadOnlySlot extends Slot {

	public NVLReadOnlySlot(IInventory inventory, int idx, int x, int y) {
		super(inventory, idx, x, y);
	}

	@Override
	public boolean func_75214_a(ItemStack itemstack) {
		return false;
	}

}
