/*
 * Animates a pattern on a panel of NVLBlockNanoGlass next to the block, using inventory slots as
 * settings and pattern storage rather than as items players take. On the client, each update
 * counts ticks against speedtick, and when a step is due it writes the current phase's 9x9 grid of
 * colour stacks into the glass metadata and forwards the phase to subscribers. Linking records the
 * master's side and distance in master and registers this block in the master's subscribers, so
 * each step spreads along the chain. Both arrays are saved in NBT and sent in the update packet.
 */
package hu.TORNETIA.NVLWarpdriveExtensions.Entities;

import cpw.mods.fml.common.FMLCommonHandler;

import hu.TORNETIA.NVLWarpdriveExtensions.Blocks.NVLBlockNanoBCC;
import hu.TORNETIA.NVLWarpdriveExtensions.Blocks.NVLBlockNanoGlass;
import hu.TORNETIA.NVLWarpdriveExtensions.Common.NVLCommonFunctions;
import hu.TORNETIA.NVLWarpdriveExtensions.Common.NVLTileEntityInventory;
import hu.TORNETIA.NVLWarpdriveExtensions.DataClasses.NVLCoordinates;
import hu.TORNETIA.NVLWarpdriveExtensions.NVLWarpdriveExtensions;

import net.minecraft.block.Block;
import net.minecraft.client.Minecraft;
import net.minecraft.init.Blocks;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.network.NetworkManager;
import net.minecraft.network.Packet;
import net.minecraft.network.play.server.S35PacketUpdateTileEntity;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.EnumChatFormatting;

public class NVLEntityNanoBCC extends NVLTileEntityInventory {
	
	private int tickcount = -1;
	/**
	 * Ticks per step, indexed by getSpeed; a speed of 0 or less stops animation, so index 0 is
	 * unused.
	 */
	private int[] speedtick = { 1000, 120, 60, 30, 15, 10, 5, 3, 1 };
	private int currentStep = 0;
	
	/*
	 * インベントリ構成
	 * 0 - 1 base color
	 * 2 - 17 grid color
	 * 18 - 26 phases
	 * 27 - 35 speed
	 * 36 - 40 vertical enabler length
	 * 41 - 45 horizontal enabler length
	 * 
	 * 46 - orientation bit 0
	 * 47 - orientation bit 1
	 * 48 - link mode
	 * 
	 * 49 + 81*n - 129 + 81*n phase n (n = 0 - 8)
	 */
	
	private int[] subscribers = { 0, 0, 0, 0, 0, 0 };
	/**
	 * Setting slots hold these exact instances, and the getters read only their damage, where
	 * boolNo's 14 means Off.
	 */
	private ItemStack boolYes;
	private ItemStack boolNo;
	private ItemStack disabled;
	/**
	 * Side and distance to the master this block subscribed to; a side of -1 means not linked.
	 */
	private int[] master = { -1, -1 };
	
	public NVLEntityNanoBCC() {
		// 49 setting slots plus 9 phase pages of 81 cells each, 778 slots in all.
		Inv = new ItemStack[49 + 81 * 9 * 1];
		boolYes = new ItemStack(Blocks.field_150397_co, 1, 13);
		boolYes.func_151001_c(EnumChatFormatting.GREEN + "On");
		boolNo = new ItemStack(Blocks.field_150397_co, 1, 14);
		boolNo.func_151001_c(EnumChatFormatting.RED + "Off");
		disabled = new ItemStack(Blocks.field_150397_co, 1, 7);
		disabled.func_151001_c(EnumChatFormatting.GRAY + "Disabled in Linked mode");
		
		Inv[0] = NVLBlockNanoBCC.NBCCColors[0];
		Inv[1] = NVLBlockNanoBCC.NBCCColors[0];
		
		for (int i = 0; i < 16; i++) {
			Inv[2 + i] = NVLBlockNanoBCC.NBCCColors[i];
		}
		
		for (int page = 0; page < 9; page++) {
			for (int slot = 0; slot < 81; slot++) {
				Inv[49 + page * 81 + slot] = NVLBlockNanoBCC.NBCCColors[0];
			}
		}
		
		// By default, phases and speed each have only their first slot On, which getPhases and
		// getSpeed read as 0, so a new block shows one phase and does not animate. All enabler
		// slots On give the full 9x9 grid.
		for (int i = 19; i <= 26; i++) {
			Inv[i] = boolNo;
		}
		Inv[18] = boolYes;
		
		for (int i = 28; i <= 35; i++) {
			Inv[i] = boolNo;
		}
		Inv[27] = boolYes;
		
		for (int i = 36; i <= 40; i++) {
			Inv[i] = boolYes;
		}
		
		for (int i = 41; i <= 45; i++) {
			Inv[i] = boolYes;
		}
		
		Inv[46] = boolNo;
		Inv[47] = boolNo;
		Inv[48] = boolNo;
	}
	
	@Override
	public void func_145839_a(NBTTagCompound tag) {
		super.func_145839_a(tag);
		subscribers = tag.func_74759_k("subs");
		// A stored subscriber array whose length is not 6 is replaced with the default, as is a
		// master array whose length is not 2, keeping the fixed indexing in bounds.
		if (subscribers.length != 6) subscribers = new int[] { 0, 0, 0, 0, 0, 0 };
		master = tag.func_74759_k("master");
		if (master.length != 2) master = new int[] { -1, -1 };
	}
	
	@Override
	public void func_145841_b(NBTTagCompound tag) {
		super.func_145841_b(tag);
		tag.func_74783_a("subs", subscribers);
		tag.func_74783_a("master", master);
	}
	
	@Override
	public Packet func_145844_m() {
		NBTTagCompound tag = new NBTTagCompound();
		// Sends the full saved state, so the client copy receives subscribers and master through
		// onDataPacket.
		func_145841_b(tag);
		return new S35PacketUpdateTileEntity(field_145851_c, field_145848_d, field_145849_e, 1, tag);
	}
	
	@Override
	public void onDataPacket(NetworkManager net, S35PacketUpdateTileEntity pkt) {
		func_145839_a(pkt.func_148857_g());
	}
	
	public void setLinked(boolean state) {
		// Speed slots are disabled in link mode because steps then come from the master, and the
		// link flag goes On before the scan.
		if (state) {
			for (int i = 27; i <= 35; i++) {
				disableSlot(i);
			}
			setBoolean(48, true);
			scanMaster();
		}
		else {
			// Speed slots are assigned directly because setBoolean would skip them while they hold
			// the disabled stack; they return to the default with only slot 27 On.
			for (int i = 28; i <= 35; i++) {
				Inv[i] = boolNo;
			}
			Inv[27] = boolYes;
			setBoolean(48, false);
			unsubscribe();
		}
	}
	
	private void disableSlot(int index) {
		if (index < Inv.length) Inv[index] = disabled;
	}
	
	public void setBoolean(int index, boolean newState) {
		// Slots holding the disabled stack are left unchanged, so settings cannot override link
		// mode.
		if (index < Inv.length && !NVLCommonFunctions.CompareItemStacks(Inv[index], disabled)) Inv[index] = newState ? boolYes : boolNo;
	}
	
	public void setValue(int start, int num, int value) {
		for (int i = 0; i < num; i++) {
			// Slot start+i is On when i <= value-start, so value is the absolute index of the last
			// On slot; setValue(27, 9, 29) turns 27 to 29 On and the rest Off, which getSpeed
			// reads as 2.
			setBoolean(start + i, value - start >= i ? true : false);
		}
	}
	
	@Override
	public boolean func_94041_b(int slot, ItemStack stack) {
		return false;
	}
	
	@Override
	public ItemStack func_70298_a(int slot, int amount) {
		return null;
	}
	
	@Override
	public int func_70302_i_() {
		// Together with func_94041_b refusing every stack and func_70298_a returning null, a size
		// of 0 keeps all slots out of normal item handling.
		return 0;
	}
	
	@Override
	public void func_145845_h() {
		// On the first client update only, sends a migration packet with the position and block
		// metadata; the increment to 0 also starts the step counter.
		if (FMLCommonHandler.instance().getEffectiveSide().isClient() && tickcount == -1) {
			int m = field_145850_b.func_72805_g(field_145851_c, field_145848_d, field_145849_e);
			NVLWarpdriveExtensions.channel.sendToServer(NVLWarpdriveExtensions.NVLPacketHandler.createMigrationPacket(field_145851_c, field_145848_d, field_145849_e, m));
			tickcount++;
		}
		// Runs only on the client and only while link mode is not On, since linked blocks change
		// step through displayStepRemote instead.
		if (FMLCommonHandler.instance().getEffectiveSide().isClient() && !NVLCommonFunctions.CompareItemStacks(Inv[48], boolYes)) {
			int sp = getSpeed();
			// Because of the post-increment, with sp 1 the check first passes when the counter is
			// 120, so a step happens every 121 calls, and sp 8 steps every second call.
			if (sp > 0 && tickcount++ >= speedtick[sp]) {
				tickcount = 0;
				int ph = getPhases();
				displayStep(currentStep);
				// Source -1 excludes no side, so every subscriber is told; the step then runs
				// 0..ph and wraps, so ph 2 gives 0, 1, 2, 0.
				updateSubscribers(currentStep++, -1);
				if (currentStep > ph) currentStep = 0;
			}
		}
	}
	
	public void displayStepRemote(int step, int source) {
		// Acts only when subscribed to a master, and steps beyond this block's own phase count are
		// dropped without being passed on.
		if (master[0] > -1 && step <= getPhases()) {
			displayStep(step);
			updateSubscribers(step, source);
		}
	}
	
	public void subscribeForLink(int side, int distance) {
		if (side < 6 && side >= 0 && distance < 10) {
			// side is the direction from the subscriber to this block, so its opposite is stored;
			// subscribers[d] is the distance to a subscriber in direction d, with 0 meaning none.
			subscribers[NVLCommonFunctions.getOppositeDirection(side)] = distance;
		}
	}
	
	public void unsubscribeForLink(int side) {
		if (side < 6 && side >= 0) {
			subscribers[NVLCommonFunctions.getOppositeDirection(side)] = 0;
		}
	}
	
	private void updateSubscribers(int step, int source) {
		NVLCoordinates c = new NVLCoordinates(this);
		NVLCoordinates t = new NVLCoordinates();
		for (int i = 0; i < 6; i++) {
			// Skipping source keeps a step from going back to the block it came from, and the
			// receiver gets the opposite of i as its source.
			if (subscribers[i] > 0 && source != i) {
				t.copyCoordinates(c);
				t.applyDistance(i, subscribers[i]);
				TileEntity e = field_145850_b.func_147438_o(t.x, t.y, t.z);
				if (e != null && e instanceof NVLEntityNanoBCC) {
					((NVLEntityNanoBCC) e).displayStepRemote(step, NVLCommonFunctions.getOppositeDirection(i));
				}
				else {
					// Entries whose target is no longer a NVLEntityNanoBCC are cleared.
					subscribers[i] = 0;
				}
			}
		}
	}
	
	private Object[] getLinkMaster(int side) {
		Object[] r = null;
		// Sides that already hold a subscriber are not searched; distances 5 to 9 are tried
		// nearest first, and the result is {entity, distance}.
		if (subscribers[side] == 0) {
			NVLCoordinates c = new NVLCoordinates(this);
			NVLCoordinates t = new NVLCoordinates();
			for (int i = 5; i < 10 && r == null; i++) {
				t.copyCoordinates(c);
				t.applyDistance(side, i);
				TileEntity e = field_145850_b.func_147438_o(t.x, t.y, t.z);
				if (e != null && e instanceof NVLEntityNanoBCC) {
					r = new Object[] { (NVLEntityNanoBCC) e, i };
				}
			}
		}
		return r;
	}
	
	private void scanMaster() {
		Object[] m = null;
		int i = 0;
		for (; i < 6 && m == null; i++) {
			m = getLinkMaster(i);
		}
		if (m != null) {
			((NVLEntityNanoBCC) m[0]).subscribeForLink(i - 1, (Integer) m[1]);
			master[0] = i - 1;
			master[1] = (Integer) m[1];
			if (FMLCommonHandler.instance().getEffectiveSide().isClient()) {
				NVLCommonFunctions.addChatMessage(Minecraft.func_71410_x().field_71439_g, "Subscribed to master at " + master[1] + " " + NVLCommonFunctions.directions[master[0]]);
			}
		}
	}
	
	private void unsubscribe() {
		if (master[0] > -1) {
			NVLCoordinates c = new NVLCoordinates(this);
			// The master stored this block under the opposite of master[0], and unsubscribeForLink
			// applies that same inversion, so the right entry is cleared.
			c.applyDistance(master[0], master[1]);
			TileEntity e = field_145850_b.func_147438_o(c.x, c.y, c.z);
			if (e != null && e instanceof NVLEntityNanoBCC) {
				((NVLEntityNanoBCC) e).unsubscribeForLink(master[0]);
			}
			if (FMLCommonHandler.instance().getEffectiveSide().isClient()) {
				NVLCommonFunctions.addChatMessage(Minecraft.func_71410_x().field_71439_g, "Unsubscribed from master at " + master[1] + " " + NVLCommonFunctions.directions[master[0]]);
			}
			master[0] = -1;
			master[1] = -1;
		}
	}
	
	private int getSpeed() {
		int r = 8;
		for (int i = 27; i <= 35 && r == 8; i++) {
			// Returns one less than the offset of the first Off slot (damage 14): slots 27 and 28
			// On with 29 Off give 1, the first slot Off gives -1, and no Off slot leaves 8.
			// getPhases and the enabler getters follow the same rule.
			if (Inv[i].func_77960_j() == 14) r = i - 27 - 1;
		}
		return r;
	}
	
	private int getPhases() {
		int r = 8;
		for (int i = 18; i <= 26 && r == 8; i++) {
			if (Inv[i].func_77960_j() == 14) r = i - 18 - 1;
		}
		return r;
	}
	
	private int getVEnabler() {
		// All five slots On give 4, the half-size that spans a full 9-cell row or column.
		int r = 4;
		for (int i = 36; i <= 40 && r == 4; i++) {
			if (Inv[i].func_77960_j() == 14) r = i - 36 - 1;
		}
		return r;
	}
	
	private int getHEnabler() {
		int r = 4;
		for (int i = 41; i <= 45 && r == 4; i++) {
			if (Inv[i].func_77960_j() == 14) r = i - 41 - 1;
		}
		return r;
	}
	
	private void displayStep(int step) {
		// -1 when no glass is adjacent, which makes the whole step a no-op.
		int side = getSide();
		if (side > -1) {
			NVLCoordinates t = new NVLCoordinates(this);
			t.applyDistance(side, 1);
			NVLCoordinates a = new NVLCoordinates(0, 0, 0, 0, 0);
			NVLCoordinates b = new NVLCoordinates(0, 0, 0, 0, 0);
			// a and b are one-step offsets along the two directions across the face, with slots 46
			// and 47 choosing their sign; the grid lies in that plane, one block from here toward
			// the glass.
			switch (side) {
				case 0:
				case 1:
					if (NVLCommonFunctions.CompareItemStacks(Inv[46], boolYes)) a.applyDistance(3, 1);
					else a.applyDistance(2, 1);
					if (NVLCommonFunctions.CompareItemStacks(Inv[47], boolYes)) b.applyDistance(5, 1);
					else b.applyDistance(4, 1);
					break;
				case 2:
				case 3:
					if (NVLCommonFunctions.CompareItemStacks(Inv[46], boolYes)) a.applyDistance(0, 1);
					else a.applyDistance(1, 1);
					if (NVLCommonFunctions.CompareItemStacks(Inv[47], boolYes)) b.applyDistance(5, 1);
					else b.applyDistance(4, 1);
					break;
				case 4:
				case 5:
					if (NVLCommonFunctions.CompareItemStacks(Inv[46], boolYes)) a.applyDistance(0, 1);
					else a.applyDistance(1, 1);
					if (NVLCommonFunctions.CompareItemStacks(Inv[47], boolYes)) b.applyDistance(2, 1);
					else b.applyDistance(3, 1);
					break;
			}
			int w = getHEnabler();
			int h = getVEnabler();
			// h and w are at most 4, so i+4 and j+4 stay in 0..8 and the index stays inside page
			// step.
			for (int i = -h; i <= h; i++) {
				for (int j = -w; j <= w; j++) {
					int x = t.x + i * a.x + j * b.x;
					int y = t.y + i * a.y + j * b.y;
					int z = t.z + i * a.z + j * b.z;
					Block bl = field_145850_b.func_147439_a(x, y, z);
					if (bl != null && bl instanceof NVLBlockNanoGlass) {
						ItemStack s = Inv[49 + step * 81 + (i + 4) * 9 + (j + 4)];
						// Glass metadata is 15 minus the colour stack's damage, or 0 for an empty
						// cell, so damage 3 gives 12; positions without glass are skipped.
						int d = s == null ? 0 : 15 - s.func_77960_j();
						field_145850_b.func_72921_c(x, y, z, d, 2);
					}
				}
			}
		}
	}
	
	/**
	 * Returns the first glass side in the fixed order of the checks, so with glass on several
	 * sides the earliest one wins.
	 */
	private int getSide() {
		int r = -1; // 0 bottom, 1 top, 2 north, 3 south, 4 west, 5 east
		Block b = null;
		b = field_145850_b.func_147439_a(field_145851_c, field_145848_d - 1, field_145849_e);
		if (b != null && b instanceof NVLBlockNanoGlass) r = 0;
		else {
			b = field_145850_b.func_147439_a(field_145851_c, field_145848_d + 1, field_145849_e);
			if (b != null && b instanceof NVLBlockNanoGlass) r = 1;
			else {
				b = field_145850_b.func_147439_a(field_145851_c, field_145848_d, field_145849_e - 1);
				if (b != null && b instanceof NVLBlockNanoGlass) r = 2;
				else {
					b = field_145850_b.func_147439_a(field_145851_c, field_145848_d, field_145849_e + 1);
					if (b != null && b instanceof NVLBlockNanoGlass) r = 3;
					else {
						b = field_145850_b.func_147439_a(field_145851_c - 1, field_145848_d, field_145849_e);
						if (b != null && b instanceof NVLBlockNanoGlass) r = 4;
						else {
							b = field_145850_b.func_147439_a(field_145851_c + 1, field_145848_d, field_145849_e);
							if (b != null && b instanceof NVLBlockNanoGlass) r = 5;
						}
					}
				}
			}
		}
		return r;
	}
}
