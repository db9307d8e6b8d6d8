/*
 * Reads and writes blocks at positions given as offsets from an origin, turned by a direction code
 * from 0 to 3 so one local layout can be built facing four ways. offsetY and the Y count always go
 * straight up, while offsetX and offsetZ are swapped and negated per direction.
 * NVLGetBlockByDirection and the placing methods share one mapping, so a read and a write at the
 * same local offset hit the same world block. The NVLSetBlocksByDirection overloads fill in
 * defaults and end in the Block-typed version, which does the placing.
 */
package hu.TORNETIA.NVLWarpdriveExtensions.components.modules;

import hu.TORNETIA.NVLWarpdriveExtensions.components.dataclasses.NVLBlockRef;

import net.minecraft.block.Block;
import net.minecraft.init.Blocks;
import net.minecraft.world.World;

public class NVLModuleBuildHelper {
    public static void setBlockToAir(World world, int x, int y, int z) {
        world.func_147468_f(x, y, z);
    }

    public static NVLBlockRef NVLGetBlockByDirection(World world, int X, int Y, int Z, int offsetX, int offsetY, int offsetZ, int Direction) {
        NVLBlockRef result = new NVLBlockRef();
        // Example: origin (10,64,10), offsetX 2, offsetY 1, offsetZ 3 and Direction 1 read (10-3,
        // 65, 10-2) = (7,65,8). A Direction outside 0 to 3 matches no case, so the reference comes
        // back as its constructor left it.
        switch (Direction) {
            case 0:
                result.block = world.func_147439_a(X - offsetX, Y + offsetY, Z + offsetZ);
                result.meta = world.func_72805_g(X - offsetX, Y + offsetY, Z + offsetZ);
                break;
            case 1:
                result.block = world.func_147439_a(X - offsetZ, Y + offsetY, Z - offsetX);
                result.meta = world.func_72805_g(X - offsetZ, Y + offsetY, Z - offsetX);
                break;
            case 2:
                result.block = world.func_147439_a(X + offsetX, Y + offsetY, Z - offsetZ);
                result.meta = world.func_72805_g(X + offsetX, Y + offsetY, Z - offsetZ);
                break;
            case 3:
                result.block = world.func_147439_a(X + offsetZ, Y + offsetY, Z + offsetX);
                result.meta = world.func_72805_g(X + offsetZ, Y + offsetY, Z + offsetX);
                break;
        }
        return result;
    }

    public static void NVLSetBlocksByDirection(World world, int X, int Y, int Z, int offsetX, int offsetY, int offsetZ, int Num, int Direction) {
        // Defaults are data 0, block Blocks.field_150350_a, and Num blocks in a row along the
        // local Z axis.
        NVLSetBlocksByDirection(world, X, Y, Z, offsetX, offsetY, offsetZ, Num, Direction, 0, NVLBlockRef.getRef(Blocks.field_150350_a));
    }

    public static void NVLSetBlocksByDirection(World world, int X, int Y, int Z, int offsetX, int offsetY, int offsetZ, int Num, int Direction, NVLBlockRef blockRef) {
        NVLSetBlocksByDirection(world, X, Y, Z, offsetX, offsetY, offsetZ, Num, Direction, 0, blockRef);
    }

    public static void NVLSetBlocksByDirection(World world, int X, int Y, int Z, int offsetX, int offsetY, int offsetZ, int Num, int Direction, int Data, NVLBlockRef blockRef) {
        // Num becomes ZNum, so the run is one block wide, one block high and Num long in local Z.
        NVLSetBlocksByDirection(world, X, Y, Z, offsetX, offsetY, offsetZ, 1, 1, Num, Direction, Data, blockRef);
    }

    public static void NVLSetBlocksByDirection(World world, int X, int Y, int Z, int offsetX, int offsetY, int offsetZ, int XNum, int YNum, int ZNum, int Direction, int Data, NVLBlockRef blockRef) {
        // Only the reference's block is passed on; the metadata written is Data, not
        // blockRef.meta.
        NVLSetBlocksByDirection(world, X, Y, Z, offsetX, offsetY, offsetZ, XNum, YNum, ZNum, Direction, Data, blockRef.block);
    }

    public static void NVLSetBlockByDirection(World world, int X, int Y, int Z, int offsetX, int offsetY, int offsetZ, int Direction, int Data, Block block) {
        NVLSetBlocksByDirection(world, X, Y, Z, offsetX, offsetY, offsetZ, 1, 1, 1, Direction, Data, block);
    }

    public static void NVLSetBlocksByDirection(World world, int X, int Y, int Z, int offsetX, int offsetY, int offsetZ, int XNum, int YNum, int ZNum, int Direction, int Data, Block block) {
        // i, j and k step along local X, Y and Z, each moving away from the origin in the same
        // sense as its offset. A count of zero or less places nothing, as does an unknown
        // Direction, and every block is set with update flag 2.
        for (int i = 0; i < XNum; i++) {
            for (int j = 0; j < YNum; j++) {
                for (int k = 0; k < ZNum; k++) {
                    switch (Direction) {
                        case 0:
                            world.func_147465_d(X - offsetX - i, Y + offsetY + j, Z + offsetZ + k, block, Data, 2);
                            break;
                        case 1:
                            world.func_147465_d(X - offsetZ - k, Y + offsetY + j, Z - offsetX - i, block, Data, 2);
                            break;
                        case 2:
                            world.func_147465_d(X + offsetX + i, Y + offsetY + j, Z - offsetZ - k, block, Data, 2);
                            break;
                        case 3:
                            world.func_147465_d(X + offsetZ + k, Y + offsetY + j, Z + offsetX + i, block, Data, 2);
                            break;
                    }
                }
            }
        }
    }
}
