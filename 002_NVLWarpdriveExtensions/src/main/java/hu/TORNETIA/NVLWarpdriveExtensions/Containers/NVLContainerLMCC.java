/*
 * Shows a read-only grid over an NVLEntityLMCC and turns clicks on its 42 slots into commands on
 * that entity rather than item moves. Indices 0 to 39 form 8 rows of 5: index / 5 picks a row and
 * index % 5 picks the action, while 40 and 41 act on every row at once. Building the container
 * runs scanForMiners once.
 */
package hu.TORNETIA.NVLWarpdriveExtensions.Containers;

import hu.TORNETIA.NVLWarpdriveExtensions.Common.NVLCommonFunctions;
import hu.TORNETIA.NVLWarpdriveExtensions.Containers.Slots.NVLReadOnlySlot;
import hu.TORNETIA.NVLWarpdriveExtensions.Entities.NVLEntityLMCC;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.InventoryPlayer;
import net.minecraft.inventory.Container;
import net.minecraft.item.ItemStack;

public class NVLContainerLMCC extends Container {

	protected NVLEntityLMCC E;

	private NVLCommonFunctions logger = null;

	private void logLine(String msg) {
		logger.logLine(this.getClass().getSimpleName(), msg);
	}

	@Override
	public boolean func_75145_c(EntityPlayer player) {
		return E.func_70300_a(player);
	}

	private static int SHIFTY = 17 + 16;
	private static int SHIFTX = 152;

	public NVLContainerLMCC(InventoryPlayer inventoryPlayer, NVLEntityLMCC te, NVLCommonFunctions common) {
		super();
		logger = common;
		E = te;

		// Index x + y*5 puts row y at 5y..5y+4, and rows start one 19-pixel step below SHIFTY, the
		// line that slots 40 and 41 use.
		for (int y = 0; y < 8; y++)
			for (int x = 0; x < 5; x++)
				this.func_75146_a(new NVLReadOnlySlot(E, x + (y * 5), SHIFTX + (x * 19), SHIFTY + 19 + (y * 19)));

		this.func_75146_a(new NVLReadOnlySlot(E, 40, SHIFTX + 57, SHIFTY));
		this.func_75146_a(new NVLReadOnlySlot(E, 41, SHIFTX + 76, SHIFTY));

		// scan for miners whenever the container is opened
		E.scanForMiners(20, 10, 20);
	}

	@Override
	public ItemStack func_82846_b(EntityPlayer player, int slot) {
		// no transfering to slots
		return null;
	}

	@Override
	public ItemStack func_75144_a(int slot, int button, int unknown, EntityPlayer player) {
		int index = slot / 5;
		// Slot 17 gives row 3 with action 2, silk touch. Column 0 matches no case, and neither
		// does a negative slot such as -999, whose remainder is -4.
		int func = slot % 5;

		if (slot == 40 || slot == 41) {
			if (slot == 40) {
				E.startAll();
			} else {
				E.stopAll();
			}
		} else {
			switch (func) {
				case 1:
					E.toggleOres(index);
					break;
				case 2:
					E.toggleSilkTouch(index);
					break;
				case 3:
					E.toggleOffset(index, button);
					break;
				case 4:
					E.toggleState(index);
					break;
				default:
					break;
			}
		}

		// no transfering to slots
		return null;
	}

}
