/*
 * Keeps a tile's items in the array Inv and serves them through IInventory; slot indexes at or
 * past its length read as empty and are ignored on write. Non-empty slots are saved to NBT as an
 * "Items" list of compound tags, each with a one-byte slot number. Reading clears every slot first
 * and then fills the listed ones. dropItems spawns a copy of each listed slot's stack at the
 * block's centre and empties that slot.
 */
package hu.TORNETIA.NVLWarpdriveExtensions.templates;

import hu.TORNETIA.NVLWarpdriveExtensions.components.dataclasses.BlockPos;
import hu.TORNETIA.NVLWarpdriveExtensions.components.modules.NVLModuleItemStackHelper;

import java.util.ArrayList;

import net.minecraft.entity.item.EntityItem;
import net.minecraft.inventory.IInventory;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.nbt.NBTTagList;

/**
 * Tile entity with an inventory. Subclasses size Inv and list in dropList the slots whose items
 * drop when the block is broken.
 */
public class NVLTileEntityInventory extends NVLTileEntity implements IInventory
{
	protected ItemStack[] Inv = new ItemStack[0];
	/**
	 * Indexes may be out of range or repeated. dropItems skips those past Inv, and a repeated
	 * index finds its slot already empty after the first drop.
	 */
	protected ArrayList<Integer> dropList = new ArrayList<Integer>();


	public void clear()
	{
		for (int i = 0; i < this.Inv.length; i++)
		{
			this.Inv[i] = NVLModuleItemStackHelper.EMPTY;
		}
	}


	/**
	 * The container lays this many tile slots before the player's.
	 */
	public int getInventorySizeForContainer()
	{
		return this.Inv.length;
	}


	public void dropItems(BlockPos pos)
	{
		for (int i : this.dropList)
		{
			if ((i < this.Inv.length) && !NVLModuleItemStackHelper.isEmpty(this.Inv[i]))
			{
				// A copy is spawned half a block in on each axis, at the block's centre. The slot
				// is then emptied, so the same stack cannot drop twice.
				this.field_145850_b.func_72838_d(new EntityItem(this.field_145850_b, pos.getX() + 0.5D, pos.getY() + 0.5D, pos.getZ() + 0.5D, this.Inv[i].func_77946_l()));
				this.Inv[i] = NVLModuleItemStackHelper.EMPTY;
			}
		}
	}


	@Override
	public int func_70302_i_()// getSizeInventory
	{
		return this.Inv.length;
	}


	@Override
	public ItemStack func_70301_a(int slot)// getStackInSlot
	{
		return slot < this.Inv.length ? this.Inv[slot] : NVLModuleItemStackHelper.EMPTY;
	}


	@Override
	public ItemStack func_70298_a(int slot, int amount)// decrStackSize
	{
		ItemStack r = NVLModuleItemStackHelper.EMPTY;
		if ((slot < this.Inv.length) && (amount > 0) && !NVLModuleItemStackHelper.isEmpty(this.Inv[slot]))
		{
			// func_77979_a splits amount off the slot's stack and returns it. If the size left in
			// the slot is at or below zero, the slot is used up and is set to EMPTY.
			r = this.Inv[slot].func_77979_a(amount);
			if (this.Inv[slot].field_77994_a <= 0)
			{
				this.Inv[slot] = NVLModuleItemStackHelper.EMPTY;
			}
			this.func_70296_d();
		}
		return r;
	}


	@Override
	public void func_70299_a(int slot, ItemStack stack)// setInventorySlotContents
	{
		if (slot < this.Inv.length)
		{
			this.Inv[slot] = stack;
			this.func_70296_d();
		}
	}


	@Override
	public boolean func_94041_b(int slot, ItemStack stack)// isItemValidForSlot
	{
		return true;
	}


	@Override
	public void func_145839_a(NBTTagCompound tag)
	{
		super.func_145839_a(tag);
		// The whole inventory is replaced, so slots emptied on the sending side empty here too.
		this.clear();
		NBTTagList list = tag.func_150295_c("Items", 10);
		for (int i = 0; i < list.func_74745_c(); i++)
		{
			NBTTagCompound slotTag = list.func_150305_b(i);
			// The byte is read unsigned, matching the (byte) cast on write. Slot 200 is stored as
			// -56 and read back as 200. Indexes past Inv are dropped.
			int slot = slotTag.func_74771_c("Slot") & 255;
			if (slot < this.Inv.length)
			{
				this.Inv[slot] = ItemStack.func_77949_a(slotTag);
			}
		}
	}


	@Override
	public void func_145841_b(NBTTagCompound tag)
	{
		super.func_145841_b(tag);
		NBTTagList list = new NBTTagList();
		for (int i = 0; i < this.Inv.length; i++)
		{
			if (!NVLModuleItemStackHelper.isEmpty(this.Inv[i]))
			{
				NBTTagCompound slotTag = new NBTTagCompound();
				slotTag.func_74774_a("Slot", (byte) i);
				this.Inv[i].func_77955_b(slotTag);
				list.func_74742_a(slotTag);
			}
		}
		tag.func_74782_a("Items", list);
	}
}
