/*
 * Runs a control panel for up to eight mining lasers, using an inventory only as a display. Each
 * miner owns a five-slot block showing its state, ore mode, silk mode, start layer and switch, and
 * the two final slots hold the start-all and stop-all buttons. scanForMiners clears everything and
 * arms a scan, which the tick method runs one horizontal plane per tick. After the scan, the
 * server periodically refreshes the valid miners and pushes the redrawn slots to clients.
 */
package hu.TORNETIA.NVLWarpdriveExtensions.Entities;

import cpw.mods.fml.common.FMLCommonHandler;

import cr0s.warpdrive.block.collection.TileEntityMiningLaser;

import hu.TORNETIA.NVLWarpdriveExtensions.Common.DataClasses.NVLMinerInfo;
import hu.TORNETIA.NVLWarpdriveExtensions.Common.NVLCommonFunctions;
import hu.TORNETIA.NVLWarpdriveExtensions.Common.NVLTileEntityInventory;
import hu.TORNETIA.NVLWarpdriveExtensions.NVLWarpdriveExtensions;

import net.minecraft.init.Blocks;
import net.minecraft.init.Items;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.StatCollector;

public class NVLEntityLMCC extends NVLTileEntityInventory
{
	private final ItemStack boolYes, boolNo, allOn, allOff, oresYes, oresNo, silkYes, silkNo;
	/**
	 * Indexed by the miner's state, so getState must return 0 to 3; each entry is named from
	 * NVLMinerInfo.getStateText in the constructor.
	 */
	private final ItemStack[] stateIndicators;
	private final ItemStack offsetIndicator;

	/**
	 * numOfFields is 5 slots per miner, so the miner slots are 0..39 and the array has 8 * 5 + 2 =
	 * 42 entries.
	 */
	public static final int numOfMiners = 8, numOfFields = 5;
	/**
	 * Offsets within a miner's block; slot = miner * numOfFields + offset, e.g. miner 2's silk
	 * slot is 2 * 5 + 2 = 12.
	 */
	public static final int offsStatus = 0;
	public static final int offsOres = 1;
	public static final int offsSilk = 2;
	public static final int offsOffset = 3;
	public static final int offsSwitch = 4;
	public static final int allStart = 40, allStop = 41;

	private NVLMinerInfo[] miners = new NVLMinerInfo[numOfMiners];

	/**
	 * scanState is the next plane Y to scan and -1 when idle; scanMin is the exclusive lower
	 * bound; scanWidth and scanDepth are X and Z half-extents around this block.
	 */
	private int scanState = -1, scanMin = 0, scanWidth = 0, scanDepth = 0;
	private int tickCounter = 0, scanFound = 0;

	public NVLEntityLMCC()
	{
		super();
		Inv = new ItemStack[numOfMiners * numOfFields + 2];

		boolYes = new ItemStack(Blocks.field_150397_co, 1, 13);
		boolNo = new ItemStack(Blocks.field_150397_co, 1, 14);
		allOn = new ItemStack(Blocks.field_150397_co, 1, 13);
		allOff = new ItemStack(Blocks.field_150397_co, 1, 14);
		oresYes = new ItemStack(Blocks.field_150348_b);
		oresNo = new ItemStack(Blocks.field_150482_ag);
		silkYes = new ItemStack(Items.field_151008_G);
		silkNo = new ItemStack(Items.field_151046_w);
		offsetIndicator = new ItemStack(Blocks.field_150348_b, 1);

		for (int i = 0; i < Inv.length; i++)
		{
			Inv[i] = null;
		}

		Inv[allStart] = allOn;
		Inv[allStop] = allOff;

		for (int i = 0; i < numOfMiners; i++)
		{
			miners[i] = new NVLMinerInfo(NVLWarpdriveExtensions.NVLCommon);
		}

		stateIndicators = new ItemStack[]
		{ new ItemStack(Blocks.field_150345_g, 1, 0), new ItemStack(Blocks.field_150397_co, 1, 1), new ItemStack(Items.field_151111_aL), new ItemStack(Items.field_151046_w) };

		for (int i = 0; i < 4; i++)
		{
			stateIndicators[i].func_151001_c(NVLMinerInfo.getStateText(i));
		}

		updateTexts();
	}

	public void updateTexts()
	{
		boolYes.func_151001_c(StatCollector.func_74837_a("LMCCGui.On"));
		boolNo.func_151001_c(StatCollector.func_74837_a("LMCCGui.Off"));
		allOn.func_151001_c(StatCollector.func_74837_a("LMCCGui.AllOn"));
		allOff.func_151001_c(StatCollector.func_74837_a("LMCCGui.AllOff"));
		oresYes.func_151001_c(StatCollector.func_74837_a("LMCCGui.MineAll"));
		oresNo.func_151001_c(StatCollector.func_74837_a("LMCCGui.MineOres"));
		silkYes.func_151001_c(StatCollector.func_74837_a("LMCCGui.MineSilk"));
		silkNo.func_151001_c(StatCollector.func_74837_a("LMCCGui.MineNormal"));
		offsetIndicator.func_151001_c(StatCollector.func_74837_a("LMCCGui.StartOffset"));
	}

	/**
	 * num is a raw slot index, so num % numOfFields picks the kind, e.g. slot 11 is kind 1, the
	 * ore slot of miner 2; only ore and silk slots are redrawn, and only the server pushes the
	 * change.
	 */
	private void setSwitch(int num, boolean state)
	{
		if (num < Inv.length)
		{
			int kind = num % numOfFields;

			if (kind == NVLEntityLMCC.offsOres)
			{
				func_70299_a(num, state ? oresYes : oresNo);
			}

			if (kind == NVLEntityLMCC.offsSilk)
			{
				func_70299_a(num, state ? silkYes : silkNo);
			}

			if (FMLCommonHandler.instance().getEffectiveSide().isServer())
			{
				updateAllClients();
			}
		}
	}

	private void disableSlot(int num)
	{
		if (num < Inv.length)
		{
			Inv[num] = null;
		}
	}

	/**
	 * num is a miner index; the start layer is shown as the stack size of the offset slot, and
	 * layer 0 leaves the slot empty.
	 */
	private void setOffsetAmount(int num)
	{
		int value = miners[num].getStartLayer();

		if (value == 0)
		{
			Inv[num * numOfFields + offsOffset] = null;
		}
		else
		{
			if (Inv[num * numOfFields + offsOffset] == null)
			{
				// A fresh copy per slot, so the stack size is set on this miner's own stack rather
				// than on the shared offsetIndicator.
				func_70299_a(num * numOfFields + offsOffset, offsetIndicator.func_77946_l());
			}

			Inv[num * numOfFields + offsOffset].field_77994_a = value;
		}
	}

	/**
	 * The switch slot shows boolYes exactly when the state is 0, the case in which toggleState
	 * starts the miner.
	 */
	private void setMinerData(int num)
	{
		if (num < numOfMiners)
		{
			func_70299_a(num * numOfFields + offsStatus, stateIndicators[miners[num].getState()]);
			func_70299_a(num * numOfFields + offsOres, miners[num].getMineAllBlocks() ? oresYes : oresNo);
			func_70299_a(num * numOfFields + offsSilk, miners[num].getSilkTouch() ? silkYes : silkNo);
			func_70299_a(num * numOfFields + offsSwitch, miners[num].getState() == 0 ? boolYes : boolNo);
			setOffsetAmount(num);
		}
	}

	@Override
	public void func_145839_a(NBTTagCompound tag)
	{
		super.func_145839_a(tag);

		for (int i = 0; i < numOfMiners; i++)
		{
			miners[i].readFromString(tag.func_74779_i("miner" + i));
		}
	}

	@Override
	public void func_145841_b(NBTTagCompound tag)
	{
		super.func_145841_b(tag);

		for (int i = 0; i < numOfMiners; i++)
		{
			tag.func_74778_a("miner" + i, miners[i].toString());
		}
	}

	/**
	 * The new state is true when the slot currently matches the "no" stack, so oresNo becomes
	 * oresYes and anything else becomes oresNo; silk works the same way.
	 */
	public void toggleSwitch(int num)
	{
		int kind = num % numOfFields;

		if (kind == NVLEntityLMCC.offsOres)
		{
			setSwitch(num, NVLCommonFunctions.CompareItemStacks(oresNo, Inv[num]));
		}

		if (kind == NVLEntityLMCC.offsSilk)
		{
			setSwitch(num, NVLCommonFunctions.CompareItemStacks(silkNo, Inv[num]));
		}
	}

	public void toggleState(int index)
	{
		if (index < numOfMiners && miners[index].isValid())
		{
			if (miners[index].getState() != 0)
			{
				sendStop(index);
			}
			else
			{
				sendStart(index, miners[index].getMineAllBlocks(), miners[index].getSilkTouch());
			}
		}
	}

	public void toggleOres(int index)
	{
		if (index < numOfMiners && miners[index].isValid())
		{
			sendMineAllBlocks(index, !miners[index].getMineAllBlocks());
		}
	}

	public void toggleSilkTouch(int index)
	{
		if (index < numOfMiners && miners[index].isValid())
		{
			sendSilkTouch(index, !miners[index].getSilkTouch());
		}
	}

	public void startAll()
	{
		for (int i = 0; i < numOfMiners; i++)
		{
			if (miners[i].isValid())
			{
				sendStart(i, miners[i].getMineAllBlocks(), miners[i].getSilkTouch());
			}
		}
	}

	public void stopAll()
	{
		for (int i = 0; i < numOfMiners; i++)
		{
			if (miners[i].isValid())
			{
				sendStop(i);
			}
		}
	}

	/**
	 * Button 0 raises the start layer by one up to the miner's Y minus one, and button 1 lowers it
	 * down to 0; e.g. a miner at Y 5 can be set from 0 to 4.
	 */
	public void toggleOffset(int index, int button)
	{
		if (index < numOfMiners && miners[index].isValid())
		{
			int current = miners[index].getStartLayer();

			if (button == 0 && current < miners[index].getVector().pos.getY() - 1)
			{
				miners[index].setStartLayer(current + 1);
			}

			if (button == 1 && current > 0)
			{
				miners[index].setStartLayer(current - 1);
			}

			setOffsetAmount(index);
		}
	}

	@SuppressWarnings("unused")
	public int getInventorySizeForContainer()
	{
		return Inv.length;
	}

	/**
	 * Insertion is always refused, the reported size is 0 and removal returns null, so slots
	 * change only through this class; the GUI uses getInventorySizeForContainer for the real
	 * count.
	 */
	@Override
	public boolean func_94041_b(int slot, ItemStack stack)
	{
		return false;
	}

	@Override
	public ItemStack func_70301_a(int slot)
	{
		if (slot < Inv.length)
		{
			return Inv[slot];
		}
		else
		{
			return null;
		}
	}

	@Override
	public int func_70302_i_()
	{
		return 0;
	}

	@Override
	public ItemStack func_70298_a(int slot, int amount)
	{
		return null;
	}

	/**
	 * index must be below numOfMiners. When getInfo reports new data, the miner's slots are
	 * redrawn and, on the server, sent to clients.
	 */
	public boolean getInfo(int index)
	{
		boolean ret;
		ret = miners[index].getInfo();

		if (ret)
		{
			setMinerData(index);

			if (FMLCommonHandler.instance().getEffectiveSide().isServer())
			{
				// We have updated informations and we are on server, so lets spam our clients
				updateAllClients();
			}
		}

		return ret;
	}

	// Getting number of miners is adrresed with a static constant
	public NVLMinerInfo[] getMiners()
	{
		updateTexts();

		return miners;
	}

	/**
	 * Start and stop only change the miner; its slots are redrawn by the periodic
	 * updateMinerState, unlike the silk and ore setters below, which call getInfo at once.
	 */
	private void sendStop(int index)
	{
		if (index < numOfMiners && miners[index].isValid())
		{
			miners[index].setStop();
		}
	}

	private void sendStart(int index, boolean mineAllBlocks, boolean silkTouch)
	{
		if (index < numOfMiners && miners[index].isValid())
		{
			miners[index].setStart(mineAllBlocks, silkTouch);
		}
	}

	private void sendSilkTouch(int index, boolean newState)
	{
		if (index < numOfMiners && miners[index].isValid())
		{
			miners[index].setSilkTouch(newState);
			getInfo(index);
		}
	}

	private void sendMineAllBlocks(int index, boolean newState)
	{
		if (index < numOfMiners && miners[index].isValid())
		{
			miners[index].setMineAllBlocks(newState);
			getInfo(index);
		}
	}

	/**
	 * The clearing loop covers slots 0 to 39, so the start-all and stop-all slots stay. E.g. Y 64
	 * and height 2 give scanState 66 and scanMin 62, so planes 66, 65, 64 and 63 are scanned on
	 * four ticks.
	 */
	public void scanForMiners(int width, int height, int depth)
	{
		updateTexts();

		for (int i = 0; i < numOfMiners; i++)
		{
			miners[i].reset();

			for (int j = 0; j < numOfFields; j++)
			{
				disableSlot(i * numOfFields + j);
			}
		}

		scanFound = 0;
		scanState = field_145848_d + height;
		scanWidth = width;
		scanDepth = depth;
		scanMin = field_145848_d - height;
	}

	/**
	 * The scan ends after the plane at scanMin + 1 or once eight lasers are found. Otherwise the
	 * server alone refreshes miners: the counter is tested as 0 to 12 without firing and fires on
	 * 13, so every fourteenth tick.
	 */
	public void func_145845_h()
	{
		if (scanState > -1)
		{
			scanPlane(scanState--);

			if (scanState <= scanMin || scanFound >= numOfMiners)
			{
				scanState = -1;
			}
		}
		else
		{
			if (FMLCommonHandler.instance().getEffectiveSide().isServer() && tickCounter++ > 12)
			{
				tickCounter = 0;
				updateMinerState();
			}
		}
	}

	/**
	 * Visits columns from the positive X and Z corner to the negative one; e.g. width 1 and depth
	 * 1 give nine positions. Each laser found fills the next free miner, so found order sets miner
	 * order, and lasers past the eighth are skipped.
	 */
	private void scanPlane(int y)
	{
		TileEntity e;

		for (int x = scanWidth; x >= -scanWidth; x--)
		{
			for (int z = scanDepth; z >= -scanDepth; z--)
			{
				e = field_145850_b.func_147438_o(field_145851_c + x, y, field_145849_e + z);

				if (e != null && e instanceof TileEntityMiningLaser && scanFound < numOfMiners)
				{
					miners[scanFound].getInfoFromEntity(e);
					setMinerData(scanFound);
					scanFound++;

					if (FMLCommonHandler.instance().getEffectiveSide().isServer())
					{
						// We have new information and we are on server, so spam our clients
						updateAllClients();
					}
				}
			}
		}
	}

	/**
	 * Validity is checked again after getInfo, so a miner that getInfo leaves invalid is not
	 * redrawn and keeps its last slots. Clients get one update per pass, and only if some miner
	 * was redrawn.
	 */
	public void updateMinerState()
	{
		boolean f = false;

		for (int i = 0; i < numOfMiners; i++)
		{
			if (miners[i].isValid())
			{
				miners[i].getInfo();

				if (miners[i].isValid())
				{
					setMinerData(i);
					f = true;
				}
			}
		}

		if (f)
		{
			updateAllClients();
		}
	}

	public int getScanState()
	{
		return scanState;
	}
}
