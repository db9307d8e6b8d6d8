package hu.TORNETIA.NVLWarpdriveExtensions;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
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

import java.util.ArrayList;
import java.util.List;

import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.tileentity.TileEntity;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import standin.Start;

/** The client-side start with WarpDrive and IC2, as in single player. */
class StartTest {
	@BeforeAll
	static void start() throws Exception {
		Start.start(Side.CLIENT, "StartTest", "WarpDrive", "IC2");
	}

	@Test
	void registersBlocksTileEntitiesItemsGuiChannelAndCommand() {
		assertSame(NVLBlockRegistry.NVLDockingComputer, GameRegistry.findBlock(NVLWarpdriveExtensions.MODID, "NVLDockingComputer"));
		assertSame(NVLBlockRegistry.NVLLTFBuffer, GameRegistry.findBlock(NVLWarpdriveExtensions.MODID, "NVLLTFBuffer"));
		assertSame(NVLBlockRegistry.NVLLMCC, GameRegistry.findBlock(NVLWarpdriveExtensions.MODID, "NVLBlockLMCC"));
		assertSame(NVLEntityDockingComputer.class, TileEntity.nameToClass.get("NVLEntityDockingComputer"));
		assertSame(NVLEntityLTFBuffer.class, TileEntity.nameToClass.get("NVLEntityLTFBuffer"));
		assertSame(NVLEntityLMCC.class, TileEntity.nameToClass.get("NVLEntityLMCC"));

		assertEquals(25, NVLRegistryHandler.NVLItemList.size());
		for (NVLItem item : NVLRegistryHandler.NVLItemList) {
			assertSame(item, GameRegistry.findItem(NVLWarpdriveExtensions.MODID, item.getMyName()));
		}
		assertTrue(NetworkRegistry.INSTANCE.guiHandlers.get(Start.mod) instanceof NVLGuiHandler);
		assertSame(NVLWarpdriveExtensions.channel, NetworkRegistry.INSTANCE.channels.get("NVLWarpdriveExtensi"));
		assertNotNull(Start.server.commands.get("structures"));
	}

	@Test
	void clientHasOneToolsTabWithLogoAndBlocks() {
		List<CreativeTabs> tabs = new ArrayList<CreativeTabs>();
		for (CreativeTabs tab : CreativeTabs.field_78032_a) {
			if ("NVLToolsTab".equals(tab.func_78013_b())) {
				tabs.add(tab);
			}
		}
		assertEquals(1, tabs.size());
		assertSame(NVLItemRegistry.NVLItemLogo, tabs.get(0).func_78016_d());
		assertSame(tabs.get(0), NVLBlockRegistry.NVLDockingComputer.tab);
		assertSame(tabs.get(0), NVLBlockRegistry.NVLLMCC.tab);
	}
}
