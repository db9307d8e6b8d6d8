package hu.TORNETIA.NVLWarpdriveExtensions.components.dataclasses;

import net.minecraft.nbt.NBTTagCompound;

/**
 * NVLLTFData.java<br>
 * Single data object for settable variables of LTF logic<br>
 * Can be written to, read from NBT
 */
public class NVLLTFData {

	public boolean		enableSilktouch;

	public int			radiusX;

	public int			radiusZ;

	public boolean		breakLeaves;

	public boolean		tapTrees;

	public int			currentState;

	/**
	 * Read data values from NBT
	 * 
	 * @param nbt
	 */
	public void readFromNBT(NBTTagCompound nbt) {
		// @formatter:off
		enableSilktouch		= nbt.func_74767_n("enableSilktouch");
		// The radius keys exist only in a compound written by writeToNBTSync. A plain writeToNBT
		// leaves them out, so reading that output does not restore the radii.
		radiusX				= nbt.func_74762_e("radiusX");
		radiusZ				= nbt.func_74762_e("radiusZ");
		breakLeaves			= nbt.func_74767_n("breakLeaves");
		tapTrees			= nbt.func_74767_n("tapTrees");
		currentState		= nbt.func_74762_e("currentState");
		// @formatter:on
	}

	/**
	 * Write data to NBT, without the radius values
	 * 
	 * @param nbt
	 */
	public void writeToNBT(NBTTagCompound nbt) {
		// @formatter:off
		nbt.func_74757_a("enableSilktouch"	, enableSilktouch);
		nbt.func_74757_a("breakLeaves"		, breakLeaves);
		nbt.func_74757_a("tapTrees"			, tapTrees);
		nbt.func_74768_a("currentState"		, currentState);
		// @formatter:on
	}

	/**
	 * Write all data to NBT, including the radius values
	 * 
	 * @param nbt
	 */
	public void writeToNBTSync(NBTTagCompound nbt) {
		// @formatter:off
		writeToNBT(nbt);
		// The radii are added after the shared fields, so a sync compound carries all six keys
		// that readFromNBT expects.
		nbt.func_74768_a("radiusX"			, radiusX);
		nbt.func_74768_a("radiusZ"			, radiusZ);
		// @formatter:on
	}

	/**
	 * Get all data as string
	 * 
	 * @return
	 */
	public String getAsString() {
		// Debug text, e.g. "Silk:true,Break:false,Tap:true,State:2,Rx:8,Rz:8".
		return ("Silk:" + enableSilktouch + ",Break:" + breakLeaves + ",Tap:" + tapTrees + ",State:" + currentState + ",Rx:" + radiusX + ",Rz:" + radiusZ);
	}

}
