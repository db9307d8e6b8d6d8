/*
 * Keeps a panel of up to eight mining lasers, each shown through five display slots at index miner
 * * 5 + field, plus start-all and stop-all items in slots 40 and 41. scanForMiners arms a scan
 * that the tick method carries out one horizontal plane per tick, filling NVLMinerInfo entries in
 * the order lasers are found. Between scans the server refreshes every valid miner on every 14th
 * tick and rewrites its slots. The toggle and start/stop methods change miner settings through
 * NVLMinerInfo, and the miner list is saved and sent to clients as one string per miner in the NBT
 * tag.
 */
package hu.TORNETIA.NVLWarpdriveExtensions.Entities;

import cpw.mods.fml.common.FMLCommonHandler;

import cr0s.warpdrive.block.collection.TileEntityMiningLaser;

import hu.TORNETIA.NVLWarpdriveExtensions.Common.NVLCommonFunctions;
import hu.TORNETIA.NVLWarpdriveExtensions.Common.NVLTileEntityInventory;
import hu.TORNETIA.NVLWarpdriveExtensions.DataClasses.NVLMinerInfo;
import hu.TORNETIA.NVLWarpdriveExtensions.NVLWarpdriveExtensions;

import net.minecraft.init.Blocks;
import net.minecraft.init.Items;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.network.NetworkManager;
import net.minecraft.network.Packet;
import net.minecraft.network.play.server.S35PacketUpdateTileEntity;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.EnumChatFormatting;

public class NVLEntityLMCC extends NVLTileEntityInventory {

	private final ItemStack boolYes;
	private final ItemStack boolNo;
	private final ItemStack oresYes;
	private final ItemStack oresNo;
	private final ItemStack silkYes;
	private final ItemStack silkNo;
	private final ItemStack[] stateIndicators;
	private final ItemStack offsetIndicator;
	/**
	 * numOfMiners * numOfFields gives the 40 per-miner slots that come before allStart and
	 * allStop.
	 */
	public static final int numOfMiners = 8;
	public static final int numOfFields = 5;
	public static final int offsStatus = 0;
	public static final int offsOres = 1;
	public static final int offsSilk = 2;
	public static final int offsOffset = 3;
	public static final int offsSwitch = 4;
	public static final int allStart = 40;
	public static final int allStop = 41;
	/**
	 * Entries are reused, never replaced: scans reset them and fill them from index 0 upward.
	 */
	private NVLMinerInfo[] miners = new NVLMinerInfo[numOfMiners];
	/**
	 * -1 means no scan is running; otherwise it is the y of the next plane to scan, counting down
	 * toward scanMin.
	 */
	private int scanState = -1;
	private int scanMin = 0;
	private int scanWidth = 0;
	private int scanDepth = 0;
	/**
	 * Only advanced on the server while no scan is running.
	 */
	private int tickCounter = 0;
	private int scanFound = 0;

	public NVLEntityLMCC() {
		// 40 miner slots plus the two all-miner items.
		Inv = new ItemStack[40 + 1 + 1];
		boolYes = new ItemStack(Blocks.field_150397_co, 1, 13);
		boolYes.func_151001_c(EnumChatFormatting.GREEN + "On");
		boolNo = new ItemStack(Blocks.field_150397_co, 1, 14);
		boolNo.func_151001_c(EnumChatFormatting.RED + "Off");
		oresYes = new ItemStack(Blocks.field_150348_b);
		oresYes.func_151001_c("Mine all blocks");
		oresNo = new ItemStack(Blocks.field_150482_ag);
		oresNo.func_151001_c("Mine ores only");
		silkYes = new ItemStack(Items.field_151008_G);
		silkYes.func_151001_c("Mine with " + EnumChatFormatting.GREEN + "Silk Touch");
		silkNo = new ItemStack(Items.field_151046_w);
		silkNo.func_151001_c("Normal Mining");
		offsetIndicator = new ItemStack(Blocks.field_150348_b, 1);
		offsetIndicator.func_151001_c("Starting offset (Left/right click!)");
		for (int i = 0; i < Inv.length; i++) {
			Inv[i] = null;
		}
		Inv[allStart] = boolYes;
		Inv[allStop] = boolNo;
		for (int i = 0; i < numOfMiners; i++)
			miners[i] = new NVLMinerInfo(NVLWarpdriveExtensions.NVLCommon);
		// Indexed by NVLMinerInfo state in setMinerData, so a state must be 0 to 3.
		stateIndicators = new ItemStack[] { new ItemStack(Blocks.field_150345_g, 1, 0),
				new ItemStack(Blocks.field_150397_co, 1, 1), new ItemStack(Items.field_151111_aL),
				new ItemStack(Items.field_151046_w) };
		for (int i = 0; i < 4; i++)
			stateIndicators[i].func_151001_c(NVLMinerInfo.getStateText(i));
	}
	
	// Internal helper methods
	private void setSwitch(int num, boolean state) {
		// Only the ores and silk fields get a new item here; for any other field just the server
		// sync runs.
		if (num < Inv.length) {
			int kind = num % numOfFields;
			if (kind == offsOres) func_70299_a(num, state ? oresYes : oresNo);
			if (kind == offsSilk) func_70299_a(num, state ? silkYes : silkNo);
			// On the server the block is marked for an update and the entity flagged as changed,
			// so clients receive the new slots through func_145844_m.
			if (FMLCommonHandler.instance().getEffectiveSide().isServer()) {
				field_145850_b.func_147471_g(field_145851_c, field_145848_d, field_145849_e);
				func_70296_d();
			}
		}
	}
	private void disableSlot(int num) {
		if (num < Inv.length) Inv[num] = null;
	}
	private void setOffsetAmount(int num) {
		int value = miners[num].getStartLayer();
		// A start layer of 0 hides the indicator; otherwise its stack size shows the layer, so
		// layer 3 shows a stack of 3.
		if (value == 0) {
			Inv[num * numOfFields + offsOffset] = null;
		} else {
			if (Inv[num * numOfFields + offsOffset] == null) func_70299_a(num * numOfFields + offsOffset, offsetIndicator.func_77946_l());
			Inv[num * numOfFields + offsOffset].field_77994_a = value;
		}
	}
	private void setMinerData(int num) {
		if (num < numOfMiners) {
			// The switch slot holds the On item when the state is 0 and the Off item otherwise.
			func_70299_a(num * numOfFields + offsStatus, stateIndicators[miners[num].getState()]);
			func_70299_a(num * numOfFields + offsOres, miners[num].getMineAllBlocks() ? oresYes : oresNo);
			func_70299_a(num * numOfFields + offsSilk, miners[num].getSilkTouch() ? silkYes : silkNo);
			func_70299_a(num * numOfFields + offsSwitch, miners[num].getState() == 0 ? boolYes : boolNo);
			setOffsetAmount(num);
		}
	}

	// Processes NBT tag
	@Override
	public void func_145839_a(NBTTagCompound tag) {
		super.func_145839_a(tag);
		for (int i = 0; i < numOfMiners; i++) {
			// Each miner is restored from its own key, miner0 to miner7, and NVLMinerInfo parses
			// the string.
			miners[i].readFromString(tag.func_74779_i("miner" + i));
		}
	}
	// Processes NBT tag
	@Override
	public void func_145841_b(NBTTagCompound tag) {
		super.func_145841_b(tag);
		for (int i = 0; i < numOfMiners; i++) {
			tag.func_74778_a("miner" + i, miners[i].toString());
		}
	}
	// Sends packets
	@Override
	public Packet func_145844_m() {
		NBTTagCompound NBTTag = new NBTTagCompound();
		// The whole saved state, miners included, goes in the update packet, and onDataPacket
		// reads it back through func_145839_a on the client.
		func_145841_b(NBTTag);
		return new S35PacketUpdateTileEntity(this.field_145851_c, this.field_145848_d, this.field_145849_e, 1, NBTTag);
	}
	// For client processing packets
	@Override
	public void onDataPacket(NetworkManager netManager, S35PacketUpdateTileEntity packet) {
		NBTTagCompound tag = packet.func_148857_g();
		func_145839_a(tag);
		super.onDataPacket(netManager, packet);
	}

	/** Interactive block functions **/
	public void toggleSwitch(int num) {
		int kind = num % numOfFields;
		// The new state is the opposite of what the slot shows: a slot showing the ores-only item
		// switches to mine-all, and likewise for silk touch.
		if (kind == offsOres)
			setSwitch(num, NVLCommonFunctions.CompareItemStacks(oresNo, Inv[num]));
		if (kind == offsSilk)
			setSwitch(num, NVLCommonFunctions.CompareItemStacks(silkNo, Inv[num]));
	}
	public void toggleState(int index) {
		if (index < numOfMiners && miners[index].isValid()) {
			// A miner in a nonzero state is stopped; one in state 0 is started with its current
			// ore and silk settings.
			if (miners[index].getState()!=0)
				sendStop(index);
			else
				sendStart(index, miners[index].getMineAllBlocks(), miners[index].getSilkTouch());
		}
	}
	public void toggleOres(int index) {
		if (index < numOfMiners && miners[index].isValid()) sendMineAllBlocks(index, !miners[index].getMineAllBlocks());
	}
	public void toggleSilkTouch(int index) {
		if (index < numOfMiners && miners[index].isValid()) sendSilkTouch(index, !miners[index].getSilkTouch());
	}
	public void startAll() {
		for (int i = 0; i < numOfMiners; i++)
			if (miners[i].isValid())
				sendStart(i, miners[i].getMineAllBlocks(), miners[i].getSilkTouch());
	}
	public void stopAll() {
		for (int i = 0; i < numOfMiners; i++)
			if (miners[i].isValid())
				sendStop(i);
	}
	public void toggleOffset(int index, int button) {
		logLine("toggleOffset:" + index + "," + button);
		if (index < numOfMiners && miners[index].isValid()) {
			int current = miners[index].getStartLayer();
			logLine(" current:" + current);
			// Button 0 raises the start layer up to one below the miner's vector y, button 1
			// lowers it down to 0; with a vector y of 5 the layer stays within 0 to 4.
			if (button == 0 && current < miners[index].getVector().y - 1) miners[index].setStartLayer(current + 1);
			if (button == 1 && current > 0) miners[index].setStartLayer(current - 1);
			setOffsetAmount(index);
		}
	}

	// IInventory
	public int getInventorySizeForContainer() {
		return Inv.length;
	}
	@Override
	public boolean func_94041_b(int slot, ItemStack stack) {
		return false;
	}
	@Override
	public ItemStack func_70301_a(int slot) {
		// An index past the end of the array gives null rather than an exception.
		if (slot < Inv.length) {
			return Inv[slot];
		} else {
			return null;
		}
	}
	@Override
	public int func_70302_i_() {
		return 0;
	}
	@Override
	public ItemStack func_70298_a(int slot, int amount) {
		// Nothing can be removed; the slots only display state, and changes go through the toggle
		// methods.
		return null;
	}

	/** Data-scans, data manipulators **/
	public boolean getInfo(int index) {
		// Only when the refresh succeeds are the slots rewritten and, on the server, synced.
		boolean r = miners[index].getInfo();
		if (r) {
			setMinerData(index);
			if (FMLCommonHandler.instance().getEffectiveSide().isServer()) {
				field_145850_b.func_147471_g(field_145851_c, field_145848_d, field_145849_e);
				func_70296_d();
			}
		}
		return r;
	}
	public NVLMinerInfo[] getMiners() {
		return miners;
	}
	private void sendStop(int index) {
		if (index < numOfMiners && miners[index].isValid()) miners[index].setStop();
	}
	private void sendStart(int index, boolean mineAllBlocks, boolean silkTouch) {
		if (index < numOfMiners && miners[index].isValid()) miners[index].setStart(mineAllBlocks, silkTouch);
	}
	private void sendSilkTouch(int index, boolean newState) {
		if (index < numOfMiners && miners[index].isValid()) {
			miners[index].setSilkTouch(newState);
			getInfo(index);
		}
	}
	private void sendMineAllBlocks(int index, boolean newState) {
		if (index < numOfMiners && miners[index].isValid()) {
			miners[index].setMineAllBlocks(newState);
			getInfo(index);
		}
	}
	public void scanForMiners(int width, int height, int depth) {
		for (int i = 0; i < numOfMiners; i++) {
			// Every miner and its five slots are cleared before the new scan is armed.
			miners[i].reset();
			for (int j = 0; j < numOfFields; j++)
				disableSlot(i * numOfFields + j);
		}
		this.scanFound = 0;
		// The scan starts height blocks above this block and works downward; width and depth are
		// half-extents around it in x and z.
		this.scanState = field_145848_d + height;
		this.scanWidth = width;
		this.scanDepth = depth;
		this.scanMin = field_145848_d - height;
	}
	@Override
	public void func_145845_h() {
		if (scanState > -1) {
			// Scans the current plane, then steps down one; the scan ends at scanMin or once all
			// eight entries are filled, and the periodic refresh resumes on later ticks.
			scanPlane(scanState--);
			if (scanState <= scanMin || scanFound >= numOfMiners) scanState = -1;
		} else {
			// tickCounter++ compares the old value, so the refresh runs on every 14th server tick:
			// old values 0 to 12 fail, 13 passes and the counter resets to 0.
			if (FMLCommonHandler.instance().getEffectiveSide().isServer() && tickCounter++ > 12) {
				tickCounter = 0;
				updateMinerState();
			}
		}
	}
	private void scanPlane(int y) {
		// Covers a (2 * width + 1) by (2 * depth + 1) square, x and z descending, so within a
		// plane lasers fill entries in that order.
		for (int x = scanWidth; x >= -scanWidth; x--) {
			for (int z = scanDepth; z >= -scanDepth; z--) {
				TileEntity e = field_145850_b.func_147438_o(field_145851_c + x, y, field_145849_e + z);
				// Lasers found after all eight entries are filled are ignored.
				if (e != null && e instanceof TileEntityMiningLaser && scanFound < numOfMiners) {
					miners[scanFound].getInfoFromEntity(e);
					setMinerData(scanFound);
					scanFound++;
					if (FMLCommonHandler.instance().getEffectiveSide().isServer()) {
						field_145850_b.func_147471_g(field_145851_c, field_145848_d, field_145849_e);
						func_70296_d();
					}
				}
			}
		}
	}
	public void updateMinerState() {
		boolean f = false;
		for (int i = 0; i < numOfMiners; i++) {
			if (miners[i].isValid()) {
				// Validity is checked again after getInfo; a miner that fails it is skipped and
				// its slots keep their old items.
				miners[i].getInfo();
				if (miners[i].isValid()) {
					setMinerData(i);
					f = true;
				}
			}
		}
		// One sync covers all refreshed miners rather than one per miner.
		if (f) {
			field_145850_b.func_147471_g(field_145851_c, field_145848_d, field_145849_e);
			func_70296_d();
		}
	}
	public int getScanState() {
		return scanState;
	}
}
