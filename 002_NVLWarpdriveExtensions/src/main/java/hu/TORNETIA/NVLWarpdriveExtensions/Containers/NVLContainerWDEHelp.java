/*
 * Shows ten read-only slots of an NVLEntityWDEHelp and attaches no player inventory: a 3 by 3 grid
 * at indices 0-8 and a single slot 9 to its right. Clicks keep the default handling, but the slots
 * reject insertion and shift-click transfer always returns null.
 */
package hu.TORNETIA.NVLWarpdriveExtensions.Containers;

import hu.TORNETIA.NVLWarpdriveExtensions.Common.NVLCommonFunctions;
import hu.TORNETIA.NVLWarpdriveExtensions.Containers.Slots.NVLReadOnlySlot;
import hu.TORNETIA.NVLWarpdriveExtensions.Entities.NVLEntityWDEHelp;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.InventoryPlayer;
import net.minecraft.inventory.Container;
import net.minecraft.item.ItemStack;

public class NVLContainerWDEHelp extends Container {

	protected NVLEntityWDEHelp E;

	private NVLCommonFunctions logger = null;

	private void logLine(String msg) {
		logger.logLine(this.getClass().getSimpleName(), msg);
	}

	@Override
	public boolean func_75145_c(EntityPlayer player) {
		return E.func_70300_a(player);
	}

	private static int SHIFTY = 131;

	public NVLContainerWDEHelp(InventoryPlayer inventoryPlayer, NVLEntityWDEHelp te, NVLCommonFunctions common) {
		super();
		logger = common;
		E = te;

		// Index x + y*3 fills the grid row by row; slot 9 sits level with the middle row at SHIFTY
		// + 18.
		for (int y = 0; y < 3; y++)
			for (int x = 0; x < 3; x++)
				this.func_75146_a(new NVLReadOnlySlot(E, x + (y * 3), 127 + (x * 18), SHIFTY + (y * 18)));

		this.func_75146_a(new NVLReadOnlySlot(E, 9, 220, SHIFTY + 18));

	}

	@Override
	public ItemStack func_82846_b(EntityPlayer player, int slot) {
		// no transfering to slots
		return null;
	}

}
