/*
 * Starts one client with WarpDrive and IC2 for the whole class, and each test reads what the start
 * left behind. The tests cover blocks, tile entities and items under the mod id, the GUI handler,
 * the channel and command, the creative tab, the IC2 recipes, lang-based tooltips and the
 * missing-mappings handler.
 */
package hu.TORNETIA.NVLWarpdriveExtensions;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import cpw.mods.fml.common.network.NetworkRegistry;
import cpw.mods.fml.common.registry.GameRegistry;
import cpw.mods.fml.relauncher.Side;

import hu.TORNETIA.NVLWarpdriveExtensions.blocks.NVLBlockRegistry;
import hu.TORNETIA.NVLWarpdriveExtensions.blocks.dc.NVLEntityDockingComputer;
import hu.TORNETIA.NVLWarpdriveExtensions.blocks.lmcc.NVLEntityLMCC;
import hu.TORNETIA.NVLWarpdriveExtensions.blocks.ltfb.NVLEntityLTFBuffer;
import hu.TORNETIA.NVLWarpdriveExtensions.client_only.NVLGuiHandler;
import hu.TORNETIA.NVLWarpdriveExtensions.components.NVLRegistryHandler;
import hu.TORNETIA.NVLWarpdriveExtensions.items.NVLItemRegistry;
import hu.TORNETIA.NVLWarpdriveExtensions.templates.NVLItem;

import cpw.mods.fml.common.event.FMLMissingMappingsEvent;
import cpw.mods.fml.common.event.FMLMissingMappingsEvent.MissingMapping;

import ic2.core.IC2;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.minecraft.block.Block;
import net.minecraft.init.Blocks;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.item.crafting.CraftingManager;
import net.minecraft.item.crafting.ShapedRecipes;

import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.tileentity.TileEntity;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import standin.Start;

/** The client-side start with WarpDrive and IC2, as in single player. */
class StartTest {
	/**
	 * This runs once per class and no test stops the client, so every test shares the same
	 * registries and world and must not rely on test order.
	 */
	@BeforeAll
	static void start() throws Exception {
		Start.start(Side.CLIENT, "StartTest", "WarpDrive", "IC2");
	}

	@Test
	void registersBlocksTileEntitiesItemsGuiChannelAndCommand() {
		// Lookups join the mod id and name as "modid:name", as GameRegistry registers them; the
		// LMCC is found under "NVLBlockLMCC", not its field name.
		assertSame(NVLBlockRegistry.NVLDockingComputer, GameRegistry.findBlock(NVLWarpdriveExtensions.MODID, "NVLDockingComputer"));
		assertSame(NVLBlockRegistry.NVLLTFBuffer, GameRegistry.findBlock(NVLWarpdriveExtensions.MODID, "NVLLTFBuffer"));
		assertSame(NVLBlockRegistry.NVLLMCC, GameRegistry.findBlock(NVLWarpdriveExtensions.MODID, "NVLBlockLMCC"));
		// Tile entity ids carry no mod prefix, because registerTileEntity passes the id straight
		// to TileEntity.addMapping.
		assertSame(NVLEntityDockingComputer.class, TileEntity.nameToClass.get("NVLEntityDockingComputer"));
		assertSame(NVLEntityLTFBuffer.class, TileEntity.nameToClass.get("NVLEntityLTFBuffer"));
		assertSame(NVLEntityLMCC.class, TileEntity.nameToClass.get("NVLEntityLMCC"));

		assertEquals(25, NVLRegistryHandler.NVLItemList.size());
		for (NVLItem item : NVLRegistryHandler.NVLItemList) {
			// Each item must be registered under exactly the name getMyName returns.
			assertSame(item, GameRegistry.findItem(NVLWarpdriveExtensions.MODID, item.getMyName()));
		}
		assertTrue(NetworkRegistry.INSTANCE.guiHandlers.get(Start.mod) instanceof NVLGuiHandler);
		assertSame(NVLWarpdriveExtensions.channel, NetworkRegistry.INSTANCE.channels.get("NVLWarpdriveExtensi"));
		// Commands are keyed by their func_71517_b name, which
		// FMLServerStartingEvent.registerServerCommand uses as the key.
		assertNotNull(Start.server.commands.get("structures"));
	}

	@Test
	void clientHasOneToolsTabWithLogoAndBlocks() {
		// Every tab with that label is collected, so a second registration shows up as a size of 2
		// instead of passing unnoticed.
		List<CreativeTabs> tabs = new ArrayList<CreativeTabs>();
		for (CreativeTabs tab : CreativeTabs.field_78032_a) {
			if ("NVLToolsTab".equals(tab.func_78013_b())) {
				tabs.add(tab);
			}
		}
		assertEquals(1, tabs.size());
		assertSame(NVLItemRegistry.NVLItemLogo, tabs.get(0).func_78016_d());
		// Both blocks must point at that very tab instance, not merely at one with the same label.
		assertSame(tabs.get(0), NVLBlockRegistry.NVLDockingComputer.tab);
		assertSame(tabs.get(0), NVLBlockRegistry.NVLLMCC.tab);
	}

	/** The shaped recipes that make the block, as the crafting manager holds them. */
	static List<ShapedRecipes> recipesFor(Block block) {
		List<ShapedRecipes> r = new ArrayList<ShapedRecipes>();
		// Every entry of the crafting list is cast to ShapedRecipes, so any other kind of recipe
		// in it throws ClassCastException.
		for (Object o : CraftingManager.func_77594_a().func_77592_b()) {
			// Matching is by the identity of the result's item only; results keep list order, so
			// tests can pick recipes by index in registration order.
			if (((ShapedRecipes) o).func_77571_b().func_77973_b() == Item.func_150898_a(block)) {
				r.add((ShapedRecipes) o);
			}
		}
		return r;
	}

	@Test
	void initRegistersTheIC2FormOfTheRecipes() {
		List<ShapedRecipes> dc = recipesFor(NVLBlockRegistry.NVLDockingComputer);
		assertEquals(1, dc.size());
		// With IC2, slot 3 takes IC2's circuit and slot 0 is left empty, unlike the server form.
		assertSame(IC2.itemPartCircuit, dc.get(0).field_77574_d[3].func_77973_b());
		assertSame(Item.func_150898_a(Blocks.field_150410_aZ), dc.get(0).field_77574_d[1].func_77973_b());
		assertNull(dc.get(0).field_77574_d[0]);
		assertEquals(1, recipesFor(NVLBlockRegistry.NVLLMCC).size());
		List<ShapedRecipes> ltfb = recipesFor(NVLBlockRegistry.NVLLTFBuffer);
		// There are seven buffer recipes, one more than without IC2, and the last one, index 6,
		// uses IC2's rubber sapling.
		assertEquals(7, ltfb.size());
		assertSame(Item.func_150898_a(IC2.blockRubSapling), ltfb.get(6).field_77574_d[1].func_77973_b());
		assertEquals(5, ltfb.get(5).field_77574_d[1].func_77960_j());
	}

	@Test
	void directionAndControlTooltipsComeFromTheLangFile() {
		// The list starts with a stale line, so the assertion shows that the tooltip replaces the
		// contents rather than appending; the same list is reused below.
		List<String> tip = new ArrayList<String>(Arrays.asList("old line"));
		NVLItemRegistry.NVLItemDirections[2].func_77624_a(new ItemStack(NVLItemRegistry.NVLItemDirections[2]), Start.player, tip, false);
		assertEquals(Arrays.asList("North"), tip);
		NVLItemRegistry.NVLControls[4].func_77624_a(NVLItemRegistry.NVLControls[4].myStack, Start.player, tip, false);
		assertEquals(Arrays.asList("Silk touch: on"), tip);
	}

	@Test
	void missingMappingsIgnoreOldNamesAndLeaveUnknownOnesAlone() throws Exception {
		// Two former names of this mod, one block and one item, must be marked IGNORE, while
		// another mod's name keeps a null action, meaning left alone.
		MissingMapping old = new MissingMapping(GameRegistry.Type.BLOCK, "NVLWarpdriveExtensions:NVLCobCompressor");
		MissingMapping oldItem = new MissingMapping(GameRegistry.Type.ITEM, "NVLWarpdriveExtensions:NVLHullPainter");
		MissingMapping unknown = new MissingMapping(GameRegistry.Type.ITEM, "OtherMod:Thing");
		Start.fire(new FMLMissingMappingsEvent(Arrays.asList(old, oldItem, unknown)));
		assertEquals("IGNORE", old.action);
		assertEquals("IGNORE", oldItem.action);
		assertNull(unknown.action);
	}
}
