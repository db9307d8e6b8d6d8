/*
 * Block for the docking computer. Each placed block is paired with an NVLEntityDockingComputer. A
 * right-click on the client opens GUI id 0 for that tile entity. When the block is removed, it
 * calls func_145843_s on the entity before the block goes away. The class also holds the static
 * dock registry that the mod's server start and stop handlers load and save, and that every
 * docking computer entity reads and changes.
 */
package hu.TORNETIA.NVLWarpdriveExtensions.blocks.dc;

import cpw.mods.fml.common.FMLCommonHandler;

import hu.TORNETIA.NVLWarpdriveExtensions.NVLWarpdriveExtensions;
import hu.TORNETIA.NVLWarpdriveExtensions.general.NVLDockListRegistry;
import hu.TORNETIA.NVLWarpdriveExtensions.templates.NVLBlockEntity;

import net.minecraft.block.Block;
import net.minecraft.block.material.Material;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.world.World;

public class NVLBlockDockingComputer extends NVLBlockEntity {

	/**
	 * Static and shared by all docking computers; the entity class reaches the dock data only
	 * through this field.
	 */
	public static NVLDockListRegistry NVLDocks = new NVLDockListRegistry();

	public NVLBlockDockingComputer() {
		super(Material.field_151573_f);
		setName("NVLDockingComputer");
		setIconName(0, "dc/dc_bottom");
		setIconName(1, "dc/dc_top");
		setIconName(2, "dc/dc_side");

		// Each construction replaces the shared registry with an empty one, so the block must be
		// built before loadDocks runs at server start or loaded docks would be lost.
		NVLDocks = new NVLDockListRegistry();
	}

	// opens the docking computer GUI on the client
	@Override
	public boolean func_149727_a(World world, int x, int y, int z, EntityPlayer player, int side, float hitX, float hitY,
			float hitZ) {
		// On the server nothing happens here. The GUI is opened only on the client, and the
		// client's GUI handler resolves the tile entity from x, y, z.
		if (FMLCommonHandler.instance().getEffectiveSide().isClient()) {
			TileEntity tE = world.func_147438_o(x, y, z);
			if ((tE != null) && (tE instanceof NVLEntityDockingComputer)) {
				player.openGui(NVLWarpdriveExtensions.instance, 0, world, x, y, z);
			} else {
				logLine("onBlockActivated: Wrong entity: " + tE);
			}
		}

		// Returns true on both sides, whether or not the GUI opened, so the click is always
		// treated as handled.
		return true;
	}

	@Override
	public boolean hasTileEntity(int metadata) {
		return true;
	}

	@Override
	public TileEntity func_149915_a(World world, int metadata) {
		return new NVLEntityDockingComputer();
	}

	// called by the game when the block stops existing. We need to do our
	// clean-up here.
	@Override
	public void func_149749_a(World world, int x, int y, int z, Block block, int oldBlockMetadata) {
		// The entity is looked up before any other removal step, while it can still be found at
		// these coordinates.
		TileEntity tE = world.func_147438_o(x, y, z);
		if (tE != null) {
			if (tE instanceof NVLEntityDockingComputer) {
				((NVLEntityDockingComputer) tE).func_145843_s();
			} else {
				logLine("breakBlock: wrong entity type:" + tE.toString());
			}
		}
	}

}
