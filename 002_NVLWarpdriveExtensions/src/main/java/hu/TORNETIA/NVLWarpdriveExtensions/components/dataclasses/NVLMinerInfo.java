package hu.TORNETIA.NVLWarpdriveExtensions.components.dataclasses;

import cr0s.warpdrive.block.collection.TileEntityMiningLaser;

import hu.TORNETIA.NVLWarpdriveExtensions.templates.NVLBaseClass;

import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.world.World;

/**
 * NVLMinerInfo.java
 * <p>
 * Extraction module.
 * State, settings.
 * Getting and sending data to/from Tile Entitys.
 * Searching for Miner.
 */
public class NVLMinerInfo extends NVLBaseClass {

	/** State of miner.<br>-1=Invalid <br>0=idle <br>1=warming up <br>2=scanning <br>3=mining */
	private int					 state						 = -1;

	/** Mine all blocks when true, ores only when false. Found field name: mineAllBlocks */
	private boolean				 mineAllBlocks					 = false;

	/** Enable silktouch for miner. Found field name: enableSilktouch */
	private boolean				 silkTouch					 = false;

	/** Offset below the miner where extraction starts. Found field name: layerOffset */
	private int					 startLayer					 = -1;

	/** Current layer of mining progress. <br>-1 is invalid */
	private int					 currentLayer				 = -1;

	/** State texts. In state order */
	private static String[]		 stateTexts					 = { "Idle", "WarmingUp", "Scanning", "Mining" };
	/** Meta texts. In meta order */
	private static String[]		 metaTexts					 = { "Idle", "Mining(l)", "Mining", "Scannin(l)", "Scanning" };

	/** Coordinates */
	private NVLCoordinates		 vector						 = new NVLCoordinates();

	/** Local world reference */
	private World				 world						 = null;

	/**
	 * Only constructor.
	 */
	public NVLMinerInfo() {
		// Starts in the same cleared state as reset(): state -1 (invalid) and no coordinates.
		reset();
	}

	/**
	 * Reset data to defaults.
	 */
	public void reset() {
		state = -1;
		mineAllBlocks = false;
		silkTouch = false;
		startLayer = -1;
		currentLayer = -1;
		vector.reset();
	}

	/**
	 * Is miner found?
	 * 
	 * @return true if miner found
	 */
	public boolean isValid() {
		// Validity depends only on state. reset() sets it to -1, and any value read from the miner
		// overwrites it.
		return state != -1;
	}

	/**
	 * Read mode data from TileEntity data
	 * 
	 * @param nbt Tile Entity data
	 */
	public void getFromNBT(NBTTagCompound nbt) {
		// Key names mirror those the mining laser stores. Each field maps to the key named in its
		// field doc, not to its own name.
		startLayer = nbt.func_74762_e("layerOffset");
		mineAllBlocks = nbt.func_74767_n("mineAllBlocks");
		state = nbt.func_74762_e("currentState");
		currentLayer = nbt.func_74762_e("currentLayer");
		silkTouch = nbt.func_74767_n("enableSilktouch");
	}

	/**
	 * Get mode
	 * 
	 * @return State of miner
	 */
	public int getState() {
		return state;
	}

	/**
	 * Get Start layer
	 * 
	 * @return Start layer offset below the miner
	 */
	public int getStartLayer() {
		return startLayer;
	}

	/**
	 * Get value for mineAllBlocks
	 * 
	 * @return true if all blocks are mined, false if ores only
	 */
	public boolean getMineAllBlocks() {
		return mineAllBlocks;
	}

	/**
	 * Get value for silkTouch
	 * 
	 * @return true if silktouch enabled
	 */
	public boolean getSilkTouch() {
		return silkTouch;
	}

	/**
	 * Get value for currentLayer
	 * 
	 * @return current layer of mining
	 */
	public int getCurrentLayer() {
		return currentLayer;
	}

	/**
	 * Get Vector object
	 * 
	 * @return
	 */
	public NVLCoordinates getVector() {
		return vector;
	}

	/**
	 * Put mode properties to Tile Entity
	 */
	public void putToNBT(NBTTagCompound nbt) {
		nbt.func_74757_a("enableSilktouch", silkTouch);
		nbt.func_74768_a("layerOffset", startLayer);
		nbt.func_74757_a("mineAllBlocks", mineAllBlocks);
		nbt.func_74768_a("currentState", state);
		nbt.func_74768_a("currentLayer", currentLayer);
	}

	/**
	 * Set mineAllBlocks value. Reading current data, setting this value and send back data to miner.
	 * 
	 * @param newState New mode
	 */
	public void setMineAllBlocks(boolean newState) {
		// Read-modify-write. getInfo refreshes every field from the miner first, so the values
		// sent back unchanged are the miner's current ones. If the refresh fails, nothing is sent.
		if (getInfo()) {
			mineAllBlocks = newState;
			sendToEntity();
		}
	}

	/**
	 * Set silkTouch value. Reading current data, setting this value and send back data to miner.
	 * 
	 * @param newState New mode
	 */
	public void setSilkTouch(boolean newState) {
		if (getInfo()) {
			silkTouch = newState;
			sendToEntity();
		}
	}

	/**
	 * Set startLayer value. Reading current data, setting this value and send back data to miner.
	 * 
	 * @param newLayer New start layer offset
	 */
	public void setStartLayer(int newLayer) {
		if (getInfo()) {
			startLayer = newLayer;
			// Keeps currentLayer at or below the new start. E.g. miner Y=64 and startLayer 5 give
			// at most 64-5-1=58.
			if (currentLayer > vector.pos.getY() - startLayer - 1) {
				currentLayer = vector.pos.getY() - startLayer - 1;
			}
			sendToEntity();
		}
	}

	/**
	 * Start ming.<br>
	 * If currently idle set values. Set silkTouch, mineAllBlocks, state to 2 (scanning) and currentLayer value.<br>
	 * <b>1 block above first</b>
	 * 
	 * @param newMineAll mineAllBlocks value
	 * @param newSilk SilkTouch value
	 */
	public void setStart(boolean newMineAll, boolean newSilk) {
		// Starts only from idle (0). An invalid (-1) or already running miner is left alone.
		if (getInfo() && (state == 0)) {
			mineAllBlocks = newMineAll;
			silkTouch = newSilk;
			state = 2;
			currentLayer = vector.pos.getY() - startLayer - 1;

			sendToEntity();
		}
	}

	/**
	 * Set state to idle mean 0
	 */
	public void setStop() {
		// Already idle means no write to the miner.
		if (getInfo() && (state != 0)) {
			state = 0;
			sendToEntity();
		}
	}

	/**
	 * Get data from TileEntity. Only the gettable one's
	 * 
	 * @return True if success
	 */
	public boolean getInfo() {
		boolean r = false;
		// A missing world or invalid coordinates return false without clearing data. Only a wrong
		// block type triggers reset().
		if ((world != null) && vector.isValid()) {
			TileEntity e = world.func_147438_o(vector.pos.getX(), vector.pos.getY(), vector.pos.getZ());
			if (e instanceof TileEntityMiningLaser) {
				// Construct temporary NBT with data from TileEntity
				NBTTagCompound n = new NBTTagCompound();
				// The full entity NBT is read so getFromNBT finds all five keys.
				e.func_145841_b(n);

				// Read these from the NBT, insert or update them to module data
				getFromNBT(n);

				r = true;
			} else {
				// This mean there is no Miner at last coordinates. Probably wrong
				reset();
			}
		}
		return r;
	}

	/**
	 * Get mode of miner.
	 * 
	 * @param w World
	 * @return -1 if not a mining laser. 0=Idle 1=Mining(layered) 2=Mining 3=Scanning(Layered) 4=Scanning
	 */
	public int getMeta(World w) {
		// Check if world sent
		if ((w != null) && (world == null)) {
			// The first non-null world is kept; a different world passed later is ignored.
			world = w;
		}
		int r = -1;
		// Checking valid vector and TileEntity
		if ((world != null) && vector.isValid()) {
			TileEntity e = world.func_147438_o(vector.pos.getX(), vector.pos.getY(), vector.pos.getZ());
			if (e instanceof TileEntityMiningLaser) {
				// Returns block metadata, not the NBT state. Its values index metaTexts, not
				// stateTexts.
				r = world.func_72805_g(vector.pos.getX(), vector.pos.getY(), vector.pos.getZ());
			}
		}
		return r;
	}

	/**
	 * Fill data with data read from TileEntity
	 * 
	 * @param e Tile entity
	 * @return True if success
	 */
	public boolean getInfoFromEntity(TileEntity e) {
		// e must not be null. Earlier data is cleared first, so nothing stale survives if e is not
		// a mining laser.
		boolean r = false;
		// Empty first
		reset();
		// Set world we working with
		world = e.func_145831_w();
		// Take the coordinates of the given Tile entity
		vector.getCoordsFromTileEntity(e);
		r = getInfo();
		return r;
	}

	/**
	 * Send data to TileEntity. Only the settable one's
	 */
	public void sendToEntity() {
		if ((world != null) && vector.isValid()) {
			TileEntity e = world.func_147438_o(vector.pos.getX(), vector.pos.getY(), vector.pos.getZ());
			if (e instanceof TileEntityMiningLaser) {
				// Construct temporary NBT with data from TileEntity
				NBTTagCompound n = new NBTTagCompound();
				// Starts from the entity's own full NBT so keys not handled here are kept.
				// putToNBT overwrites only its five keys, state included, before the compound is
				// loaded back into the entity.
				e.func_145841_b(n);
				// Modify settable fields from ones on module
				putToNBT(n);
				// Send these data to real block
				e.func_145839_a(n);
			} else {
				// This mean there is no Miner at last coordinates. Probably wrong
				reset();
			}
		}
	}

	/**
	 * Get a string that contains current X,Y,Z offset from given parameter TileEntity coordinates and current
	 * mode
	 * 
	 * @param e Tile Entity source
	 * @return formatted string
	 */
	public String getRelativeOffsetString(TileEntity e) {
		String r = "Invalid coordinates";
		if (vector.isValid()) {
			// Offset runs between the stored miner position and e. The mode text comes from e's
			// world.
			NVLCoordinates t = new NVLCoordinates(e);
			NVLCoordinates d = new NVLCoordinates();
			d.setDistanceBetween(vector, t);
			r = "X" + d.pos.getX() + " Y" + d.pos.getY() + " Z" + d.pos.getZ() + " " + getLocalText(getStateString(getMeta(e.func_145831_w()))) + " " + currentLayer;
		}
		return r;
	}

	/**
	 * Get state as text
	 * 
	 * @param st State
	 * @return Text (not localised) of state
	 */
	public static String getStateText(int st) {
		// Out-of-range values give text instead of an exception, e.g. -1 gives "Invalid state:
		// -1".
		return (st >= 0) && (st < stateTexts.length) ? stateTexts[st] : "Invalid state: " + st;
	}

	/**
	 * Get state as string
	 * 
	 * @param st State
	 * @return string (not localised) of state. Meta numbers
	 */
	public static String getStateString(int st) {
		return (st >= 0) && (st < metaTexts.length) ? metaTexts[st] : "Invalid: " + st;
	}

	/**
	 * Parses the toString format "state,mineAllBlocks,silkTouch,startLayer,currentLayer;coordinates".
	 * If the first part lacks exactly five fields, those stay at reset defaults but coordinates
	 * are still read. A bad number throws NumberFormatException. Any boolean text other than
	 * "true" reads as false.
	 */
	public void readFromString(String data) {
		// Reset values first
		reset();

		// Split command and parameters
		String[] params = data.split(";");
		// Ensure there are two parameters
		if (params.length == 2) {
			// Get state and new section
			String[] parts = params[0].split(",");
			// Ensure parameters are valid
			if (parts.length == 5) {
				// Set state
				state = Integer.parseInt(parts[0]);
				mineAllBlocks = Boolean.parseBoolean(parts[1]);
				silkTouch = Boolean.parseBoolean(parts[2]);
				startLayer = Integer.parseInt(parts[3]);
				currentLayer = Integer.parseInt(parts[4]);
			}
			// Set coordinates
			vector.fillDataFromString(params[1]);
		}
	}

	@Override
	public String toString() {
		// E.g. "0,false,true,5,58;" followed by the coordinates text, which readFromString
		// accepts.
		return state + "," + mineAllBlocks + "," + silkTouch + "," + startLayer + "," + currentLayer + ";" + vector.toString();
	}

}
