/*
 * Drives the laser tree farm buffer through a started client and server sharing one world. open
 * and click switch the effective side to SERVER around the block's right-click and around slot
 * clicks on the player's open container, restoring it in finally. put sets the cursor stack and
 * drops it into a slot. tick advances the server and draw renders the current screen. Tests cover
 * which items the sapling slots take and shift-click sorting. They also cover the controls written
 * into a neighbouring farm, the transfer slot's export, the screen's status request and what
 * breaking the block drops.
 */
package hu.TORNETIA.NVLWarpdriveExtensions;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import cpw.mods.fml.common.FMLCommonHandler;
import cpw.mods.fml.relauncher.Side;

import cr0s.warpdrive.block.collection.TileEntityLaserTreeFarm;

import hu.TORNETIA.NVLWarpdriveExtensions.blocks.NVLBlockRegistry;
import hu.TORNETIA.NVLWarpdriveExtensions.blocks.ltfb.NVLContainerLTFBuffer;
import hu.TORNETIA.NVLWarpdriveExtensions.blocks.ltfb.NVLEntityLTFBuffer;
import hu.TORNETIA.NVLWarpdriveExtensions.blocks.ltfb.NVLGuiLTFBuffer;
import hu.TORNETIA.NVLWarpdriveExtensions.items.NVLItemRegistry;

import ic2.core.IC2;
import ic2.core.Ic2Items;

import java.lang.reflect.Field;

import net.minecraft.client.Minecraft;
import net.minecraft.entity.item.EntityItem;
import net.minecraft.entity.player.InventoryPlayer;
import net.minecraft.init.Blocks;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.world.World;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import standin.Start;

/** The laser tree farm buffer: right-click, slot clicks on the server's container, ticks and the screen's status request. */
class LTFBufferTest {
	static World w;
	/**
	 * The player's inventory, which also holds the cursor stack that put fills.
	 */
	static InventoryPlayer inv;

	@BeforeAll
	static void start() throws Exception {
		Start.start(Side.CLIENT, "LTFBufferTest", "WarpDrive", "IC2");
		w = Start.server.func_71218_a(0);
		inv = Start.player.field_71071_by;
	}

	/** Places a buffer and right-clicks it on the server side, as the game does. */
	static NVLEntityLTFBuffer open(int x, int y, int z) {
		w.func_147465_d(x, y, z, NVLBlockRegistry.NVLLTFBuffer, 0, 3);
		Side old = FMLCommonHandler.instance().setEffectiveSide(Side.SERVER);
		try {
			assertTrue(NVLBlockRegistry.NVLLTFBuffer.func_149727_a(w, x, y, z, Start.player, 1, 0.5F, 1.0F, 0.5F));
		} finally {
			FMLCommonHandler.instance().setEffectiveSide(old);
		}
		return (NVLEntityLTFBuffer) w.func_147438_o(x, y, z);
	}

	/** A click on the server's container (mode 1: shift held). */
	static void click(int slot, int button, int mode) {
		Side old = FMLCommonHandler.instance().setEffectiveSide(Side.SERVER);
		try {
			Start.player.field_71070_bA.func_75144_a(slot, button, mode, Start.player);
		} finally {
			FMLCommonHandler.instance().setEffectiveSide(old);
		}
	}

	/** Puts the stack into a slot with the mouse. */
	static void put(int slot, ItemStack stack) {
		// The stack goes on the cursor first, so the left click places it as a player would.
		inv.func_70437_b(stack);
		click(slot, 0, 0);
	}

	/** The screen draws n frames on the client. */
	static void draw(int n) {
		for (int i = 0; i < n; i++) {
			Minecraft.func_71410_x().field_71462_r.func_73863_a(0, 0, 0.0F);
		}
	}

	static void tick(int n) {
		for (int i = 0; i < n; i++) {
			Start.server.tick();
		}
	}

	static NBTTagCompound nbt(net.minecraft.tileentity.TileEntity te) {
		NBTTagCompound tag = new NBTTagCompound();
		te.func_145841_b(tag);
		return tag;
	}

	static Item control(int id) {
		return NVLItemRegistry.NVLControls[id];
	}

	static Item item(NVLEntityLTFBuffer te, int slot) {
		return te.func_70301_a(slot) == null ? null : te.func_70301_a(slot).func_77973_b();
	}

	static ItemStack sapling(int count, int meta) {
		return new ItemStack(Blocks.field_150345_g, count, meta);
	}

	@Test
	void saplingSlotsTakeOnlySaplingsAndShiftClickSortsPlayerItems() {
		NVLEntityLTFBuffer te = open(10, 64, 0);
		assertTrue(Start.player.field_71070_bA instanceof NVLContainerLTFBuffer);
		assertTrue(Minecraft.func_71410_x().field_71462_r instanceof NVLGuiLTFBuffer);

		put(0, new ItemStack(Blocks.field_150348_b, 5, 0));
		// Stone is refused: slot 0 stays empty and all 5 stay on the cursor.
		assertNull(te.func_70301_a(0));
		assertEquals(5, inv.func_70445_o().field_77994_a);
		put(0, new ItemStack(IC2.blockMachine)); // an IC2 block, but not the rubber sapling
		assertNull(te.func_70301_a(0));
		// A vanilla sapling of damage 4 goes into slot 0, and IC2's rubber sapling into slot 1.
		put(0, sapling(2, 4));
		put(1, Ic2Items.rubberSapling.func_77946_l());
		assertEquals(4, te.func_70301_a(0).func_77960_j());
		assertSame(Ic2Items.rubberSapling.func_77973_b(), item(te, 1));

		inv.field_70462_a[0] = sapling(10, 5);
		inv.field_70462_a[9] = new ItemStack(Blocks.field_150348_b, 7, 0);
		// Container slots 46 and 55 hold the player's stacks. The shift-clicks send the 10
		// saplings to sapling slot 2 and the 7 stone to buffer slot 9.
		click(46, 0, 1);
		click(55, 0, 1);
		assertEquals(5, te.func_70301_a(2).func_77960_j());
		assertEquals(10, te.func_70301_a(2).field_77994_a);
		assertEquals(7, te.func_70301_a(9).field_77994_a);
		assertNull(inv.field_70462_a[0]);
		assertNull(inv.field_70462_a[9]);

		click(37, 0, 1); // a sample sapling stays where it is
		assertEquals(1, te.func_70301_a(37).func_77960_j());
		assertNull(inv.field_70462_a[0]);
	}

	@Test
	void controlsWriteIntoTheFarmBesideAndShowItsNewState() {
		NVLEntityLTFBuffer te = open(20, 64, 0);
		TileEntityLaserTreeFarm farm = new TileEntityLaserTreeFarm();
		// The farm goes one block south of the buffer, at z + 1.
		w.func_147455_a(20, 64, 1, farm);
		click(5, 0, 0);
		click(6, 0, 0);
		click(4, 0, 0);
		click(7, 0, 0);
		NBTTagCompound tag = nbt(farm);
		assertTrue(tag.func_74767_n("enableSilktouch"));
		assertTrue(tag.func_74767_n("breakLeaves"));
		assertTrue(tag.func_74767_n("tapTrees"));
		assertEquals(1, tag.func_74762_e("currentState"));
		assertSame(control(4), item(te, 5));
		assertSame(control(2), item(te, 6));
		assertSame(control(6), item(te, 4));
		// Slot 8 brings the farm back to state 0. Another click on slot 5 turns silk touch off and
		// changes that slot's item again.
		click(8, 0, 0);
		click(5, 0, 0);
		tag = nbt(farm);
		assertEquals(0, tag.func_74762_e("currentState"));
		assertEquals(false, tag.func_74767_n("enableSilktouch"));
		assertSame(control(5), item(te, 5));

		// no farm beside: once the screen has asked for the status, the state is NoLTF and clicks change nothing
		NVLEntityLTFBuffer lone = open(20, 70, 0);
		draw(22);
		tick(1);
		// With no farm found the state is 6. The control slots keep their items however often they
		// are clicked.
		assertEquals(6, lone.getFarmState());
		for (int slot = 4; slot <= 8; slot++) {
			click(slot, 0, 0);
		}
		assertEquals(6, lone.getFarmState());
		assertSame(control(5), item(lone, 5));
		assertSame(control(3), item(lone, 6));
		assertSame(control(7), item(lone, 4));
	}

	@Test
	void transferSlotCyclesNeighbourInventoriesAndEveryEighthTickExportsUpToEight() {
		w.func_147465_d(31, 64, 0, NVLBlockRegistry.NVLLTFBuffer, 0, 3);
		w.func_147465_d(30, 63, 0, NVLBlockRegistry.NVLLTFBuffer, 0, 3);
		// Buffers to the east and below are the neighbour inventories the transfer slot cycles
		// through.
		NVLEntityLTFBuffer te = open(30, 64, 0);
		NVLEntityLTFBuffer east = (NVLEntityLTFBuffer) w.func_147438_o(31, 64, 0);
		assertSame(NVLItemRegistry.NVLControls[8], item(te, 45));
		// Each click moves one step: keep, index 0, index 5, then back to keep. Two more clicks
		// land on index 5, the east buffer.
		click(45, 0, 0);
		assertSame(NVLItemRegistry.NVLItemDirections[0], item(te, 45));
		click(45, 0, 0);
		assertSame(NVLItemRegistry.NVLItemDirections[5], item(te, 45));
		click(45, 0, 0);
		assertSame(NVLItemRegistry.NVLControls[8], item(te, 45));
		click(45, 0, 0);
		click(45, 0, 0);
		assertSame(NVLItemRegistry.NVLItemDirections[5], item(te, 45));

		put(10, new ItemStack(Blocks.field_150348_b, 20, 0));
		put(20, sapling(3, 1));
		// The east buffer's slot 0 holds a sapling of damage 2. The damage 1 saplings therefore go
		// to its slot 1 instead of stacking there.
		east.func_70299_a(0, sapling(1, 2)); // a sapling of another damage keeps its slot
		// Exports come every eighth tick. After 7 ticks slot 20 still holds 3, and the 8th tick
		// moves all of them.
		tick(7);
		assertEquals(3, te.func_70301_a(20).field_77994_a);
		tick(1);
		assertNull(te.func_70301_a(20));
		assertEquals(1, east.func_70301_a(0).field_77994_a);
		assertEquals(3, east.func_70301_a(1).field_77994_a);
		// The next export moves 8 of the 20 stone into the east buffer's slot 9, leaving 12.
		tick(8);
		assertEquals(12, te.func_70301_a(10).field_77994_a);
		assertEquals(8, east.func_70301_a(9).field_77994_a);

		// the chosen inventory is gone: the transfer slot falls back to keeping the items
		w.func_147468_f(31, 64, 0);
		// One export period later the slot shows keep again, and no stone has left.
		tick(8);
		assertSame(NVLItemRegistry.NVLControls[8], item(te, 45));
		assertEquals(12, te.func_70301_a(10).field_77994_a);
	}

	@Test
	void screenStatusRequestBringsTheFarmStateBack() throws Exception {
		NVLEntityLTFBuffer te = open(40, 64, 0);
		TileEntityLaserTreeFarm farm = new TileEntityLaserTreeFarm();
		farm.currentState = 3;
		farm.enableSilktouch = true;
		w.func_147455_a(39, 64, 0, farm);
		// 21 frames send nothing yet, so a tick leaves the state at 0. The 22nd frame sends the
		// request, and the next tick brings state 3 and the silk touch item into slot 5.
		draw(21);
		tick(1);
		assertEquals(0, te.getFarmState());
		draw(1);
		tick(1);
		assertEquals(3, te.getFarmState());
		assertSame(control(4), item(te, 5));
		draw(22);
		// The screen keeps the state in a private field, read here by reflection.
		Field state = NVLGuiLTFBuffer.class.getDeclaredField("state");
		state.setAccessible(true);
		assertEquals(3, state.get(Minecraft.func_71410_x().field_71462_r));
	}

	@Test
	void breakingDropsSaplingAndBufferSlotsAndNbtKeepsInventoryAndSettings() {
		w.func_147465_d(51, 64, 0, NVLBlockRegistry.NVLLTFBuffer, 0, 3);
		w.func_147455_a(50, 64, 1, new TileEntityLaserTreeFarm());
		NVLEntityLTFBuffer te = open(50, 64, 0);
		put(0, sapling(4, 2));
		put(9, new ItemStack(Blocks.field_150348_b, 30, 0));
		click(5, 0, 0);
		// Slot 5 turns silk touch on in the farm, and slot 45 picks the east buffer.
		click(45, 0, 0);

		NVLEntityLTFBuffer copy = new NVLEntityLTFBuffer();
		// The copy is built from the NBT alone. Inventory, control items, the chosen direction and
		// the silk touch setting all come back through it.
		copy.func_145839_a(nbt(te));
		assertEquals(4, copy.func_70301_a(0).field_77994_a);
		assertEquals(2, copy.func_70301_a(0).func_77960_j());
		assertEquals(30, copy.func_70301_a(9).field_77994_a);
		assertSame(control(4), item(copy, 5));
		assertSame(NVLItemRegistry.NVLItemDirections[5], item(copy, 45));
		assertTrue(nbt(copy).func_74767_n("enableSilktouch"));

		int before = w.field_72996_f.size();
		// Breaking adds exactly two item entities: first the 4 saplings of slot 0, then the 30
		// stone of slot 9. Neither the control items nor the transfer slot's item drop.
		w.func_147468_f(50, 64, 0);
		assertEquals(before + 2, w.field_72996_f.size());
		assertEquals(4, ((EntityItem) w.field_72996_f.get(before)).func_92059_d().field_77994_a);
		assertEquals(30, ((EntityItem) w.field_72996_f.get(before + 1)).func_92059_d().field_77994_a);
		assertNull(w.func_147438_o(50, 64, 0));
	}
}
