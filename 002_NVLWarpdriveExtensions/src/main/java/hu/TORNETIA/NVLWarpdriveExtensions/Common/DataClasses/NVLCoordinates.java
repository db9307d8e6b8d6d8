/*
 * Holds a dimension number, a block position and an orientation, and uses the sentinel dimension
 * -99999 and height -1000 to mark an instance that holds no location yet. Instances are filled
 * from comma-separated text, another instance, raw numbers or a tile entity, and are then
 * compared, offset or turned back into text. The position object is mutated in place by nearly
 * every method.
 */
package hu.TORNETIA.NVLWarpdriveExtensions.Common.DataClasses;

import net.minecraft.tileentity.TileEntity;
import net.minecraft.world.World;

public class NVLCoordinates {
    public int dim;
    public BlockPos pos = new BlockPos();
    public int ori;

    public NVLCoordinates() {
        reset();
    }
    public NVLCoordinates(String line) { reset(); fillDataFromString(line); }
    public NVLCoordinates(NVLCoordinates CopyFrom) {
        copyCoordinates(CopyFrom);
    }
    public NVLCoordinates(int Dimension, int ix, int iy, int iz, int io) {
        setCoords(Dimension, ix, iy, iz, io);
    }
    
    public NVLCoordinates(int Dimension, BlockPos pos, int io) {
        setCoords(Dimension, pos.getX(), pos.getY(), pos.getZ(), io);
        }
    public NVLCoordinates(TileEntity te) {
        getCoordsFromTileEntity(te);
    }

    private void setCoords(int Dimension, int ix, int iy, int iz, int io) {
        dim			= Dimension;
        pos.setX(ix); pos.setY(iy); pos.setZ(iz);
        ori			= io;
    }
    /**
     * Expects "dim,x,y,z[,ori]", so "0,10,64,-5" gives orientation -1. With fewer than four fields
     * nothing changes, and a non-numeric field throws NumberFormatException.
     */
    public void fillDataFromString(String line) {
    	String[] params = line.split(",");
    	
    	if (params.length>=4) {
    		dim = Integer.parseInt(params[0]);
        	pos.setX(Integer.parseInt(params[1])); pos.setY(Integer.parseInt(params[2])); pos.setZ(Integer.parseInt(params[3]));
        	ori = -1;
    	}
    	
    	if (params.length>4) ori = Integer.parseInt(params[4]);
    }
    
    public void copyCoordinates(NVLCoordinates Coords) {
        this.dim			= Coords.dim;
        this.pos 			= Coords.pos.up(0);
        this.ori			= Coords.ori;
    }

    /**
     * The range 0 to 255 is inclusive, so a reset instance (height -1000) is never valid.
     */
    public Boolean isValid() {
        return ((pos.getY()>=0)&&(pos.getY()<=255));
    }

    /**
     * Counts as set when either sentinel has been overwritten, so changing only the dimension is
     * enough.
     */
    public Boolean isSet() {
        return ((dim!=-99999)||(pos.getY()!=-1000));
    }

    /**
     * isSet checks for these sentinels; orientation -1 is also what text input without a fifth
     * field produces.
     */
    public void reset() {
        dim			= -99999;
        pos.setX(0); pos.setY(-1000); pos.setZ(0);
        ori			= -1;
    }
    @Override
    public String toString() {
        // Out-of-range heights produce "invalid", which fillDataFromString would leave unparsed.
        return (isValid() ? dim + "," + pos.getX() + "," + pos.getY() + "," + pos.getZ() + "," + ori : "invalid");
    }
    
    public String toStringNocheck() { return ( dim + "," + pos.getX() + "," + pos.getY() + "," + pos.getZ() + "," + ori ); }

    public void getCoordsFromTileEntity(TileEntity e) {
        dim			= e.func_145831_w().field_73011_w.field_76574_g;
        pos.getFromEntity(e);
        ori			= -1;
    }
    
    /**
     * The bounds are strict, so with the default distance 8 an offset of 7 on every axis matches
     * and 8 does not. Orientation is ignored.
     */
    public boolean isCoordinatesNear(NVLCoordinates check,int distance) {
    	return ( (check.dim==dim) && (check.pos.getX()>pos.getX()-distance) && (check.pos.getX()<pos.getX()+distance) && (check.pos.getY()>pos.getY()-distance) && (check.pos.getY()<pos.getY()+distance) && (check.pos.getZ()>pos.getZ()-distance) && (check.pos.getZ()<pos.getZ()+distance) );
    }
    
    public boolean isCoordinatesNear(NVLCoordinates check) { return isCoordinatesNear(check,8); }
    
    public boolean isMatch(NVLCoordinates check) {
    	return ( (check.dim==dim) && (check.pos.getX()==pos.getX()) && (check.pos.getY()==pos.getY()) && (check.pos.getZ()==pos.getZ()) );
    }
    
    /**
     * Reset first, so the dimension and orientation hold sentinels. Each axis is Source minus
     * Destination: source x 10 and destination x 4 give 6.
     */
    public void setDistanceBetween(NVLCoordinates Source,NVLCoordinates Destination) {
    	reset();
        pos.setX(Source.pos.getX()-Destination.pos.getX());
        pos.setY(Source.pos.getY()-Destination.pos.getY());
    	pos.setZ(Source.pos.getZ()-Destination.pos.getZ());
    }
    
    public void setDistanceBetween(TileEntity Source,TileEntity Destination) {
    	reset();
        pos.setX(Source.field_145851_c-Destination.field_145851_c);
        pos.setY(Source.field_145848_d-Destination.field_145848_d);
    	pos.setZ(Source.field_145849_e-Destination.field_145849_e);
    }
    
    /**
     * Adds Target's position to this one, the inverse step to setDistanceBetween, and leaves the
     * dimension and orientation alone.
     */
    public void applyDistance(NVLCoordinates Target) {
    	pos.setX(pos.getX()+Target.pos.getX());
    	pos.setY(pos.getY()+Target.pos.getY());
    	pos.setZ(pos.getZ()+Target.pos.getZ());
    }
    
    /**
     * Sides 0 to 5 move along -Y, +Y, -Z, +Z, -X, +X. Side 3 with Distance 2 turns z 5 into 7.
     * Other sides change nothing.
     */
    public void applyDistance(int Side,int Distance) {
		if ((Side>=0) && (Side<6)) {
			switch (Side) {
			case 0:
				pos.setY(pos.getY()-Distance);
				break;
			case 1:
				pos.setY(pos.getY()+Distance);
				break;
			case 2:
				pos.setZ(pos.getZ()-Distance);
				break;
			case 3:
				pos.setZ(pos.getZ()+Distance);
				break;
			case 4:
				pos.setX(pos.getX()-Distance);
				break;
			case 5:
				pos.setX(pos.getX()+Distance);
				break;
			default:
				break;
			}
		}
	}
    
    public int getAppliedX(int Offset) {
    	return pos.getX()+Offset;
    }
    
    public int getAppliedY(int Offset) {
    	return pos.getY()+Offset;
    }
    
    public int getAppliedZ(int Offset) {
    	return pos.getZ()+Offset;
    }
    
    public TileEntity getEntityAtOffset(World w,int ox,int oy,int oz) {
    	return w.func_147438_o(pos.getX()+ox, pos.getY()+oy, pos.getZ()+oz);
    }


}
