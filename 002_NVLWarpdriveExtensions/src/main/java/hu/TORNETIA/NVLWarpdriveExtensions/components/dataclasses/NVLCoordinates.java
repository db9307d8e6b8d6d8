/*
 * Mutable location made of a dimension, a block position and a facing, with a string round-trip,
 * an "unset" sentinel state, proximity and equality tests, and offset arithmetic. reset writes the
 * sentinels dim -99999 and y -1000, which isSet tests, while isValid only checks that y lies in
 * 0..255. toStringNocheck writes the "dim,x,y,z,FACING" layout that fillDataFromString reads.
 */
package hu.TORNETIA.NVLWarpdriveExtensions.components.dataclasses;

import net.minecraft.tileentity.TileEntity;
import net.minecraft.world.World;

public class NVLCoordinates {

    public int dim;
    /**
     * pos starts at (0,-1,0) before any constructor runs; constructors that do not call reset
     * overwrite it.
     */
    public BlockPos pos = new BlockPos(0, -1, 0);
    public NVLEnumFacing ori;

    public NVLCoordinates() {
        reset();
    }

    public NVLCoordinates(String line) {
        reset();
        fillDataFromString(line);
    }

    /**
     * Skips reset, because copyCoordinates sets all three fields.
     */
    public NVLCoordinates(NVLCoordinates CopyFrom) {
        copyCoordinates(CopyFrom);
    }

    public NVLCoordinates(int Dimension, int ix, int iy, int iz, NVLEnumFacing io) {
        setCoords(Dimension, ix, iy, iz, io);
    }

    public NVLCoordinates(int Dimension, BlockPos pos, NVLEnumFacing io) {
        setCoords(Dimension, pos.getX(), pos.getY(), pos.getZ(), io);
    }

    public NVLCoordinates(TileEntity te) {
        getCoordsFromTileEntity(te);
    }

    private void setCoords(int Dimension, int ix, int iy, int iz, NVLEnumFacing io) {
        dim = Dimension;
        pos.setX(ix);
        pos.setY(iy);
        pos.setZ(iz);
        ori = io;
    }

    /**
     * With fewer than four fields nothing changes, and four fields reset ori to UP. A fifth field
     * must be an exact constant name, or valueOf throws IllegalArgumentException. Non-numeric
     * fields throw NumberFormatException.
     */
    public void fillDataFromString(String line) {
        String[] params = line.split(",");

        if (params.length >= 4) {
            dim = Integer.parseInt(params[0]);
            pos.setX(Integer.parseInt(params[1]));
            pos.setY(Integer.parseInt(params[2]));
            pos.setZ(Integer.parseInt(params[3]));
            ori = NVLEnumFacing.UP;
        }

        if (params.length > 4)
            ori = NVLEnumFacing.valueOf(params[4]);
    }

    public void copyCoordinates(NVLCoordinates Coords) {
        dim = Coords.dim;
        pos = Coords.pos.up(0);
        ori = Coords.ori;
    }

    public Boolean isValid() {
        // Example: y=255 is valid and y=256 or the reset value -1000 is not.
        return (pos.getY() >= 0) && (pos.getY() <= 255);
    }

    public Boolean isSet() {
        // True when either sentinel differs. After setDistanceBetween, dim is still -99999, yet
        // isSet is true unless the y difference happens to be -1000.
        return (dim != -99999) || (pos.getY() != -1000);
    }

    public void reset() {
        dim = -99999;
        pos.setX(0);
        pos.setY(-1000);
        pos.setZ(0);
        ori = NVLEnumFacing.UP;
    }

    public String toString() {
        if (isValid())
            return (dim + "," + pos.getX() + "," + pos.getY() + "," + pos.getZ() + "," + ori.name());
        else
            return ("invalid");
    }

    public String toStringNocheck() {
        return (dim + "," + pos.getX() + "," + pos.getY() + "," + pos.getZ() + "," + ori.name());
    }

    /**
     * ori is always set to UP here; dim comes from e.func_145831_w().field_73011_w.field_76574_g.
     */
    public void getCoordsFromTileEntity(TileEntity e) {
        dim = e.func_145831_w().field_73011_w.field_76574_g;
        pos.getFromEntity(e);
        ori = NVLEnumFacing.UP;
    }

    public boolean isCoordinatesNear(NVLCoordinates check) {
        return (isCoordinatesNear(check, 8));
    }
    
    /**
     * Same dimension and strictly within distance on each axis, so the farthest offset counted is
     * distance-1. Example: with x=100 and distance 8, x from 93 to 107 is near, and 92 or 108 is
     * not.
     */
    public boolean isCoordinatesNear(NVLCoordinates check, int distance) {
        return ((check.dim == dim) && (check.pos.getX() > (pos.getX() - distance)) && (check.pos.getX() < (pos.getX() + distance)) && (check.pos.getY() > (pos.getY() - distance))
                && (check.pos.getY() < (pos.getY() + distance)) && (check.pos.getZ() > (pos.getZ() - distance)) && (check.pos.getZ() < (pos.getZ() + distance)));
    }

    /**
     * Compares dimension and position only, not ori.
     */
    public boolean isMatch(NVLCoordinates check) {
        return ((check.dim == dim) && (check.pos.getX() == pos.getX()) && (check.pos.getY() == pos.getY()) && (check.pos.getZ() == pos.getZ()));
    }

    /**
     * Source minus Destination on each axis; reset runs first, so dim stays -99999 and ori UP.
     * Example: (10,64,5) minus (4,60,9) gives (6,4,-4).
     */
    public void setDistanceBetween(NVLCoordinates Source, NVLCoordinates Destination) {
        reset();
        pos.setX(Source.pos.getX() - Destination.pos.getX());
        pos.setY(Source.pos.getY() - Destination.pos.getY());
        pos.setZ(Source.pos.getZ() - Destination.pos.getZ());
    }
    
    public void setDistanceBetween(TileEntity Source, TileEntity Destination) {
        reset();
        pos.setX(Source.field_145851_c - Destination.field_145851_c);
        pos.setY(Source.field_145848_d - Destination.field_145848_d);
        pos.setZ(Source.field_145849_e - Destination.field_145849_e);
    }
    
    /**
     * Adds Target's position to this one; dim and ori stay unchanged.
     */
    public void applyDistance(NVLCoordinates Target) {
        pos.setX(pos.getX() + Target.pos.getX());
        pos.setY(pos.getY() + Target.pos.getY());
        pos.setZ(pos.getZ() + Target.pos.getZ());
    }

    public void applyDistance(NVLEnumFacing Side, int Distance) {
        switch (Side) {
            case DOWN:
                pos.down(Distance);
                break;
            case UP:
                pos.up(Distance);
                break;
            case NORTH:
                pos.north(Distance);
                break;
            case SOUTH:
                pos.south(Distance);
                break;
            case WEST:
                pos.west(Distance);
                break;
            case EAST:
                pos.east(Distance);
                break;
            default:
                break;
        }

    }

    public int getAppliedX(int Offset) {
        return (pos.getX() + Offset);
    }

    public int getAppliedY(int Offset) {
        return (pos.getY() + Offset);
    }

    public int getAppliedZ(int Offset) {
        return (pos.getZ() + Offset);
    }

    /**
     * Looks up in the given World at pos plus the offset, whatever the dim field holds.
     */
    public TileEntity getEntityAtOffset(World w, int ox, int oy, int oz) {
        return (w.func_147438_o(pos.getX() + ox, pos.getY() + oy, pos.getZ() + oz));
    }
}
