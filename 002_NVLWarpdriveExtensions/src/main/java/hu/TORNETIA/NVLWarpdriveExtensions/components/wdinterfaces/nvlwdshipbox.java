/*
 * Turns a controller's six extents and a horizontal heading into an axis-aligned min/max box
 * around a position; each call to calculateData overwrites all six bounds.
 */
package hu.TORNETIA.NVLWarpdriveExtensions.components.wdinterfaces;

import hu.TORNETIA.NVLWarpdriveExtensions.components.dataclasses.BlockPos;

public class nvlwdshipbox {

    public int minX = 0;
    public int maxX = 0;
    public int minY = 0;
    public int maxY = 0;
    public int minZ = 0;
    public int maxZ = 0;

    /**
     * dx is tested first: a dx of exactly 1 puts front toward +X, and any other nonzero dx puts it
     * toward -X. dz is used the same way only when dx is 0. For example, dx=1, x=100, back 3 and
     * front 5 give X 97..105, and z=50, left 2 and right 4 give Z 48..54. If both are 0, the X and
     * Z bounds become 0..0 instead of lying around Coords.
     */
    public void calculateData(int dx, int dz, nvlwdcontrollerdata ControllerData, BlockPos Coords) {
        int x1 = 0;
        int x2 = 0;
        int z1 = 0;
        int z2 = 0;
        if (Math.abs(dx) > 0) {
            if (dx == 1) {
                x1 = Coords.getX() - ControllerData.back;
                x2 = Coords.getX() + ControllerData.front;
                z1 = Coords.getZ() - ControllerData.left;
                z2 = Coords.getZ() + ControllerData.right;
            } else {
                x1 = Coords.getX() - ControllerData.front;
                x2 = Coords.getX() + ControllerData.back;
                z1 = Coords.getZ() - ControllerData.right;
                z2 = Coords.getZ() + ControllerData.left;
            }
        } else if (Math.abs(dz) > 0) {
            if (dz == 1) {
                z1 = Coords.getZ() - ControllerData.back;
                z2 = Coords.getZ() + ControllerData.front;
                x1 = Coords.getX() - ControllerData.right;
                x2 = Coords.getX() + ControllerData.left;
            } else {
                z1 = Coords.getZ() - ControllerData.front;
                z2 = Coords.getZ() + ControllerData.back;
                x1 = Coords.getX() - ControllerData.left;
                x2 = Coords.getX() + ControllerData.right;
            }
        }
        // Sorting the ends keeps min at or below max even when extents are negative.
        if (x1 < x2) {
            minX = x1;
            maxX = x2;
        } else {
            minX = x2;
            maxX = x1;
        }
        if (z1 < z2) {
            minZ = z1;
            maxZ = z2;
        } else {
            minZ = z2;
            maxZ = z1;
        }
        // Y does not depend on heading: down is taken below the position and up above it.
        minY = Coords.getY() - ControllerData.down;
        maxY = Coords.getY() + ControllerData.up;
    }
}
