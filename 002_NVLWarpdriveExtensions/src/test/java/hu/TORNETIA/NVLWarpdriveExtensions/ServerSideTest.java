/*
 * Starts a dedicated server with WarpDrive and without IC2. It checks that nothing client-only
 * appears: no client instance, no NVLToolsTab, and a null tab on the docking computer. It also
 * checks that the recipes take their non-IC2 forms, whose counts and slots differ from those
 * StartTest checks.
 */
package hu.TORNETIA.NVLWarpdriveExtensions;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;

import cpw.mods.fml.common.registry.GameRegistry;
import cpw.mods.fml.relauncher.Side;

import hu.TORNETIA.NVLWarpdriveExtensions.blocks.NVLBlockRegistry;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.init.Blocks;
import net.minecraft.item.Item;
import net.minecraft.item.crafting.ShapedRecipes;

import org.junit.jupiter.api.Test;

import standin.Start;

/** A dedicated server with WarpDrive and without IC2. */
class ServerSideTest {
	@Test
	void serverStartHasNoTabAndRegistersTheNonIC2Recipes() throws Exception {
		Start.start(Side.SERVER, "ServerSideTest", "WarpDrive");
		// A null client instance is also what FMLEventChannel.sendToAll treats as a dedicated
		// server.
		assertNull(Minecraft.func_71410_x());
		for (CreativeTabs tab : CreativeTabs.field_78032_a) {
			assertNotEquals("NVLToolsTab", tab.func_78013_b());
		}
		assertNull(NVLBlockRegistry.NVLDockingComputer.tab);
		assertSame(NVLBlockRegistry.NVLLMCC, GameRegistry.findBlock(NVLWarpdriveExtensions.MODID, "NVLBlockLMCC"));

		List<ShapedRecipes> dc = StartTest.recipesFor(NVLBlockRegistry.NVLDockingComputer);
		assertEquals(1, dc.size());
		assertSame(Item.func_150898_a(Blocks.field_150379_bu), dc.get(0).field_77574_d[4].func_77973_b());
		// Slot 0 holds an item here but is empty in the IC2 docking computer recipe, so the two
		// shapes differ.
		assertNotNull(dc.get(0).field_77574_d[0]);
		assertEquals(1, StartTest.recipesFor(NVLBlockRegistry.NVLLMCC).size());
		// There are six buffer recipes here against seven with IC2; the one using IC2's rubber
		// sapling is missing.
		assertEquals(6, StartTest.recipesFor(NVLBlockRegistry.NVLLTFBuffer).size());
		Start.stop();
	}
}
