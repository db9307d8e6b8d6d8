/*
 * Lays out an NVLEntityLTFBuffer's 46 slots and then the player's 36, in that order, so container
 * indices 0 to 45 equal the entity's own indices. Indices 0-3 accept only stacks that match
 * LTFSaplingFilter, 9-35 are plain storage, and 4-8, 36-44 and 45 are read-only. Clicks on 4-8 and
 * 45 become toggle, start and stop calls on the entity instead of item moves. Shift-click moves
 * stacks between the entity's slots and the player's.
 */
package hu.TORNETIA.NVLWarpdriveExtensions.Containers;

import hu.TORNETIA.NVLWarpdriveExtensions.Common.NVLCommonFunctions;
import hu.TORNETIA.NVLWarpdriveExtensions.Containers.Slots.NVLMultiRestrictedSlot;
import hu.TORNETIA.NVLWarpdriveExtensions.Containers.Slots.NVLReadOnlySlot;
import hu.TORNETIA.NVLWarpdriveExtensions.Entities.NVLEntityLTFBuffer;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.InventoryPlayer;
import net.minecraft.inventory.Container;
import net.minecraft.inventory.Slot;
import net.minecraft.item.ItemStack;

public class NVLContainerLTFBuffer extends Container {

	private NVLCommonFunctions logger;

	protected NVLEntityLTFBuffer E;

	private static int SHIFTY = 40;
	private static int CTRLX = 128;

	private void logLine(String msg) {
		logger.logLine(this.getClass().getSimpleName(), msg);
	}

	public NVLContainerLTFBuffer(InventoryPlayer inventoryPlayer, NVLEntityLTFBuffer te, NVLCommonFunctions common) {
		super();

		logger = common;
		E = te;

		for (int x = 0; x < 4; x++)
			this.func_75146_a(new NVLMultiRestrictedSlot(E, 0 + x, 40 + (x * 18), SHIFTY, NVLEntityLTFBuffer.LTFSaplingFilter));

		this.func_75146_a(new NVLReadOnlySlot(E, 4, CTRLX, SHIFTY));
		this.func_75146_a(new NVLReadOnlySlot(E, 5, CTRLX + 18, SHIFTY));
		this.func_75146_a(new NVLReadOnlySlot(E, 6, CTRLX + 36, SHIFTY));
		this.func_75146_a(new NVLReadOnlySlot(E, 7, CTRLX + 54, SHIFTY));
		this.func_75146_a(new NVLReadOnlySlot(E, 8, CTRLX + 72, SHIFTY));

		for (int y = 0; y < 3; y++)
			for (int x = 0; x < 9; x++)
				this.func_75146_a(new Slot(E, 9 + x + (y * 9), 48 + (x * 18), SHIFTY + 20 + (y * 18)));

		for (int y = 0; y < 9; y++)
			this.func_75146_a(new NVLReadOnlySlot(E, 36 + y, 15, (SHIFTY - 9) + (y * 18)));
		
		this.func_75146_a(new NVLReadOnlySlot(E, 45, 210, SHIFTY + 20 + 36));

		// Player slots start at container index 46 with the hotbar (player indices 0-8), followed
		// by the three main rows, which are drawn above the hotbar.
		for (int i = 0; i < 9; ++i)
			this.func_75146_a(new Slot(inventoryPlayer, i, 48 + (i * 18), 134 + SHIFTY));

		for (int y = 0; y < 3; y++)
			for (int x = 0; x < 9; x++)
				this.func_75146_a(new Slot(inventoryPlayer, 9 + x + (y * 9), 48 + (x * 18), 80 + SHIFTY + (y * 18)));

		te.updateTexts();
	}

	@Override
	public ItemStack func_82846_b(EntityPlayer player, int i) {
		ItemStack stack = null;
		Slot slotObject = (Slot) field_75151_b.get(i);

		// only act on slots that hold a stack
		if (slotObject != null && slotObject.func_75216_d()) {
			ItemStack stackInSlot = slotObject.func_75211_c();
			int origSize = stackInSlot.field_77994_a;
			int invSize = E.getInventorySizeForContainer();
			// merges the item into player inventory since its in the tileEntity
			if (i < invSize) {
				// On the entity side, only the sapling inputs 0-3 and the storage slots 9-35 are
				// merged, into container slots invSize through invSize+35 with the end exclusive.
				// Slots 4-8 and 36 up to invSize-1 never move.
				if (i < 36 && (i < 4 || i > 8)) {
					if (this.func_75135_a(stackInSlot, invSize, invSize + 36, false)) {
						// The copy is taken after merging, so it holds what stayed in the slot;
						// the result stays null when no merge happened.
						stack = stackInSlot.func_77946_l();
					}
				}
			} else if (E.func_94041_b(0, stackInSlot)) { // place in the tileentity
				if (this.func_75135_a(stackInSlot, 0, 4, false)) {
					stack = stackInSlot.func_77946_l();
				}
			}

			// Queries the slot to see if there are any items remaining
			// removes them from the slot on null and updates on change.
			if (stackInSlot.field_77994_a == 0)
			{
				slotObject.func_75215_d(null);
			} else if (stackInSlot.field_77994_a != origSize)
			{
				slotObject.func_82870_a(player, stackInSlot);
			}
			slotObject.func_75218_e();
		}
		return stack;
	}

	@Override
	public boolean func_75145_c(EntityPlayer player) {
		return E.func_70300_a(player);
	}

	@Override
	public ItemStack func_75144_a(int slot, int button, int unknown, EntityPlayer player) {

		ItemStack r = null;

		// Slots 4-8 and 45 act as buttons and return null without touching any stack; every other
		// index, player slots included, gets the normal click handling.
		if (slot == 45)
			E.toggleTrans();
		else if (slot == 6)
			E.toggleLeaves();
		else if (slot == 5)
			E.toggleSilk();
		else if (slot == 4)
			E.toggleTap();
		else if (slot == 7)
			E.start();
		else if (slot == 8)
			E.stop();
		else
			r = super.func_75144_a(slot, button, unknown, player);

		return r;
	}

}
