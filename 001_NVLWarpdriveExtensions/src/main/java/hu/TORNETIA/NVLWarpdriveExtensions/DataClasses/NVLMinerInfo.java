/*
 * Mirrors the settings and progress of a WarpDrive mining laser at a stored position, reading them
 * from and writing them to the laser's NBT. The world is captured by getInfoFromEntity or getMeta
 * and the position sits in vector; each setter first calls getInfo to refresh from the laser,
 * changes a field, then sendToEntity writes the five keys back. If no mining laser sits at the
 * position, getInfo and sendToEntity reset everything, vector included, so later calls do nothing
 * until the position is set again.
 */
package hu.TORNETIA.NVLWarpdriveExtensions.DataClasses;

import cr0s.warpdrive.block.collection.TileEntityMiningLaser;

import hu.TORNETIA.NVLWarpdriveExtensions.Common.NVLCommonFunctions;

import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.world.World;

public class NVLMinerInfo {
	private int state=-1;
	private boolean mineAllBlocks=false;
	private boolean silkTouch=false;
	private int startLayer=-1;
	private int currentLayer=-1;
	
	/**
	 * Indexed by the state value read from NBT; metaTexts is instead indexed by the block metadata
	 * that getMeta returns.
	 */
	private static String[] stateTexts={"Idle","Warming up","Scanning","Mining"};
	private static String[] metaTexts={"Idle","Mining(l)","Mining","Scannin(l)","Scanning"};
	
	private NVLCoordinates vector;
	
	private World world=null;
	private NVLCommonFunctions logger;

	public NVLMinerInfo(NVLCommonFunctions common) {
		super();
		vector=new NVLCoordinates();
		logger=common;
		reset();
	}
	
  /**
   * Expects "state,mineAllBlocks,silkTouch,startLayer,currentLayer;dim,x,y,z,ori". The vector is still
   * parsed when the first part does not have 5 fields.
   */
  public void readFromString(String data) {
		reset();
  	String[] params = data.split(";");
    if (params.length==2) {
    	String[] parts = params[0].split(",");
    	if (parts.length==5) {
  			state=Integer.parseInt(parts[0]);
  			mineAllBlocks=Boolean.parseBoolean(parts[1]);
  			silkTouch=Boolean.parseBoolean(parts[2]);
  			startLayer=Integer.parseInt(parts[3]);
  			currentLayer=Integer.parseInt(parts[4]);
    	}
  		vector.fillDataFromString(params[1]);
    }
  }

	private void logLine(String msg) {
		logger.logLine(this.getClass().getSimpleName(),msg);
	}

	public static String getStateString(int st) {
		return st>=0 && st<metaTexts.length ? metaTexts[st] : "Invalid: "+st;
	}
	
	public static String getStateText(int st) {
		return st>=0 && st<stateTexts.length ? stateTexts[st] : "Invalid state: "+st;
	}

	public void reset() {
		state=-1;
		mineAllBlocks=false;
		silkTouch=false;
		startLayer=-1;
		currentLayer=-1;
		vector.reset();
	}
	
	public boolean isValid() {
		return state!=-1;
	}
	
	/**
	 * mineAllBlocks is read from the key "mineAllBlocks", the same key putToNBT writes.
	 */
	public void getFromNBT(NBTTagCompound tag) {
		startLayer=tag.func_74762_e("layerOffset");
		mineAllBlocks=tag.func_74767_n("mineAllBlocks");
		state=tag.func_74762_e("currentState");
		currentLayer=tag.func_74762_e("currentLayer");
		silkTouch=tag.func_74767_n("enableSilktouch");
	}
	
	public int getState() {
		return state;
	}

	public int getStartLayer() {
		return startLayer;
	}

	public boolean getMineAllBlocks() {
		return mineAllBlocks;
	}
	
	public boolean getSilkTouch() {
		return silkTouch;
	}

	public int getCurrentLayer() {
		return currentLayer;
	}

	public NVLCoordinates getVector() {
		return vector;
	}
	
	public void putToNBT(NBTTagCompound tag) {
		// only this properties
		tag.func_74757_a("enableSilktouch",silkTouch);
		tag.func_74768_a("layerOffset", startLayer);
		tag.func_74757_a("mineAllBlocks", mineAllBlocks);
		tag.func_74768_a("currentState", state);
		tag.func_74768_a("currentLayer", currentLayer);
	}
	
	public void setMineAllBlocks(boolean newState) {
		if (getInfo()) {
			mineAllBlocks=newState;
			sendToEntity();
		}
	}

	public void setSilkTouch(boolean newState) {
		if (getInfo()) {
			silkTouch=newState;
			sendToEntity();
		}
	}

	public void setStartLayer(int newLayer) {
		if (getInfo()) {
			startLayer=newLayer;
			// Caps currentLayer at one below the laser minus the new offset: with vector.y 64 and
			// startLayer 3 the cap is 60.
			if (currentLayer > vector.y-startLayer-1) currentLayer=vector.y-startLayer-1; 
			sendToEntity();
		}
	}
	
	public void setStart(boolean newMineAll, boolean newSilk) {
		// Only an idle laser, state 0, can be started; currentLayer begins one layer below the
		// laser less the offset, as in setStartLayer.
		if (getInfo() && state==0) {
			mineAllBlocks=newMineAll;
			silkTouch=newSilk;
			state=2;//scanning
			currentLayer=vector.y-startLayer-1;
			sendToEntity();
		}
	}

	public void setStop() {
		if (getInfo() && state!=0) {
			state = 0;//idle
			sendToEntity();
		}
	}
	
	public boolean getInfo() {
		boolean r=false;
		if (world!=null && vector.isValid()) {
			TileEntity e=world.func_147438_o(vector.x,vector.y,vector.z);
			if ((e instanceof TileEntityMiningLaser)) {
				NBTTagCompound tag=new NBTTagCompound();
				e.func_145841_b(tag);
				getFromNBT(tag);
				r=true;
			}
			else reset();
		}
		return r;
	}

	public int getMeta(World w) {
		// Captures the world only once, so a later call with another world does not replace it;
		// returns -1 when no mining laser is at the position.
		if (w!=null && world==null) world=w;
		int r=-1;
		if (world!=null && vector.isValid()) {
			TileEntity e=world.func_147438_o(vector.x,vector.y,vector.z);
			if ((e instanceof TileEntityMiningLaser)) {
				r=world.func_72805_g(vector.x,vector.y,vector.z);
			}
		}
		return r;
	}
	
	public boolean getInfoFromEntity(TileEntity e) {
		boolean r=false;
		// Cleared first so a failed lookup leaves no values from an earlier laser.
		reset();
		world=e.func_145831_w();
		vector.getCoordsFromTileEntity(e);
		r=getInfo();
		return r;
	}
	
	/**
	 * Reads the laser's full tag first so keys this class does not hold keep their values,
	 * overwrites only the five written by putToNBT, then loads the tag back into the laser.
	 */
	public void sendToEntity() {
		if (world!=null && vector.isValid()) {
			TileEntity e=world.func_147438_o(vector.x,vector.y,vector.z);
			if ((e instanceof TileEntityMiningLaser)) {
				NBTTagCompound tag=new NBTTagCompound();
				e.func_145841_b(tag);
				putToNBT(tag);
				e.func_145839_a(tag);
			}
			else reset();
		}
	}

	public String getRelativeOffsetString(TileEntity e) {
		String r="Invalid coordinates";
		if (vector.isValid()) {
			NVLCoordinates t=new NVLCoordinates(e);
			NVLCoordinates d=new NVLCoordinates();
			// Offset is laser position minus e's position, e.g. laser x 100 and e at x 90 give
			// X10.
			d.setDistanceBetween(vector, t);
			r= "X"+d.x+" Y"+d.y+" Z"+d.z +" " + getStateString(getMeta(e.func_145831_w()))+" "+currentLayer;
		}
		return r;
	}

  @Override
  public String toString() {
  	//state,mineAllBlocks,silkTouch,startLayer,currentLayer;vector.toString()
    return state+ "," + mineAllBlocks + "," + silkTouch + "," + startLayer + ","+ currentLayer + ";" + vector.toString();
  }

}
