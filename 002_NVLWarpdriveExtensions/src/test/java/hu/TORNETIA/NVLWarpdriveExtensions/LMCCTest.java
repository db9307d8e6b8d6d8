/*
 * Drives the laser mining control computer through a started client and server that share one
 * world. open places the block and runs its right-click. click makes slot clicks on the player's
 * open container. Both switch the effective side to SERVER and restore it in finally. tick
 * advances the server and draw renders the current screen. Tests check the scan state and miner
 * list, the control slots and the NBT the lasers then write, the screen's status strings, the tags
 * sent on the mod's channel and an NBT round trip.
 */
package hu.TORNETIA.NVLWarpdriveExtensions;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import cpw.mods.fml.common.FMLCommonHandler;
import cpw.mods.fml.common.eventhandler.SubscribeEvent;
import cpw.mods.fml.common.network.ByteBufUtils;
import cpw.mods.fml.common.network.FMLNetworkEvent;
import cpw.mods.fml.relauncher.Side;

import cr0s.warpdrive.block.collection.TileEntityMiningLaser;

import hu.TORNETIA.NVLWarpdriveExtensions.blocks.NVLBlockRegistry;
import hu.TORNETIA.NVLWarpdriveExtensions.blocks.lmcc.NVLContainerLMCC;
import hu.TORNETIA.NVLWarpdriveExtensions.blocks.lmcc.NVLEntityLMCC;
import hu.TORNETIA.NVLWarpdriveExtensions.blocks.lmcc.NVLGuiLMCC;
import hu.TORNETIA.NVLWarpdriveExtensions.components.dataclasses.NVLMinerInfo;
import hu.TORNETIA.NVLWarpdriveExtensions.items.NVLItemRegistry;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.item.Item;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.world.World;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import standin.Start;

/** The laser mining control computer: right-click, scan ticks, slot clicks on the server's container and the screen's status. */
class LMCCTest {
	/**
	 * World 0 of the started server, kept for all tests. Each test builds at its own coordinates
	 * so their blocks stay apart.
	 */
	static World w;

	@BeforeAll
	static void start() throws Exception {
		Start.start(Side.CLIENT, "LMCCTest", "WarpDrive", "IC2");
		w = Start.server.func_71218_a(0);
	}

	/** Places an LMCC and right-clicks it on the server side, as the game does. */
	static NVLEntityLMCC open(int x, int y, int z) {
		w.func_147465_d(x, y, z, NVLBlockRegistry.NVLLMCC, 0, 3);
		// The side is switched so the right-click runs as on the server. finally puts it back even
		// when the assertion fails.
		Side old = FMLCommonHandler.instance().setEffectiveSide(Side.SERVER);
		try {
			assertTrue(NVLBlockRegistry.NVLLMCC.func_149727_a(w, x, y, z, Start.player, 1, 0.5F, 1.0F, 0.5F));
		} finally {
			FMLCommonHandler.instance().setEffectiveSide(old);
		}
		return (NVLEntityLMCC) w.func_147438_o(x, y, z);
	}

	static TileEntityMiningLaser laser(int x, int y, int z) {
		TileEntityMiningLaser laser = new TileEntityMiningLaser();
		w.func_147455_a(x, y, z, laser);
		return laser;
	}

	/** A click on the server's container. */
	static void click(int slot, int button) {
		Side old = FMLCommonHandler.instance().setEffectiveSide(Side.SERVER);
		try {
			// The player's open container gets the slot, the mouse button and click mode 0.
			Start.player.field_71070_bA.func_75144_a(slot, button, 0, Start.player);
		} finally {
			FMLCommonHandler.instance().setEffectiveSide(old);
		}
	}

	static void tick(int n) {
		for (int i = 0; i < n; i++) {
			Start.server.tick();
		}
	}

	static void draw(int n) {
		for (int i = 0; i < n; i++) {
			Minecraft.func_71410_x().field_71462_r.func_73863_a(0, 0, 0.0F);
		}
	}

	static NBTTagCompound nbt(TileEntity te) {
		NBTTagCompound tag = new NBTTagCompound();
		te.func_145841_b(tag);
		return tag;
	}

	/** Listens on the mod's channel, as a client would, for the tags the server sends back. */
	public static class Replies {
		final List<NBTTagCompound> tags = new ArrayList<NBTTagCompound>();

		@SubscribeEvent
		public void onClientPacket(FMLNetworkEvent.ClientCustomPacketEvent event) {
			// The payload is duplicated so that moving the reader index leaves the event's own
			// buffer as it was.
			tags.add(ByteBufUtils.readTag(event.packet.payload().duplicate().readerIndex(16)));
		}
	}

	static Item item(NVLEntityLMCC te, int slot) {
		return te.func_70301_a(slot) == null ? null : te.func_70301_a(slot).func_77973_b();
	}

	@Test
	void openingScansOneLayerPerTickAndListsUpToEightLasers() {
		// The computer is at (100,64,100). The lasers 20 off on x and z, at y 74 and 54, are
		// listed. Those at x 121, y 75 and y 53 are not.
		laser(120, 74, 80);
		laser(80, 54, 120);
		laser(121, 64, 100);
		laser(100, 75, 100);
		laser(100, 53, 100);
		NVLEntityLMCC te = open(100, 64, 100);
		assertTrue(Start.player.field_71070_bA instanceof NVLContainerLMCC);
		assertTrue(Minecraft.func_71410_x().field_71462_r instanceof NVLGuiLMCC);
		// Scanning starts ten layers above the computer and goes down one layer per tick, so the
		// first tick finds the laser at 74.
		assertEquals(74, te.getScanState());
		tick(1);
		assertEquals(73, te.getScanState());
		assertEquals(120, te.getMiners()[0].getVector().pos.getX());
		assertFalse(te.getMiners()[1].isValid());
		tick(20);
		// Layers 74 down to 54 are 21 in all, so after 21 ticks the scan has ended at -1.
		assertEquals(-1, te.getScanState());
		NVLMinerInfo[] miners = te.getMiners();
		assertEquals(54, miners[1].getVector().pos.getY());
		assertFalse(miners[2].isValid());
		assertSame(NVLItemRegistry.NVLControls[13], item(te, 5));
		assertSame(NVLItemRegistry.NVLControls[0], item(te, 9));
		assertEquals(1, te.func_70301_a(8).field_77994_a);
		assertNull(te.func_70301_a(10));

		for (int i = 0; i < 9; i++) {
			laser(200 + i, 64, 200);
		}
		// Six above the lasers, the scan starts at 80 and reaches 64 on its 17th tick. There eight
		// of the nine lasers, x 208 down to 201, fill the list and the scan ends early.
		NVLEntityLMCC full = open(204, 70, 200);
		tick(17);
		assertEquals(-1, full.getScanState());
		assertEquals(208, full.getMiners()[0].getVector().pos.getX());
		assertEquals(201, full.getMiners()[7].getVector().pos.getX());
	}

	@Test
	void perLaserControlsAndStartStopAllWriteIntoTheLasers() {
		TileEntityMiningLaser first = laser(300, 70, 300);
		TileEntityMiningLaser second = laser(305, 60, 300);
		NVLEntityLMCC te = open(300, 64, 300);
		tick(21);
		click(1, 0);
		click(2, 0);
		click(3, 0);
		click(3, 0);
		NBTTagCompound tag = nbt(first);
		assertTrue(tag.func_74767_n("mineAllBlocks"));
		assertTrue(tag.func_74767_n("enableSilktouch"));
		assertEquals(3, tag.func_74762_e("layerOffset"));
		assertSame(NVLItemRegistry.NVLControls[11], item(te, 1));
		assertSame(NVLItemRegistry.NVLControls[4], item(te, 2));
		assertEquals(3, te.func_70301_a(3).field_77994_a);
		assertFalse(nbt(second).func_74767_n("mineAllBlocks"));
		// Four right-clicks from 3 go one step past 0, yet the offset stays at 0 and slot 3
		// empties.
		for (int i = 0; i < 4; i++) {
			click(3, 1);
		}
		assertEquals(0, nbt(first).func_74762_e("layerOffset"));
		assertNull(te.func_70301_a(3));

		click(4, 0);
		click(14, 0);
		assertNull(te.func_70301_a(10));
		tag = nbt(first);
		assertEquals(2, tag.func_74762_e("currentState"));
		assertEquals(69, tag.func_74762_e("currentLayer"));
		// The per-laser start reaches only the first laser, so the second stays at state 0.
		assertEquals(0, nbt(second).func_74762_e("currentState"));
		click(4, 0);
		assertEquals(0, nbt(first).func_74762_e("currentState"));

		// Slots 40 and 41 start and stop every listed laser at once.
		click(40, 0);
		assertEquals(2, nbt(first).func_74762_e("currentState"));
		assertEquals(2, nbt(second).func_74762_e("currentState"));
		assertEquals(58, nbt(second).func_74762_e("currentLayer"));
		click(41, 0);
		assertEquals(0, nbt(first).func_74762_e("currentState"));
		assertEquals(0, nbt(second).func_74762_e("currentState"));
	}

	@Test
	void statusBringsOffsetStateTextAndLayerToTheScreenAndTheListSurvivesNbt() throws Exception {
		TileEntityMiningLaser laser = laser(403, 60, 398);
		laser.layerOffset = 3;
		laser.currentLayer = 50;
		// The laser sits at offset (3,-4,-2) from the computer, which the status line shows as X3
		// Y-4 Z-2.
		NVLEntityLMCC te = open(400, 64, 400);
		tick(21);
		// The layer changes after the scan, so 45 reaches the screen only through a later status
		// refresh.
		laser.currentLayer = 45;
		draw(1);
		tick(14);
		draw(22);
		// statusStrings is private to the screen, so it is read by reflection.
		Field strings = NVLGuiLMCC.class.getDeclaredField("statusStrings");
		strings.setAccessible(true);
		String[] shown = (String[]) strings.get(Minecraft.func_71410_x().field_71462_r);
		assertEquals("X3 Y-4 Z-2 Idle 45", shown[0]);
		// An empty miner entry shows as a line of dashes.
		assertEquals("---------------------------------", shown[1]);
		Replies replies = new Replies();
		NVLWarpdriveExtensions.channel.register(replies);
		// The listener is registered before the tick, so the single reply from that tick is
		// caught.
		tick(1);
		assertEquals(1, replies.tags.size());
		// The string carries the offset 3 and the layer 45 ahead of the laser's position
		// 403,60,398.
		assertEquals("0,false,false,3,45;0,403,60,398,UP", replies.tags.get(0).func_74779_i("miner0"));
		assertEquals(400, replies.tags.get(0).func_74762_e("x"));

		NVLEntityLMCC copy = new NVLEntityLMCC();
		// The copy is filled only from the original's NBT. The miner list, its layer and slot 3's
		// count must all survive the round trip.
		copy.func_145839_a(nbt(te));
		assertEquals(te.getMiners()[0].toString(), copy.getMiners()[0].toString());
		assertEquals(45, copy.getMiners()[0].getCurrentLayer());
		assertEquals(3, copy.func_70301_a(3).field_77994_a);
		assertFalse(copy.getMiners()[1].isValid());
	}
}
