/*
 * Holds a dimension-qualified block position plus an optional orientation, with sentinel values
 * marking an unset object, and converts it to and from a comma-separated string. Other classes use
 * it as a mutable value: parse or copy coordinates in, take differences between positions, shift
 * by a side, and test nearness or an exact match.
 */
package hu.TORNETIA.NVLWarpdriveExtensions.DataClasses;

import net.minecraft.tileentity.TileEntity;
import net.minecraft.world.World;

public class NVLCoordinates {

	//dim=-99999 is invalid
	// y=-1000 is invalid
	public int dim;
	public int x;
	public int y; // 0 - 255
	public int z;
	public int ori; // -1 as no orientation

	public NVLCoordinates() {
		super();
		reset();
	}
	public NVLCoordinates(String line) {
		super();
		reset();
		fillDataFromString(line);
	}
	public NVLCoordinates(NVLCoordinates CopyFrom) {
		dim=CopyFrom.dim;
		x=CopyFrom.x;
		y=CopyFrom.y;
		z=CopyFrom.z;
		ori=CopyFrom.ori;
	}
	public NVLCoordinates(int Dimension, int ix, int iy, int iz, int io) {
		setCoords(Dimension, ix, iy, iz, io);
	}
	public void setCoords(int Dimension, int ix, int iy, int iz, int io) {
		dim=Dimension;
		x=ix;
		y=iy;
		z=iz;
		ori=io;
	}
	public NVLCoordinates(TileEntity te) {
		getCoordsFromTileEntity(te);
	}
	
	public void fillDataFromString(String line) {
		String[] params = line.split(",");

		// Four fields mean no orientation, so ori becomes -1; five fields set ori too; any other
		// count leaves the fields as they were, and a non-numeric field makes Integer.parseInt
		// throw NumberFormatException.
		if (params.length==4) {
			dim = Integer.parseInt(params[0]);
			x = Integer.parseInt(params[1]);
			y = Integer.parseInt(params[2]);
			z = Integer.parseInt(params[3]);
			ori=-1;
		}
		if (params.length==5) {
			dim = Integer.parseInt(params[0]);
			x = Integer.parseInt(params[1]);
			y = Integer.parseInt(params[2]);
			z = Integer.parseInt(params[3]);
			ori = Integer.parseInt(params[4]);
		}
	}
	
	public void copyCoordinates(NVLCoordinates Coords) {
		dim=Coords.dim;
		x=Coords.x;
		y=Coords.y;
		z=Coords.z;
		ori=Coords.ori;
	}
	public Boolean isValid() {
		return (y>=0 && y<=255); // dimension is not checked
	}

	/**
	 * True once either sentinel has been replaced, so a fresh or reset object returns false while
	 * one with only dim set returns true.
	 */
	public Boolean isSet() {
		return (
				dim!=-99999 ||
				y!=-1000
				);
	}

	public void reset() {
		dim=-99999;
		x=0;
		y=-1000;
		z=0;
		ori=-1;
	}

	@Override
	public String toString() {
		// Writes five fields, the form fillDataFromString reads back with ori; an out-of-range y
		// yields the single word invalid instead.
		return (isValid() ? dim + ","+ x + ","+ y +","+ z + "," + ori : "invalid" );
	}

	public String toStringNocheck() {
		return dim + ","+ x + ","+ y +","+ z + "," + ori ;
	}

	public void getCoordsFromTileEntity(TileEntity e) {
		dim=e.func_145831_w().field_73011_w.field_76574_g;
		x=e.field_145851_c;
		y=e.field_145848_d;
		z=e.field_145849_e;
		ori=-1;
	}

	public boolean isCoordinatesNear(NVLCoordinates check) {
		return isCoordinatesNear(check, 8);
	}

	/**
	 * Bounds are strict, so with the default distance of 8 each axis accepts offsets -7 to 7: for
	 * x=10, check.x 3 to 17 matches.
	 */
	public boolean isCoordinatesNear(NVLCoordinates check, int distance) {
			return (
					check.dim==dim &&
					check.x > x - distance && check.x < x + distance &&
					check.y > y - distance && check.y < y + distance &&
					check.z > z - distance && check.z < z + distance
					);
	}
	
	public boolean isMatch(NVLCoordinates check) {
		return (
				check.dim==dim &&
				check.x == x &&
				check.y == y && 
				check.z == z
				);
	}
	
	/**
	 * Stores Source minus Destination per axis, e.g. source x 10 and destination x 4 give 6; the
	 * reset leaves dim and ori at their unset values.
	 */
	public void setDistanceBetween(NVLCoordinates Source, NVLCoordinates Destination) {
		reset();
		x=Source.x-Destination.x;
		y=Source.y-Destination.y;
		z=Source.z-Destination.z;
	}

	public void setDistanceBetween(TileEntity Source, TileEntity Destination) {
		reset();
		x=Source.field_145851_c-Destination.field_145851_c;
		y=Source.field_145848_d-Destination.field_145848_d;
		z=Source.field_145849_e-Destination.field_145849_e;
	}
	
	public void applyDistance(NVLCoordinates Target) {
		x+=Target.x;
		y+=Target.y;
		z+=Target.z;
	}

	/**
	 * Sides 0 to 5 move down, up, -z, +z, -x and +x; any other side leaves the position unchanged.
	 */
	public void applyDistance(int Side, int Distance) {
		if (Side>=0 && Side<6) {
			switch (Side) {
				case 0: {y-=Distance;break;}
				case 1: {y+=Distance;break;}
				case 2: {z-=Distance;break;}
				case 3: {z+=Distance;break;}
				case 4: {x-=Distance;break;}
				case 5: {x+=Distance;break;}
			}
		}
	}

	public int getAppliedX(int Offset) {
		return x+Offset;
	}
	public int getAppliedY(int Offset) {
		return y+Offset;
	}
	public int getAppliedZ(int Offset) {
		return z+Offset;
	}
	
	public TileEntity getEntityAtOffset(World w, int ox, int oy, int oz) {
		return w.func_147438_o(x+ox, y+oy, z+oz);
	}
	
}
