/*
 * Registers the mod's tile entity classes with the game, each under its simple class name, so
 * renaming a class changes its registration key. The set depends on the environment in the same
 * way as the block registry: three classes only with WarpDrive, and one of two shipyard classes
 * depending on IC2. All other classes are always registered. The proxy calls this after
 * registering blocks and items.
 */
package hu.TORNETIA.NVLWarpdriveExtensions.Registries;

import cpw.mods.fml.common.registry.GameRegistry;

import hu.TORNETIA.NVLWarpdriveExtensions.Common.NVLCommonFunctions;
import hu.TORNETIA.NVLWarpdriveExtensions.Entities.NVLEntityBC;
import hu.TORNETIA.NVLWarpdriveExtensions.Entities.NVLEntityCobCompressor;
import hu.TORNETIA.NVLWarpdriveExtensions.Entities.NVLEntityDecraftingTable;
import hu.TORNETIA.NVLWarpdriveExtensions.Entities.NVLEntityDirtCompressor;
import hu.TORNETIA.NVLWarpdriveExtensions.Entities.NVLEntityDockingComputer;
import hu.TORNETIA.NVLWarpdriveExtensions.Entities.NVLEntityEncTransTable;
import hu.TORNETIA.NVLWarpdriveExtensions.Entities.NVLEntityLMCC;
import hu.TORNETIA.NVLWarpdriveExtensions.Entities.NVLEntityLTFBuffer;
import hu.TORNETIA.NVLWarpdriveExtensions.Entities.NVLEntityNanoBCC;
import hu.TORNETIA.NVLWarpdriveExtensions.Entities.NVLEntityNanoBlockMigrator;
import hu.TORNETIA.NVLWarpdriveExtensions.Entities.NVLEntityNanoChest;
import hu.TORNETIA.NVLWarpdriveExtensions.Entities.NVLEntityShipyard;
import hu.TORNETIA.NVLWarpdriveExtensions.Entities.NVLEntityShipyard_IC2;
import hu.TORNETIA.NVLWarpdriveExtensions.Entities.NVLEntitySuperNanoChest;
import hu.TORNETIA.NVLWarpdriveExtensions.Entities.NVLEntityWDEHelp;
import hu.TORNETIA.NVLWarpdriveExtensions.Entities.NVLEntityWoodCompressor;

import net.minecraft.tileentity.TileEntity;

public class NVLEntityRegistry {

    public void Load() {

        // Uses the same WarpDrive check as NVLBlockRegistry.Load, so these classes are registered
        // under the same condition as their blocks.
        if (NVLCommonFunctions.isMODPresent("WarpDrive")) {
            this.register(NVLEntityDockingComputer.class);
            this.register(NVLEntityLTFBuffer.class);
            this.register(NVLEntityLMCC.class);
        }
        // Same IC2 test as the block registry, so only the shipyard class matching the registered
        // shipyard block is added.
        if (NVLCommonFunctions.isIC2Present())
            this.register(NVLEntityShipyard_IC2.class);
        else
            this.register(NVLEntityShipyard.class);
        this.register(NVLEntityNanoChest.class);
        this.register(NVLEntitySuperNanoChest.class);
        this.register(NVLEntityCobCompressor.class);
        this.register(NVLEntityDirtCompressor.class);
        this.register(NVLEntityWoodCompressor.class);
        this.register(NVLEntityBC.class);
        this.register(NVLEntityDecraftingTable.class);
        this.register(NVLEntityEncTransTable.class);
        this.register(NVLEntityNanoBCC.class);
        this.register(NVLEntityWDEHelp.class);
        this.register(NVLEntityNanoBlockMigrator.class);
    }

    private void register(Class<? extends TileEntity> c) {
        GameRegistry.registerTileEntity(c, c.getSimpleName());
    }


}
