/*
 * Slot that accepts only stacks that are enchantable or already enchanted.
 */
package hu.TORNETIA.NVLWarpdriveExtensions.Containers.Slots;

import hu.TORNETIA.NVLWarpdriveExtensions.NVLWarpdriveExtensions;

import net.minecraft.inventory.IInventory;
import net.minecraft.inventory.Slot;
import net.minecraft.item.ItemStack;

public class NVLETTEncSlot extends Slot {
	public NVLETTEncSlot(IInventory inventory, int idx, int x, int y) {
		super(inventory, idx, x, y);
	}

	protected void logLine(String msg) {
		NVLWarpdriveExtensions.NVLCommon.logLine(this.getClass().getSimpleName(), msg);
	}

	public boolean func_75214_a(ItemStack stack) {
		// Either test is enough, so an enchanted item that can no longer be enchanted is still
		// accepted.
		return stack.func_77956_u() || stack.func_77948_v();
	}
}
