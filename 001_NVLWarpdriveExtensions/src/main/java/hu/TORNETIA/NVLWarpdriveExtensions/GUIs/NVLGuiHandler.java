/*
 * Opens the mod's screens and their matching containers from a numeric screen ID and a block
 * position. On the client, getClientGuiElement returns a screen, and on the server
 * getServerGuiElement returns the container that goes with it, so each ID must select the same
 * kind of tile entity in both methods. Apart from IDs 0 and 2, every ID reads the tile entity at
 * x, y, z and builds its screen or container from the player's inventory and that entity. If the
 * entity is missing or of another class, or the ID is unknown, the result is null. The logger
 * given to the constructor is the only shared state.
 */
package hu.TORNETIA.NVLWarpdriveExtensions.GUIs;

import cpw.mods.fml.common.network.IGuiHandler;

import hu.TORNETIA.NVLWarpdriveExtensions.Common.NVLCommonFunctions;
import hu.TORNETIA.NVLWarpdriveExtensions.Containers.NVLContainerBC;
import hu.TORNETIA.NVLWarpdriveExtensions.Containers.NVLContainerCompressor;
import hu.TORNETIA.NVLWarpdriveExtensions.Containers.NVLContainerDecraftingTable;
import hu.TORNETIA.NVLWarpdriveExtensions.Containers.NVLContainerEncTransTable;
import hu.TORNETIA.NVLWarpdriveExtensions.Containers.NVLContainerLMCC;
import hu.TORNETIA.NVLWarpdriveExtensions.Containers.NVLContainerLTFBuffer;
import hu.TORNETIA.NVLWarpdriveExtensions.Containers.NVLContainerNBCC;
import hu.TORNETIA.NVLWarpdriveExtensions.Containers.NVLContainerNanoChest;
import hu.TORNETIA.NVLWarpdriveExtensions.Containers.NVLContainerSuperNanoChest;
import hu.TORNETIA.NVLWarpdriveExtensions.Containers.NVLContainerWDEHelp;
import hu.TORNETIA.NVLWarpdriveExtensions.Containers.NVLContainerWoodCompressor;
import hu.TORNETIA.NVLWarpdriveExtensions.Entities.NVLEntityBC;
import hu.TORNETIA.NVLWarpdriveExtensions.Entities.NVLEntityCobCompressor;
import hu.TORNETIA.NVLWarpdriveExtensions.Entities.NVLEntityDecraftingTable;
import hu.TORNETIA.NVLWarpdriveExtensions.Entities.NVLEntityDirtCompressor;
import hu.TORNETIA.NVLWarpdriveExtensions.Entities.NVLEntityEncTransTable;
import hu.TORNETIA.NVLWarpdriveExtensions.Entities.NVLEntityLMCC;
import hu.TORNETIA.NVLWarpdriveExtensions.Entities.NVLEntityLTFBuffer;
import hu.TORNETIA.NVLWarpdriveExtensions.Entities.NVLEntityNanoBCC;
import hu.TORNETIA.NVLWarpdriveExtensions.Entities.NVLEntityNanoChest;
import hu.TORNETIA.NVLWarpdriveExtensions.Entities.NVLEntitySuperNanoChest;
import hu.TORNETIA.NVLWarpdriveExtensions.Entities.NVLEntityWDEHelp;
import hu.TORNETIA.NVLWarpdriveExtensions.Entities.NVLEntityWoodCompressor;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.world.World;

public class NVLGuiHandler implements IGuiHandler
{
    /**
     * Set once by the constructor and handed unchanged to every screen or container that accepts
     * one.
     */
    private NVLCommonFunctions logger;

    /**
     * The logger is passed on to every screen and container created here, except the dock and
     * shipyard screens and the decrafting table container.
     */
    public NVLGuiHandler(NVLCommonFunctions newLogger)
    {
        logger = newLogger;
    }

    /**
     * Checks the ID against each known value in turn and returns from the first branch whose tile
     * entity check passes. A branch whose check fails falls through, and because no later branch
     * matches the same ID, it ends at the final null.
     */
    @Override
    public Object getClientGuiElement(int ID, EntityPlayer player, World world, int x, int y, int z)
    {
        // The dock screen is built from the player, world and coordinates alone, with no tile
        // entity lookup. It has no server-side container in getServerGuiElement.
        if(ID == 0)
        {
            return new NVLGuiDock(player, world, x, y, z);
        }
        if(ID == 1)
        {
            // Reads whatever tile entity is now at the clicked position. The instanceof check
            // below keeps a block that was replaced or removed from being cast to the wrong class.
            TileEntity e = world.func_147438_o(x, y, z);

            if(e != null && e instanceof NVLEntityWDEHelp)
            {
                return new NVLGuiWDEHelp(player.field_71071_by, (NVLEntityWDEHelp)e, logger);
            }
        }
        if(ID == 2)
        {
            // Like the dock screen, the shipyard screen needs no tile entity and has no container
            // branch on the server side.
            return new NVLGuiShipyard(player, world, x, y, z);
        }
        if(ID == 3)
        {
            TileEntity e = world.func_147438_o(x, y, z);

            if(e != null && e instanceof NVLEntityNanoChest)
            {
                return new NVLGuiNanoChest(player.field_71071_by, (NVLEntityNanoChest)e, logger);
            }
        }
        if(ID == 4)
        {
            TileEntity e = world.func_147438_o(x, y, z);

            if(e != null && e instanceof NVLEntityCobCompressor)
            {
                // The cobble and dirt compressors share one screen class, and the trailing
                // argument tells them apart: 0 here for the cobble compressor, 1 under ID 6 for
                // the dirt compressor.
                return new NVLGuiCompressor(player.field_71071_by, (NVLEntityCobCompressor)e, logger, 0);
            }
        }
        if(ID == 5)
        {
            TileEntity e = world.func_147438_o(x, y, z);

            if(e != null && e instanceof NVLEntityDecraftingTable)
            {
                return new NVLGuiDecraftingTable(player.field_71071_by, (NVLEntityDecraftingTable)e, logger);
            }
        }
        if(ID == 6)
        {
            TileEntity e = world.func_147438_o(x, y, z);

            if(e != null && e instanceof NVLEntityDirtCompressor)
            {
                // Same screen class as ID 4, with variant 1 for the dirt compressor.
                return new NVLGuiCompressor(player.field_71071_by, (NVLEntityDirtCompressor) e, logger, 1);
            }
        }
        if(ID == 7)
        {
            TileEntity e = world.func_147438_o(x, y, z);

            if(e != null && e instanceof NVLEntityWoodCompressor)
            {
                return new NVLGuiWoodCompressor(player.field_71071_by, (NVLEntityWoodCompressor) e, logger);
            }
        }
        if(ID == 8)
        {
            TileEntity e = world.func_147438_o(x, y, z);

            if(e != null && e instanceof NVLEntitySuperNanoChest)
            {
                return new NVLGuiSuperNanoChest(player.field_71071_by, (NVLEntitySuperNanoChest)e, logger);
            }
        }
        if(ID == 9)
        {
            TileEntity e = world.func_147438_o(x, y, z);

            if(e != null && e instanceof NVLEntityEncTransTable)
            {
                return new NVLGuiEncTransTable(player.field_71071_by, (NVLEntityEncTransTable)e, logger);
            }
        }
        if(ID == 10)
        {
            TileEntity e = world.func_147438_o(x, y, z);

            if(e != null && e instanceof NVLEntityLTFBuffer)
            {
                return new NVLGuiLTFBuffer(player.field_71071_by, (NVLEntityLTFBuffer)e, logger);
            }
        }
        if(ID == 11)
        {
            TileEntity e = world.func_147438_o(x, y, z);

            if(e != null && e instanceof NVLEntityNanoBCC)
            {
                return new NVLGuiNBCC(player.field_71071_by, (NVLEntityNanoBCC)e, logger);
            }
        }
        if(ID == 12)
        {
            TileEntity e = world.func_147438_o(x, y, z);

            if(e != null && e instanceof NVLEntityBC)
            {
                return new NVLGuiBC(player.field_71071_by, (NVLEntityBC)e, logger);
            }
        }
        if(ID == 13)
        {
            TileEntity e = world.func_147438_o(x, y, z);

            if(e != null && e instanceof NVLEntityLMCC)
            {
                return new NVLGuiLMCC(player.field_71071_by, (NVLEntityLMCC)e, logger);
            }
        }
        // Reached for an unknown ID or when the tile entity at the position does not have the
        // class the ID expects.
        return null;
    }

    /**
     * Mirrors the client method for IDs 1 and 3 to 13 and returns the container that the client
     * screen of the same ID is built around. IDs 0 and 2 have no branch here, so they return null.
     */
    @Override
    public Object getServerGuiElement(int ID, EntityPlayer player, World world, int x, int y, int z)
    {
        if(ID == 1)
        {
            TileEntity e = world.func_147438_o(x, y, z);

            if(e != null && e instanceof NVLEntityWDEHelp)
            {
                return new NVLContainerWDEHelp(player.field_71071_by, (NVLEntityWDEHelp)e, logger);
            }
        }
        if(ID == 3)
        {
            TileEntity e = world.func_147438_o(x, y, z);

            if(e != null && e instanceof NVLEntityNanoChest)
            {
                return new NVLContainerNanoChest(player.field_71071_by, (NVLEntityNanoChest)e, logger);
            }
        }
        if(ID == 4)
        {
            TileEntity e = world.func_147438_o(x, y, z);

            if(e != null && e instanceof NVLEntityCobCompressor)
            {
                // Both compressor kinds get the same container class. Unlike the client screen, it
                // takes no variant number.
                return new NVLContainerCompressor(player.field_71071_by, (NVLEntityCobCompressor)e, logger);
            }
        }
        if(ID == 5)
        {
            TileEntity e = world.func_147438_o(x, y, z);

            if(e != null && e instanceof NVLEntityDecraftingTable)
            {
                // This container is the only one created here without the logger.
                return new NVLContainerDecraftingTable(player.field_71071_by, (NVLEntityDecraftingTable)e);
            }
        }
        if(ID == 6)
        {
            TileEntity e = world.func_147438_o(x, y, z);

            if(e != null && e instanceof NVLEntityDirtCompressor)
            {
                return new NVLContainerCompressor(player.field_71071_by, (NVLEntityDirtCompressor)e, logger);
            }
        }
        if(ID == 7)
        {
            TileEntity e = world.func_147438_o(x, y, z);

            if(e != null && e instanceof NVLEntityWoodCompressor)
            {
                return new NVLContainerWoodCompressor(player.field_71071_by, (NVLEntityWoodCompressor)e, logger);
            }
        }
        if(ID == 8)
        {
            TileEntity e = world.func_147438_o(x, y, z);

            if(e != null && e instanceof NVLEntitySuperNanoChest)
            {
                return new NVLContainerSuperNanoChest(player.field_71071_by, (NVLEntitySuperNanoChest)e, logger);
            }
        }
        if(ID == 9)
        {
            TileEntity e = world.func_147438_o(x, y, z);

            if(e != null && e instanceof NVLEntityEncTransTable)
            {
                return new NVLContainerEncTransTable(player.field_71071_by, (NVLEntityEncTransTable)e, logger);
            }
        }
        if(ID == 10)
        {
            TileEntity e = world.func_147438_o(x, y, z);

            if(e != null && e instanceof NVLEntityLTFBuffer)
            {
                return new NVLContainerLTFBuffer(player.field_71071_by, (NVLEntityLTFBuffer)e, logger);
            }
        }
        if(ID == 11)
        {
            TileEntity e = world.func_147438_o(x, y, z);

            if(e != null && e instanceof NVLEntityNanoBCC)
            {
                return new NVLContainerNBCC(player.field_71071_by, (NVLEntityNanoBCC)e, logger);
            }
        }
        if(ID == 12)
        {
            TileEntity e = world.func_147438_o(x, y, z);

            if(e != null && e instanceof NVLEntityBC)
            {
                return new NVLContainerBC(player.field_71071_by, (NVLEntityBC)e, logger);
            }
        }
        if(ID == 13)
        {
            TileEntity e = world.func_147438_o(x, y, z);

            if(e != null && e instanceof NVLEntityLMCC)
            {
                return new NVLContainerLMCC(player.field_71071_by, (NVLEntityLMCC)e, logger);
            }
        }
        // Null for IDs 0, 2 and unknown IDs, or when the tile entity check fails.
        return null;
    }
}
