/*
 * Six block faces, each with an index, the index of its opposite face, a unit offset along one
 * axis, and the matching EnumFacing; getFront maps an index back to its face.
 */
package hu.TORNETIA.NVLWarpdriveExtensions.components.dataclasses;

import net.minecraft.util.EnumFacing;

public enum  NVLEnumFacing{
    DOWN(0, 1, 0, -1, 0,EnumFacing.DOWN),
    UP(1, 0, 0, 1, 0,EnumFacing.UP),
    NORTH(2, 3, 0, 0, -1,EnumFacing.NORTH),
    SOUTH(3, 2, 0, 0, 1,EnumFacing.SOUTH),
    EAST(4, 5, 1, 0, 0,EnumFacing.EAST),
    WEST(5, 4, -1, 0, 0,EnumFacing.WEST);
    private    final int order;
    private final int oppositeOrder;
    private final int frontOffsetX;
    private final int frontOffsetY;
    private final int frontOffsetZ;
    /**
     * Filled in the static block by order, so faceList[i] is the face whose order is i.
     */
    private static final NVLEnumFacing[] faceList = new NVLEnumFacing[6];
	private final EnumFacing facing;

	static{
        for (NVLEnumFacing face : values()) {
            faceList[face.order] = face;
        }
	}

    NVLEnumFacing(int order, int oppositeOrder, int frontOffsetX, int frontOffsetY, int frontOffsetZ,EnumFacing facing) {
            this.order = order;
            this.oppositeOrder = oppositeOrder;
            this.frontOffsetX = frontOffsetX;
            this.frontOffsetY = frontOffsetY;
            this.frontOffsetZ = frontOffsetZ;
      
            this.facing=facing;
    }

    public int getFrontOffsetX()
    {
            return frontOffsetX;
    }

    public int getFrontOffsetY()
    {
            return frontOffsetY;
    }

    public int getFrontOffsetZ()
    {
            return frontOffsetZ;
    }

    /**
     * Index of the opposite face. Example: NORTH gives 3, and getFront(3) is SOUTH.
     */
    public int getOppositeID()
    {
            return oppositeOrder;
    }

	public static NVLEnumFacing getFront(int idx){
		// The index wraps modulo 6, so 7 gives UP. A negative idx gives a negative index and
		// throws ArrayIndexOutOfBoundsException.
		return faceList[idx % faceList.length];
	}

	public EnumFacing getFacing(){
		return facing;
	}
}
