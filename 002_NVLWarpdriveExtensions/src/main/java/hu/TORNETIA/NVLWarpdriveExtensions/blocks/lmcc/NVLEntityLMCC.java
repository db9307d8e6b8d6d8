/*
 * A tile entity that finds up to eight mining lasers near itself and mirrors their state as
 * indicator stacks in a 42-slot inventory. Slots 0–39 hold 8 miners × 5 fields, where index is
 * miner*5 + field, and slots 40 and 41 hold the start-all and stop-all buttons. Commands from the
 * container change a miner through NVLMinerInfo, then re-read it and redraw that miner's slots.
 * After a scan finishes, the server refreshes every valid miner periodically. Miner settings are
 * saved to and restored from NBT as one string per miner.
 */
package hu.TORNETIA.NVLWarpdriveExtensions.blocks.lmcc;

import cpw.mods.fml.common.FMLCommonHandler;

import cr0s.warpdrive.block.collection.TileEntityMiningLaser;

import hu.TORNETIA.NVLWarpdriveExtensions.NVLWarpdriveExtensions;
import hu.TORNETIA.NVLWarpdriveExtensions.components.dataclasses.BlockPos;
import hu.TORNETIA.NVLWarpdriveExtensions.components.dataclasses.NVLMinerInfo;
import hu.TORNETIA.NVLWarpdriveExtensions.items.NVLItemControls;
import hu.TORNETIA.NVLWarpdriveExtensions.items.NVLItemRegistry;
import hu.TORNETIA.NVLWarpdriveExtensions.templates.NVLTileEntityInventory;

import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.tileentity.TileEntity;

public class NVLEntityLMCC extends NVLTileEntityInventory {

	private final ItemStack offsetIndicator = NVLItemRegistry.NVLControls[NVLItemControls.offset].myStack;
	/**
	 * Indexed directly by a miner's state, so states 0 to 3 map to idle, warm-up, scanning and
	 * mining.
	 */
	private final ItemStack[] stateIndicators = {NVLItemRegistry.NVLControls[NVLItemControls.stateIdle].myStack, NVLItemRegistry.NVLControls[NVLItemControls.stateWarmUp].myStack,NVLItemRegistry.NVLControls[NVLItemControls.stateScanning].myStack,NVLItemRegistry.NVLControls[NVLItemControls.stateMining].myStack};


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
	 * Miner slots are filled in the order the scan finds lasers. Entries past scanFound stay reset
	 * and invalid.
	 */
	private NVLMinerInfo[] miners = new NVLMinerInfo[numOfMiners];
	/**
	 * The y layer the scan will examine next, or -1 when no scan is running. The GUI also reads
	 * this value to show progress.
	 */
	private int scanState = -1;
	private int scanMin = 0;
	private int scanWidth = 0;
	private int scanDepth = 0;
	private int tickCounter = 0;
	private int scanFound = 0;
	
	public NVLEntityLMCC() {		
		super();
		// 42 slots: 40 miner fields plus the two all-start and all-stop buttons.
		Inv = new ItemStack[42];
		super.clear();
		Inv[allStart] = NVLItemRegistry.NVLControls[NVLItemControls.allOn].myStack;
		Inv[allStop] = NVLItemRegistry.NVLControls[NVLItemControls.allOff].myStack;
		for (int i = 0; i < miners.length; i++)
			miners[i] = new NVLMinerInfo();
		syncTE = true;
	}

	private void disableSlot(int num){
		if (num < Inv.length)
			Inv[num] = null;
	}
	
	private void setOffsetAmount(int num){
		int value = miners[num].getStartLayer();
		// A start layer of 0 shows no stack. Any other value is shown as the offset indicator,
		// with a stack size equal to the layer, so layer 3 appears as a stack of 3.
		if (value == 0)
			Inv[num * numOfFields + offsOffset] = null;
		else {
			if (Inv[num * numOfFields + offsOffset] == null)
				func_70299_a(num * numOfFields + offsOffset, offsetIndicator.func_77946_l());
			Inv[num * numOfFields + offsOffset].field_77994_a = value;
		}
	}
	
	private void setMinerData(int num) {
		if (num < numOfMiners) {
			func_70299_a(num * numOfFields + offsStatus, stateIndicators[miners[num].getState()]);
			func_70299_a(num * numOfFields + offsOres, NVLItemRegistry.NVLControls[miners[num].getMineAllBlocks() ? NVLItemControls.mineAll : NVLItemControls.mineOres].myStack);
			func_70299_a(num * numOfFields + offsSilk, NVLItemRegistry.NVLControls[miners[num].getSilkTouch() ? NVLItemControls.silkOn : NVLItemControls.silkOff].myStack);
			// The switch slot shows boolOn only while the miner is in state 0, and boolOff in
			// every other state.
			func_70299_a(num * numOfFields + offsSwitch, NVLItemRegistry.NVLControls[miners[num].getState() == 0 ? NVLItemControls.boolOn : NVLItemControls.boolOff].myStack);
			setOffsetAmount(num);
		}
	}
	
	@Override
	public void func_145839_a(NBTTagCompound tag) {
		super.func_145839_a(tag);
		for (int i = 0; i < numOfMiners; i++)
			miners[i].readFromString(tag.func_74779_i("miner"+i));
		// The button stacks are restored after the superclass read, so the loaded inventory cannot
		// replace them.
		Inv[allStart] = NVLItemRegistry.NVLControls[NVLItemControls.allOn].myStack;
		Inv[allStop] = NVLItemRegistry.NVLControls[NVLItemControls.allOff].myStack;
	}
	 
    @Override
	public void func_145841_b(NBTTagCompound tag) {
        super.func_145841_b(tag);
        for (int i = 0; i < numOfMiners; i++)
			tag.func_74778_a("miner"+i, miners[i].toString());
    }
	public void toggleState(int index){
		if (FMLCommonHandler.instance().getEffectiveSide().isServer()) {
			if (index < 0 || index >= numOfMiners)
				return;
			// A miner in any non-idle state is stopped; an idle one is started with its current
			// mine-all and silk-touch settings.
			if (miners[index].getState() != 0)
				sendStop(index);
			else
				sendStart(index, miners[index].getMineAllBlocks(), miners[index].getSilkTouch());
		}
	}
	
	public void toggleOres(int index){
		if (FMLCommonHandler.instance().getEffectiveSide().isServer())
			if (index <  numOfMiners && miners[index].isValid())
				sendMineAllBlocks(index, !miners[index].getMineAllBlocks());
	}
	
	public void toggleSilkTouch(int index){
		if (FMLCommonHandler.instance().getEffectiveSide().isServer())
			if (index < numOfMiners && miners[index].isValid())
				sendSilkTouch(index, !miners[index].getSilkTouch());
	}
	
	public void startAll(){
		if (FMLCommonHandler.instance().getEffectiveSide().isServer())
			for (int i = 0; i < numOfMiners; i++) if (miners[i].isValid())
			  sendStart(i, miners[i].getMineAllBlocks(), miners[i].getSilkTouch());
	}

	public void stopAll(){
		if (FMLCommonHandler.instance().getEffectiveSide().isServer())
			for (int i = 0; i < numOfMiners; i++) if (miners[i].isValid())
				sendStop(i);
	}
	
	/**
	 * Not limited to the server. Button 0 raises the start layer and button 1 lowers it, within
	 * the range 0 to the miner's y minus 1; for a laser at y 12, the range is 0 to 11.
	 */
	public void toggleOffset(int index, int button){
		if (index < numOfMiners && miners[index].isValid()) {
			int current = miners[index].getStartLayer();
			if (button == 0)
				if (current < miners[index].getVector().pos.getY() - 1)
					miners[index].setStartLayer(current + 1);
			if (button == 1)
				if (current > 0)
					miners[index].setStartLayer(current - 1);
			setOffsetAmount(index);
		}
	}

	@Override
	public boolean func_94041_b(int slot, ItemStack item) {
		return false;
	}
	
	@Override
	public ItemStack func_70301_a(int slot) {
		// Only the upper bound is checked, so any index from 0 to 41 returns its stack.
		if (slot < Inv.length)
		  return Inv[slot];
		return null;
	}

	@Override
	public int func_70302_i_() {
		return 0;
	}
	
	@Override
	public ItemStack func_70298_a(int slot, int amount) {
		return null;
	}
	
	public int getScanState(){
		return scanState;
	}
	
	public void requestUpdate(){
		NVLWarpdriveExtensions.NVLPacketHandler.SendLMCCUpdateRequestPacket(new BlockPos(this));
	}
	
	public NVLMinerInfo[] getMiners() {
		return miners;
	}

	private void sendStop(int index) {
		if (index < numOfMiners && miners[index].isValid()){
			miners[index].setStop();
			getInfo(index);
		}
	}

	private void sendStart(int index, boolean mineAllBlocks, boolean silkTouch) {
		if (index < numOfMiners && miners[index].isValid()) {
			miners[index].setStart(mineAllBlocks, silkTouch);
			getInfo(index);
		}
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
	
	/**
	 * Re-reads the miner, and redraws its slots only when that read succeeds; a failed read leaves
	 * the old indicators in place.
	 */
	private boolean getInfo(int index){
		boolean result = miners[index].getInfo();
				if (result)
					setMinerData(index);
				return result;
	}
	
	/**
	 * Resets every miner and clears all 40 field slots, then arms the scan used by the tick
	 * method. For example, with field_145848_d at 64 and a height of 10, layers 74 down to 54 are
	 * scanned.
	 */
	public void scanForMiners(int width, int height, int depth) {
		for (int i = 0; i < numOfMiners; i++){
			miners[i].reset();
			for (int j = 0; j < numOfFields; j++)
				disableSlot(i * numOfFields + j);
		}
		scanFound = 0;
		scanState = field_145848_d + height;
		scanWidth = width;
		scanDepth = depth;
		scanMin = field_145848_d - height;
	}
	
	@Override
	public void func_145845_h() {
		// A running scan takes priority over miner refresh; the refresh starts only once scanState
		// returns to -1.
		if (scanState > -1){
			// scan one horizontal layer per tick, top to bottom
			scanPlane(scanState--);
			// The scan ends after the lowest layer, or as soon as eight lasers are found,
			// whichever comes first.
			if ((scanState < scanMin) || (scanFound >= numOfMiners))
				scanState = -1;
		}
		else if (FMLCommonHandler.instance().getEffectiveSide().isServer())
			if (tickCounter++ > 12){
			  tickCounter = 0;
			  updateMinerState();
			}
	}
	
	private void scanPlane(int y){
		TileEntity e;
		// Checks a (2*width+1) × (2*depth+1) square around the block; a width and depth of 20 give
		// 1681 lookups per layer. Positions are visited from high x and z down to low.
		for (int x = scanWidth; x >= -scanWidth; x--)
			for (int z = scanDepth; z >= -scanDepth; z--){
				e = field_145850_b.func_147438_o(field_145851_c + x, y, field_145849_e + z);
				if ((e != null) && (e instanceof TileEntityMiningLaser) && (scanFound < numOfMiners)){
					miners[scanFound].getInfoFromEntity(e);
					setMinerData(scanFound);
					scanFound++;
				}
				}
	}
	
	private void updateMinerState(){
		for (int i = 0; i < numOfMiners; i++){
			if (miners[i].isValid()) {
				miners[i].getInfo();
				// Checked again because the refresh can mark the miner invalid, and an invalid
				// miner must not be redrawn.
				if (miners[i].isValid())
					setMinerData(i);
			}
		}
	}
	
    public void sendUpdate(EntityPlayerMP thePlayer){
		updateClient(thePlayer);
	}

}
