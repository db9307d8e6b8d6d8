/*
 * Links a block at a given position to a neighbouring ship controller and that controller's
 * adjacent ship core, reads their state into the shared WCData, and writes dimensions, a name or
 * raw tags back. Every public operation starts with findController, which records controllerCoords
 * and, through findCore, coreCoords and WCData.direction. findCore reads controllerCoords, so it
 * only gives a meaningful result after findController has run. loadShipData merges the
 * controller's tag, three controller queries and the core's tag into WCData. setTargetValues turns
 * an absolute target into front, sideways, vertical and turn moves measured from the core's
 * position and WCData.direction.
 */
package hu.TORNETIA.NVLWarpdriveExtensions.components.wdinterfaces;

import cr0s.warpdrive.block.movement.TileEntityShipController;
import cr0s.warpdrive.block.movement.TileEntityShipCore;
import cr0s.warpdrive.config.WarpDriveConfig;
import cr0s.warpdrive.data.EnumShipControllerCommand;

import hu.TORNETIA.NVLWarpdriveExtensions.components.dataclasses.BlockPos;
import hu.TORNETIA.NVLWarpdriveExtensions.components.dataclasses.NVLCoordinates;
import hu.TORNETIA.NVLWarpdriveExtensions.components.dataclasses.NVLEnumFacing;
import hu.TORNETIA.NVLWarpdriveExtensions.templates.NVLBaseClass;

import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.Direction;
import net.minecraft.world.World;

public class nvlwdjumpinterface extends NVLBaseClass {

    /**
     * Hold the last controller and core positions probed; each search overwrites them, even when
     * nothing is found.
     */
    private BlockPos controllerCoords;
    private BlockPos coreCoords;
    /**
     * A single snapshot filled by loadShipData and setTargetValues; findCore also rewrites its
     * direction on every call.
     */
    public nvlwdcontrollerdata WCData;

    public nvlwdjumpinterface() {
        WCData = new nvlwdcontrollerdata();
    }

    /**
     * Probes the six neighbours in the order north, south, west, east, down, up and takes the
     * first controller found. A controller counts only if a core sits beside it, so a lone
     * controller yields null. When no controller matches, controllerCoords is left at the upward
     * neighbour.
     */
    private TileEntityShipController findController(World w, BlockPos myCoords) {
        TileEntityShipController r = null;
        TileEntity e;
        controllerCoords = myCoords.north();
        e = w.func_147438_o(controllerCoords.getX(), controllerCoords.getY(), controllerCoords.getZ());
        if ((e != null) && (e instanceof TileEntityShipController)) {
            r = (TileEntityShipController) e;
        } else {
            controllerCoords = myCoords.south();
            e = w.func_147438_o(controllerCoords.getX(), controllerCoords.getY(), controllerCoords.getZ());
            if ((e != null) && (e instanceof TileEntityShipController)) {
                r = (TileEntityShipController) e;
            } else {
                controllerCoords = myCoords.west();
                e = w.func_147438_o(controllerCoords.getX(), controllerCoords.getY(), controllerCoords.getZ());
                if ((e != null) && (e instanceof TileEntityShipController)) {
                    r = (TileEntityShipController) e;
                } else {
                    controllerCoords = myCoords.east();
                    e = w.func_147438_o(controllerCoords.getX(), controllerCoords.getY(), controllerCoords.getZ());
                    if ((e != null) && (e instanceof TileEntityShipController)) {
                        r = (TileEntityShipController) e;
                    } else {
                        controllerCoords = myCoords.down();
                        e = w.func_147438_o(controllerCoords.getX(), controllerCoords.getY(), controllerCoords.getZ());
                        if ((e != null) && (e instanceof TileEntityShipController)) {
                            r = (TileEntityShipController) e;
                        } else {
                            controllerCoords = myCoords.up();
                            e = w.func_147438_o(controllerCoords.getX(), controllerCoords.getY(), controllerCoords.getZ());
                            if ((e != null) && (e instanceof TileEntityShipController)) {
                                r = (TileEntityShipController) e;
                            }
                        }
                    }
                }
            }
        }
        if (r != null) {
            // As a side effect, this call also sets coreCoords and WCData.direction.
            if (findCore(w) == null) {
                r = null;
            }
        }
        return r;
    }

    /**
     * Checks only the four horizontal neighbours of controllerCoords. direction is first reset to
     * UP, and it stays UP when no core is found; otherwise it becomes the side opposite the core,
     * so a core to the north gives SOUTH.
     */
    private TileEntityShipCore findCore(World w) {
        TileEntityShipCore r = null;
        TileEntity e;
        coreCoords = controllerCoords.north();
        WCData.direction = NVLEnumFacing.UP;
        e = w.func_147438_o(coreCoords.getX(), coreCoords.getY(), coreCoords.getZ());
        if ((e != null) && (e instanceof TileEntityShipCore)) {
            r = (TileEntityShipCore) e;
            WCData.direction = NVLEnumFacing.SOUTH;
        } else {
            coreCoords = controllerCoords.south();
            e = w.func_147438_o(coreCoords.getX(), coreCoords.getY(), coreCoords.getZ());
            if ((e != null) && (e instanceof TileEntityShipCore)) {
                r = (TileEntityShipCore) e;
                WCData.direction = NVLEnumFacing.NORTH;
            } else {
                coreCoords = controllerCoords.west();
                e = w.func_147438_o(coreCoords.getX(), coreCoords.getY(), coreCoords.getZ());
                if ((e != null) && (e instanceof TileEntityShipCore)) {
                    r = (TileEntityShipCore) e;
                    WCData.direction = NVLEnumFacing.EAST;
                } else {
                    coreCoords = controllerCoords.east();
                    e = w.func_147438_o(coreCoords.getX(), coreCoords.getY(), coreCoords.getZ());
                    if ((e != null) && (e instanceof TileEntityShipCore)) {
                        r = (TileEntityShipCore) e;
                        WCData.direction = NVLEnumFacing.WEST;
                    }
                }
            }
        }
        return r;
    }

    /**
     * Maps 0-3 to SOUTH, WEST, NORTH and EAST; any other value returns null, so callers must check
     * the result.
     */
    public NVLEnumFacing directionToFacing(int dir) {
        switch (dir) {
            case 0:
                return NVLEnumFacing.SOUTH;
            case 1:
                return NVLEnumFacing.WEST;
            case 2:
                return NVLEnumFacing.NORTH;
            case 3:
                return NVLEnumFacing.EAST;
        }
        return null;
    }

    /**
     * Returns true only when both the controller and the core are found. On false, WCData may
     * already have been partly updated from the controller.
     */
    public boolean loadShipData(World w, BlockPos coords) {
        boolean rv = false;
        TileEntityShipController controller = findController(w, coords);
        if (controller != null) {
            NBTTagCompound tag = new NBTTagCompound();
            controller.func_145841_b(tag);
            WCData.readFromNBT(tag);
            // The max-jump-distance query runs while the controller is loaded with the MANUAL
            // command. The original command string is then put back into the same tag and loaded
            // again, so the controller ends up with its earlier command.
            String orig = tag.func_74779_i("command");
            tag.func_74778_a("command", EnumShipControllerCommand.MANUAL.name());
            controller.func_145839_a(tag);
            Object[] r = controller.getMaxJumpDistance();
            // Each query result is used only when it has the expected length and element type;
            // otherwise the field keeps its previous value.
            if ((r.length == 2) && (r[1] instanceof Integer)) {
                WCData.distance = (int) r[1];
            }
            tag.func_74778_a("command", orig);
            controller.func_145839_a(tag);
            r = controller.isInSpace();
            if ((r.length == 1) && (r[0] instanceof Boolean)) {
                WCData.inSpace = (boolean) r[0];
            }
            r = controller.isInHyperspace();
            if ((r.length == 1) && (r[0] instanceof Boolean)) {
                WCData.inHyperspace = (boolean) r[0];
            }
            TileEntityShipCore core = findCore(w);
            if (core != null) {
                // When the core reports zero mass, its spatial validation is run with a fresh
                // message buffer whose text is never read.
                WCData.shipmass = core.shipMass;
                if (WCData.shipmass == 0) {
                    StringBuilder s = new StringBuilder("");
                    core.validateShipSpatialParameters(s);
                }

                tag = new NBTTagCompound();
                core.func_145841_b(tag);
                // The core's tag is read into the same WCData, so any key it shares with the
                // controller's tag overrides the value read earlier.
                WCData.readFromNBT(tag);
                // The maximum energy comes from the global config, not from the core.
                WCData.coreMaxEU = WarpDriveConfig.SHIP_MAX_ENERGY_STORED;
                rv = true;
            }
        }
        return rv;
    }

    /**
     * Writes the six extents into a tag taken from the controller, so the controller's other
     * settings go back with it unchanged. It then sets the name directly on the core and returns
     * the result of loadShipData, which refreshes WCData.
     */
    public boolean setShipData(World w, BlockPos coords, int front, int back, int left, int right, int up, int down, String Name) {
        boolean r = false;
        TileEntityShipController controller = findController(w, coords);
        if (controller != null) {
            NBTTagCompound tag = new NBTTagCompound();
            controller.func_145841_b(tag);
            tag.func_74768_a("front", front);
            tag.func_74768_a("back", back);
            tag.func_74768_a("left", left);
            tag.func_74768_a("right", right);
            tag.func_74768_a("up", up);
            tag.func_74768_a("down", down);
            controller.func_145839_a(tag);
            TileEntityShipCore core = findCore(w);
            if (core != null) {
                core.shipName = Name;
                r = loadShipData(w, coords);
            }
        }
        return r;
    }

    private int transformToRelativeFront(int srcX, int srcZ, int tgtX, int tgtZ, NVLEnumFacing ori) {
        // Projects the x/z displacement onto the facing's front offsets; for example dx=5, dz=3
        // gives 5 for offsets X=1, Z=0, and -3 for offsets X=0, Z=-1.
        return ((tgtZ - srcZ) * ori.getFrontOffsetZ()) + ((tgtX - srcX) * ori.getFrontOffsetX());
    }

    /**
     * Turns a quarter clockwise as seen from above: NORTH to EAST to SOUTH to WEST to NORTH. UP
     * and DOWN come back unchanged.
     */
    private NVLEnumFacing getRight(NVLEnumFacing ori) {
        NVLEnumFacing r = ori;
        switch (ori) {
            case NORTH:
                r = NVLEnumFacing.EAST;
                break;
            case EAST:
                r = NVLEnumFacing.SOUTH;
                break;
            case SOUTH:
                r = NVLEnumFacing.WEST;
                break;
            case WEST:
                r = NVLEnumFacing.NORTH;
                break;
            default:
                r = ori;
                break;
        }
        return r;
    }

    public int getMoveTurn(NVLEnumFacing src, NVLEnumFacing ori) {
        // Both facings are looked up by ordinal in the same Direction table, and their difference
        // is taken modulo 4. Adding 4 first keeps the remainder non-negative whenever the two
        // entries differ by less than 4, and equal facings give 0.
        return ((4 + Direction.field_71579_d[src.ordinal()]) - Direction.field_71579_d[ori.ordinal()]) % 4;
    }

    /**
     * The sideways move is the front projection for the facing one quarter turn clockwise.
     */
    private int transformToRelativeRight(int srcX, int srcZ, int tgtX, int tgtZ, NVLEnumFacing ori) {
        return transformToRelativeFront(srcX, srcZ, tgtX, tgtZ, getRight(ori));
    }

    public boolean setTargetValues(World w, BlockPos coords, NVLCoordinates Target) {
        boolean r = false;
        TileEntityShipController controller = findController(w, coords);
        if (controller != null) {
            TileEntityShipCore core = findCore(w);
            if (core != null) {
                // Moves are measured from the core block, not the controller, and use the
                // direction findCore has just set; the vertical move is the plain Y difference.
                WCData.moveFront = transformToRelativeFront(core.field_145851_c, core.field_145849_e, Target.pos.getX(), Target.pos.getZ(), WCData.direction);
                WCData.moveVertical = Target.pos.getY() - core.field_145848_d;
                WCData.moveHoriz = transformToRelativeRight(core.field_145851_c, core.field_145849_e, Target.pos.getX(), Target.pos.getZ(), WCData.direction);
                // The turn runs from the ship's current direction to the facing the target asks
                // for.
                WCData.moveTurn = getMoveTurn(WCData.direction, Target.ori);
                r = true;
            }
        }
        return r;
    }

    /**
     * Fills the caller's tag from the controller; when no controller with a core is found, it
     * returns false and leaves the tag untouched.
     */
    public boolean readControllerData(World w, BlockPos coords, NBTTagCompound tag) {
        boolean r = false;
        TileEntityShipController controller = findController(w, coords);
        if (controller != null) {
            controller.func_145841_b(tag);
            r = true;
        }
        return r;
    }

    /**
     * Passes the caller's tag to the controller as it is, after the same lookup as
     * readControllerData.
     */
    public boolean writeControllerData(World w, BlockPos coords, NBTTagCompound tag) {
        boolean r = false;
        TileEntityShipController controller = findController(w, coords);
        if (controller != null) {
            controller.func_145839_a(tag);
            r = true;
        }
        return r;
    }

    /**
     * Returns null unless both the controller and the core are found.
     */
    public BlockPos getCoreCoords(World w, BlockPos coords) {
        BlockPos r = null;
        TileEntityShipController controller = findController(w, coords);
        if (controller != null) {
            TileEntityShipCore core = findCore(w);
            if (core != null) {
                r = new BlockPos(core);
            }
        }
        return r;
    }
}
