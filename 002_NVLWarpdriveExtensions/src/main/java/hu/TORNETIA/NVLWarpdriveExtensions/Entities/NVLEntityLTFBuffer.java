/*
 * Sits beside a laser tree farm as a buffer and remote control. Its inventory holds sapling slots,
 * a buffer, sample saplings and item stacks that act as toggle buttons. On the server, toggles and
 * start/stop copy the farm's settings out through its NBT, change one field, write the merged tag
 * back and then sync clients. In transfer mode the server moves items from the buffer to the first
 * neighbouring container every few ticks, starting with the highest buffer slot.
 */
package hu.TORNETIA.NVLWarpdriveExtensions.Entities;

import cpw.mods.fml.common.FMLCommonHandler;

import cr0s.warpdrive.block.collection.TileEntityLaserTreeFarm;

import hu.TORNETIA.NVLWarpdriveExtensions.Common.DataClasses.BlockPos;
import hu.TORNETIA.NVLWarpdriveExtensions.Common.DataClasses.NVLLTFData;
import hu.TORNETIA.NVLWarpdriveExtensions.Common.NVLCommonFunctions;
import hu.TORNETIA.NVLWarpdriveExtensions.Common.NVLTileEntityInventory;
import hu.TORNETIA.NVLWarpdriveExtensions.NVLWarpdriveExtensions;

import ic2.core.Ic2Items;

import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.init.Blocks;
import net.minecraft.init.Items;
import net.minecraft.inventory.IInventory;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.StatCollector;

public class NVLEntityLTFBuffer extends NVLTileEntityInventory
{
	/**
	 * Slot map: saplings 0 to 3, controls 4 (tap) to 8 (off), buffer 9 to 35, samples 36 to 44,
	 * transfer toggle 45.
	 */
	public final static int LTFSaplingStart = 0, LTFSaplingEnd = LTFSaplingStart + 3;
	public final static int LTFBTapTrees = LTFSaplingEnd + 1, LTFBSilkTouch = LTFSaplingEnd + 2;
	public final static int LTFBBreakLeaves = LTFSaplingEnd + 3, LTFBOn = LTFSaplingEnd + 4, LTFBOff = LTFSaplingEnd + 5;
	public final static int LTFBufferStart = LTFSaplingEnd + 6, LTFBufferEnd = LTFBufferStart + 26;
	public final static int LTFSampleStart = LTFBufferEnd + 1, LTFSampleEnd = LTFSampleStart + 8;
	public final static int LTFTransCheck = LTFSampleEnd + 1;
	// 46 for bounds checks
	public final static int LTFSize = LTFTransCheck + 1;
	public final static ItemStack LTFExtra = (NVLCommonFunctions.isIC2Present() ? Ic2Items.rubberSapling : null);
	public final static ItemStack[] LTFSaplingFilter =
	{ new ItemStack(Blocks.field_150345_g, 1, 0), new ItemStack(Blocks.field_150345_g, 1, 1), new ItemStack(Blocks.field_150345_g, 1, 2), new ItemStack(Blocks.field_150345_g, 1, 3),
			new ItemStack(Blocks.field_150345_g, 1, 4), new ItemStack(Blocks.field_150345_g, 1, 5), LTFExtra };

	private int tickCounter = 0;
	private static int exportAmount = 8;

	private ItemStack transYes, transNo, boolOn, boolOff, breakYes, breakNo, tapYes, tapNo, silkYes, silkNo;
	/**
	 * Local copy of the farm's settings, filled from and written back to the neighbouring farm by
	 * loadData and writeData.
	 */
	private NVLLTFData LData = new NVLLTFData();

	private static final int STATE_IDLE = 0;
	private static final int STATE_WARMUP = 1;

	/**
	 * Sample slots 36 to 41 get the six sapling variants and, with IC2, slot 42 a rubber sapling;
	 * the buffer starts in store mode. assignControls must run before updateTexts, which labels
	 * the stacks it creates.
	 */
	public NVLEntityLTFBuffer()
	{
		super();
		Inv = new ItemStack[LTFSize];

		// On init sample slots are populated
		for (int i = 0; i < 6; i++)
		{
			Inv[LTFSampleStart + i] = new ItemStack(Blocks.field_150345_g, 1, i);
		}

		if (NVLCommonFunctions.isIC2Present())
		{
			Inv[LTFSampleStart + 6] = Ic2Items.rubberSapling.func_77946_l();
		}

		transYes = new ItemStack(Blocks.field_150438_bZ);
		transNo = new ItemStack(Blocks.field_150486_ae);
		Inv[LTFTransCheck] = transNo;

		assignControls();
		updateTexts();
	}

	/**
	 * Creates each control stack once, then puts a default into any control slot that is empty or
	 * holds neither of its two stacks, so slots loaded from NBT are repaired without replacing
	 * valid ones; without IC2 the tap slot is emptied.
	 */
	public void assignControls()
	{
		if (boolOn == null)
		{
			boolOn = new ItemStack(Blocks.field_150397_co, 1, 13);
		}

		if (Inv[LTFBOn] == null || !NVLCommonFunctions.CompareItemStacks(Inv[LTFBOn], boolOn))
		{
			Inv[LTFBOn] = boolOn;
		}

		if (boolOff == null)
		{
			boolOff = new ItemStack(Blocks.field_150397_co, 1, 14);
		}

		if (Inv[LTFBOff] == null || !NVLCommonFunctions.CompareItemStacks(Inv[LTFBOff], boolOff))
		{
			Inv[LTFBOff] = boolOff;
		}

		if (breakYes == null)
		{
			breakYes = new ItemStack(Items.field_151056_x);
		}

		if (breakNo == null)
		{
			breakNo = new ItemStack(Blocks.field_150362_t);
		}

		if (Inv[LTFBBreakLeaves] == null || !(NVLCommonFunctions.CompareItemStacks(Inv[LTFBBreakLeaves], breakNo) || NVLCommonFunctions.CompareItemStacks(Inv[LTFBBreakLeaves], breakYes)))
		{
			Inv[LTFBBreakLeaves] = breakYes;
		}

		if (NVLCommonFunctions.isIC2Present())
		{
			if (tapYes == null)
			{
				tapYes = Ic2Items.treetap.func_77946_l();
			}

			if (tapNo == null)
			{
				tapNo = new ItemStack(Items.field_151056_x);
			}

			if (Inv[LTFBTapTrees] == null || !(NVLCommonFunctions.CompareItemStacks(Inv[LTFBTapTrees], tapNo) || NVLCommonFunctions.CompareItemStacks(Inv[LTFBTapTrees], tapYes)))
			{
				Inv[LTFBTapTrees] = tapNo;
			}
		}
		else
		{
			Inv[LTFBTapTrees] = null;
		}

		if (silkNo == null)
		{
			silkNo = new ItemStack(Items.field_151056_x);
		}

		if (silkYes == null)
		{
			silkYes = new ItemStack(Items.field_151008_G);
		}

		if (Inv[LTFBSilkTouch] == null || !(NVLCommonFunctions.CompareItemStacks(Inv[LTFBSilkTouch], silkNo) || NVLCommonFunctions.CompareItemStacks(Inv[LTFBSilkTouch], silkYes)))
		{
			Inv[LTFBSilkTouch] = silkNo;
		}
	}

	public void updateTexts()
	{
		transYes.func_151001_c(StatCollector.func_74837_a("LTFB.Transfer"));
		transNo.func_151001_c(StatCollector.func_74837_a("LTFB.Store"));
		boolOn.func_151001_c(StatCollector.func_74837_a("LTFB.BoolOn"));
		boolOff.func_151001_c(StatCollector.func_74837_a("LTFB.BoolOff"));
		breakYes.func_151001_c(StatCollector.func_74837_a("LTFB.BreakLeavesOn"));
		breakNo.func_151001_c(StatCollector.func_74837_a("LTFB.BreakLeavesOff"));

		// Tree tap controls only exist when IC2 is present
		if (tapYes != null)
		{
			tapYes.func_151001_c(StatCollector.func_74837_a("LTFB.TapTreesOn"));
		}

		if (tapNo != null)
		{
			tapNo.func_151001_c(StatCollector.func_74837_a("LTFB.TapTreesOff"));
		}

		silkYes.func_151001_c(StatCollector.func_74837_a("LTFB.SilkTouchOn"));
		silkNo.func_151001_c(StatCollector.func_74837_a("LTFB.SilkTouchOff"));
	}

	/**
	 * On the client only, asks the server for a refresh by sending this block's position.
	 */
	public void requestUpdate()
	{
		if (FMLCommonHandler.instance().getEffectiveSide().isClient())
		{
			NVLWarpdriveExtensions.channel.sendToServer(NVLWarpdriveExtensions.NVLPacketHandler.createLTFBRequestPacket(new BlockPos(this)));
		}
	}

	public int getFarmState()
	{
		return LData.currentState;
	}

	/**
	 * Reports 36 slots, covering saplings, controls and buffer but not the sample and transfer
	 * slots.
	 */
	@Override
	public int func_70302_i_()
	{
		return LTFSaplingEnd + 33;
	}

	private void setTrans(boolean state)
	{
		Inv[LTFTransCheck] = state ? transYes : transNo;
	}

	/**
	 * Switches to transfer mode when the slot shows transNo; only this slot changes, and the tick
	 * method reads it.
	 */
	public void toggleTrans()
	{
		setTrans(NVLCommonFunctions.CompareItemStacks(transNo, Inv[LTFTransCheck]));
	}

	/**
	 * The slot flips on either side. On the server the farm's current settings are loaded first,
	 * so writeData does not push stale values for the other fields; the new flag is then written
	 * back and clients are updated.
	 */
	public void toggleSilk()
	{
		// Compares by item, so a stack loaded from a save or synced in also reads as on.
		boolean st = NVLCommonFunctions.CompareItemStacks(Inv[LTFBSilkTouch], silkYes);
		Inv[LTFBSilkTouch] = st ? silkNo : silkYes;

		if (FMLCommonHandler.instance().getEffectiveSide().isServer())
		{
			loadData();
			LData.enableSilktouch = !st;
			writeData();
			updateAllClients();
		}
	}

	/**
	 * Same load, change and write order as toggleSilk, for leaf breaking.
	 */
	public void toggleLeaves()
	{
		boolean st = NVLCommonFunctions.CompareItemStacks(Inv[LTFBBreakLeaves], breakYes);
		Inv[LTFBBreakLeaves] = st ? breakNo : breakYes;

		if (FMLCommonHandler.instance().getEffectiveSide().isServer())
		{
			loadData();
			LData.breakLeaves = !st;
			writeData();
			updateAllClients();
		}
	}

	public void toggleTap()
	{
		if (NVLCommonFunctions.isIC2Present())
		{
			boolean st = NVLCommonFunctions.CompareItemStacks(Inv[LTFBTapTrees], tapYes);
			Inv[LTFBTapTrees] = st ? tapNo : tapYes;

			if (FMLCommonHandler.instance().getEffectiveSide().isServer())
			{
				loadData();
				LData.tapTrees = !st;
				writeData();
				updateAllClients();
			}
		}
	}

	public void stop()
	{
		if (FMLCommonHandler.instance().getEffectiveSide().isServer())
		{
			loadData();
			LData.currentState = STATE_IDLE;
			writeData();
		}
	}

	/**
	 * Sets warm-up with a radius of 30 on both axes; like stop, it does nothing on the client.
	 */
	public void start()
	{
		if (FMLCommonHandler.instance().getEffectiveSide().isServer())
		{
			loadData();
			LData.currentState = STATE_WARMUP;
			LData.radiusX = 30;
			LData.radiusZ = 30;
			writeData();
		}
	}

	/**
	 * The first neighbouring farm writes its full NBT into a new tag, which LData reads; with no
	 * farm, LData keeps its old values.
	 */
	private void loadData()
	{
		if (FMLCommonHandler.instance().getEffectiveSide().isServer())
		{
			TileEntityLaserTreeFarm LTF = getFirstNeighbourLTF();

			if (LTF != null)
			{
				NBTTagCompound tag = new NBTTagCompound();
				LTF.func_145841_b(tag);
				LData.readFromNBT(tag);
			}
		}
	}

	/**
	 * The farm writes its own tag first, so every key it owns is present; LData then overlays its
	 * fields and the farm reads the merged tag back. A tag holding only LData's keys would lack
	 * the rest.
	 */
	private void writeData()
	{
		if (FMLCommonHandler.instance().getEffectiveSide().isServer())
		{
			TileEntityLaserTreeFarm LTF = getFirstNeighbourLTF();

			if (LTF != null)
			{
				NBTTagCompound tag = new NBTTagCompound();
				LTF.func_145841_b(tag);
				LData.writeToNBT(tag);
				LTF.func_145839_a(tag);
			}
		}
	}

	/**
	 * Redraws the three toggle slots from the farm's data, then sends this inventory to one
	 * player.
	 */
	public void sendUpdate(EntityPlayerMP player)
	{
		loadData();
		Inv[LTFBBreakLeaves] = LData.breakLeaves ? breakYes : breakNo;
		Inv[LTFBSilkTouch] = LData.enableSilktouch ? silkYes : silkNo;

		if (NVLCommonFunctions.isIC2Present())
		{
			Inv[LTFBTapTrees] = LData.tapTrees ? tapYes : tapNo;
		}
		else
		{
			Inv[LTFBTapTrees] = null;
		}

		updateClient(player);
	}

	@SuppressWarnings("unused")
	public int getInventorySizeForContainer()
	{
		return Inv.length;
	}

	/**
	 * Sapling slots accept only stacks matching an entry of LTFSaplingFilter, buffer slots accept
	 * anything, and all others refuse.
	 */
	@Override
	public boolean func_94041_b(int slot, ItemStack stack)
	{
		boolean r = false;

		if (slot >= LTFSaplingStart && slot <= LTFSaplingEnd)
		{
			for (int i = 0; i < LTFSaplingFilter.length && !r; i++)
			{
				r = NVLCommonFunctions.CompareItemStacks(stack, LTFSaplingFilter[i]);
			}
		}

		if (slot >= LTFBufferStart && slot <= LTFBufferEnd)
		{
			r = true;
		}

		return r;
	}

	/**
	 * Removal works only for slots 0 to 3 and 9 to 35; e.g. slot 6 fails both slot > 8 and slot <
	 * 4, so it returns null.
	 */
	@Override
	public ItemStack func_70298_a(int slot, int amount)
	{
		ItemStack r = null;

		if (slot < LTFSaplingEnd + 33 && (slot > LTFBOff || slot < LTFBTapTrees))
		{
			r = super.func_70298_a(slot, amount);
		}

		return r;
	}

	/**
	 * On the server the counter fires when it reaches 7, so the export check runs every eighth
	 * tick, and only in transfer mode.
	 */
	public void func_145845_h()
	{
		if (FMLCommonHandler.instance().getEffectiveSide().isServer() && tickCounter++ > 6)
		{
			tickCounter = 0;

			if (NVLCommonFunctions.CompareItemStacks(Inv[LTFTransCheck], transYes))
			{
				checkNeighbors();
			}
		}
	}

	private void checkNeighbors()
	{
		int idx = 0;

		// Check from right to left which slot to export. We ignore the first 9 slots to prevent sending saplings and controls.
		for (int i = LTFBufferEnd; i >= LTFBufferStart && idx == 0; i--)
		{
			if (Inv[i] != null)
			{
				idx = i;
			}
		}

		// idx stays 0 when the buffer is empty, and this test skips export; otherwise it holds the
		// highest non-empty buffer slot.
		if (idx > LTFSaplingEnd)
		{
			TileEntity t = NVLCommonFunctions.getFirstNeighbourContainer(this);

			if (t != null)
			{
				putStack((IInventory) t, idx, exportAmount);
			}
		}
	}

	/**
	 * The count returned by putInventoryStack is removed from this slot.
	 */
	private void putStack(IInventory tei, int index, int transferAmount)
	{
		func_70298_a(index, NVLCommonFunctions.putInventoryStack(tei, Inv[index], transferAmount));
	}

	public TileEntityLaserTreeFarm getFirstNeighbourLTF()
	{
		TileEntity e;
		e = NVLCommonFunctions.getFirstNeighborEntity(this, TileEntityLaserTreeFarm.class);

		return (TileEntityLaserTreeFarm) e;
	}

	/**
	 * Reads the inventory, then the farm data from the same tag; assignControls then repairs the
	 * control slots and updateTexts labels them.
	 */
	@Override
	public void func_145839_a(NBTTagCompound tag)
	{
		super.func_145839_a(tag);
		LData.readFromNBT(tag);
		assignControls();
		updateTexts();
	}

	@Override
	public void func_145841_b(NBTTagCompound tag)
	{
		super.func_145841_b(tag);
		LData.writeToNBTSync(tag);
	}
}
