// Stand-in for WarpDrive's mod class: only registers the component item the program's recipes name and
// the tile entities the program reads (a tile entity saves only with a registered id); the host stand-in
// calls register() before starting the mod.
package cr0s.warpdrive;

import cpw.mods.fml.common.registry.GameRegistry;
import cr0s.warpdrive.block.collection.TileEntityLaserTreeFarm;
import cr0s.warpdrive.block.collection.TileEntityMiningLaser;
import cr0s.warpdrive.block.movement.TileEntityShipController;
import cr0s.warpdrive.block.movement.TileEntityShipCore;
import net.minecraft.item.Item;

public class WarpDrive {
    public static final String MODID = "WarpDrive";

    /** One item for all components; the item damage (metadata) selects the component. */
    public static Item itemComponent;

    public static void register() {
        itemComponent = new Item();
        GameRegistry.registerItem(itemComponent, "itemComponent", MODID);

        GameRegistry.registerTileEntity(TileEntityShipController.class, MODID + ":shipController");
        GameRegistry.registerTileEntity(TileEntityShipCore.class, MODID + ":shipCore");
        GameRegistry.registerTileEntity(TileEntityMiningLaser.class, MODID + ":miningLaser");
        GameRegistry.registerTileEntity(TileEntityLaserTreeFarm.class, MODID + ":laserTreeFarm");
    }
}
