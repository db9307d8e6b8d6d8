/*
 * Holds a mutable block coordinate triple and builds neighbouring positions from it. Positions can
 * come from raw numbers, ChunkCoordinates, a tile entity or an x:y:z string. toString writes the
 * same x:y:z form, so a position can be saved as text and read back. The offset helpers never
 * modify the original position.
 */
package hu.TORNETIA.NVLWarpdriveExtensions.components.dataclasses;

import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.ChunkCoordinates;
import net.minecraft.util.EnumFacing;

public class BlockPos {

    private int xPos, yPos, zPos;
    {
        xPos = -1;
        yPos = -1;
        zPos = -1;
    }

    public BlockPos(int x, int y, int z) {
        xPos = x;
        yPos = y;
        zPos = z;
    }

    public BlockPos() {
        xPos = -1;
        yPos = -1;
        zPos = -1;
    }

    public BlockPos(ChunkCoordinates coords) {
        if (coords != null) {
            xPos = coords.field_71574_a;
            yPos = coords.field_71572_b;
            zPos = coords.field_71573_c;
        }
    }

    public BlockPos(TileEntity te) {
        // The tile entity must not be null; its coordinate fields are copied as they are.
        getFromEntity(te);
    }

    public BlockPos(String text) {
        String[] params;
        // For example, 10:64:-5 gives x 10, y 64 and z -5; a non-numeric part makes
        // Integer.parseInt throw NumberFormatException.
        params = text.split(":");
        if (params.length == 3) {
            xPos = Integer.parseInt(params[0]);
            yPos = Integer.parseInt(params[1]);
            zPos = Integer.parseInt(params[2]);
        }
    }

    public void getFromEntity(TileEntity te) {
        xPos = te.field_145851_c;
        yPos = te.field_145848_d;
        zPos = te.field_145849_e;
    }

    /**
     * Get the X coordinate.
     *
     * @return X coordinate
     */
    public int getX() {
        return xPos;
    }

    /**
     * Get the Y coordinate.
     *
     * @return Y coordinate
     */
    public int getY() {
        return yPos;
    }

    /**
     * Get the Z coordinate.
     *
     * @return Z coordinate
     */
    public int getZ() {
        return zPos;
    }

    /**
     * set the X coordinate.
     *
     * @param newX
     */
    public void setX(int newX) {
        xPos = newX;
    }

    /**
     * set the Y coordinate.
     *
     * @param newY
     */
    public void setY(int newY) {
        yPos = newY;
    }

    /**
     * set the Z coordinate.
     *
     * @param newZ
     */
    public void setZ(int newZ) {
        zPos = newZ;
    }

    @Override
    public String toString() {
        return xPos + ":" + yPos + ":" + zPos;
    }

    public BlockPos offset(EnumFacing facing) {
        return offset(facing, 1);
    }

    public BlockPos offset(EnumFacing facing, int amount) {
        // A zero or negative amount returns this same object, not a copy, so changing the result
        // with a setter also changes the original.
        BlockPos result = this;
        if (amount > 0) {
            // Each axis moves by the facing's per-axis step times amount. For example, from
            // 10:64:5 with steps 0 on x and z and 1 on y, amount 3 gives 10:67:5.
            result = new BlockPos(getX() + facing.func_82601_c() * amount, getY() + facing.func_96559_d() * amount, getZ() + facing.func_82599_e() * amount);
        }
        return result;
    }

    public BlockPos up() {
        return up(1);
    }

    public BlockPos up(int amount) {
        return offset(EnumFacing.UP, amount);
    }

    public BlockPos down() {
        return down(1);
    }

    public BlockPos down(int amount) {
        return offset(EnumFacing.DOWN, amount);
    }

    public BlockPos north() {
        return north(1);
    }

    public BlockPos north(int amount) {
        return offset(EnumFacing.NORTH, amount);
    }

    public BlockPos south() {
        return south(1);
    }

    public BlockPos south(int amount) {
        return offset(EnumFacing.SOUTH, amount);
    }

    public BlockPos west() {
        return west(1);
    }

    public BlockPos west(int amount) {
        return offset(EnumFacing.WEST, amount);
    }

    public BlockPos east() {
        return east(1);
    }

    public BlockPos east(int amount) {
        return offset(EnumFacing.EAST, amount);
    }
}
