/*
 * Turns a ship's extents around a core position into world-aligned minimum and maximum bounds for
 * the facing given by dx and dz.
 */
package hu.TORNETIA.NVLWarpdriveExtensions.DataClasses;

public class NVLShipBox {
	
	public int minX = 0;
	public int maxX = 0;
	public int minY = 0;
	public int maxY = 0;
	public int minZ = 0;
	public int maxZ = 0;

	public void calculateData(int dx,
														int dz,
														NVLWarpControllerData data,
														NVLCoordinates Coords) {
      int x1=0;
      int x2=0;
      int z1=0;
      int z2=0;

      // dx 1 puts front toward +x and right toward +z, and any other nonzero dx mirrors both; with
      // dx and dz both 0 the x and z bounds stay 0. Example: x 100, back 5, front 10 and dx 1 give
      // 95 to 110.
      if (Math.abs(dx)>0) {
          if (dx==1) {
              x1=Coords.x-data.back;
              x2=Coords.x+data.front;
              z1=Coords.z-data.left;
              z2=Coords.z+data.right;
          }
          else {
              x1=Coords.x-data.front;
              x2=Coords.x+data.back;
              z1=Coords.z-data.right;
              z2=Coords.z+data.left;
          }
      }
      else if (Math.abs(dz)>0) {
          if (dz==1) {
              z1=Coords.z-data.back;
              z2=Coords.z+data.front;
              x1=Coords.x-data.right;
              x2=Coords.x+data.left;
          }
          else {
              z1=Coords.z-data.front;
              z2=Coords.z+data.back;
              x1=Coords.x-data.left;
              x2=Coords.x+data.right;
          }
      }

      if (x1<x2) {
          minX = x1;
          maxX = x2;
      }
      else {
          minX = x2;
          maxX = x1;
      }

      if (z1<z2) {
          minZ = z1;
          maxZ = z2;
      }
      else {
          minZ =z2;
          maxZ = z1;
      }

      minY = Coords.y-data.down;
      maxY = Coords.y+data.up;

	}
}
