/*
 * Wraps a block reference for comparison: with legacy left false, the Block constructor stores the
 * block and equalsTo compares Block objects by reference, while the int forms compare the ID
 * field, which stays 0 unless set directly.
 */
package hu.TORNETIA.NVLWarpdriveExtensions.DataClasses;

import net.minecraft.block.Block;

public class NVLBlockRef {

	private Boolean legacy=false;
	
	public int ID=0;
	public Block block=null;
	public int meta;

	public NVLBlockRef() {
	}
	
	public NVLBlockRef(Block b) {
		if (legacy) {
			if (b==null) ID=0;
		}
		else {
			block=b;
		}
	}
	
	public NVLBlockRef(int id) {
		if (legacy) {
			ID=id;
		}
		else {
			block=null;
		}
	}
	
	public static NVLBlockRef getRef(Block b) {
		return new NVLBlockRef(b);
	}
	
	public Boolean equalsTo(NVLBlockRef b) {
		Boolean r;
		if (legacy) r=(ID==b.ID);
		else r=(block==b.block);
		return r;
	}
	
	public Boolean equalsTo(int b) {
		return (ID==b);
	}
	
	public Boolean equalsTo(Block b) {
		return (block==b);
	}

	
	@Override
	public String toString() {
		return "ID:" + ID + ",Object:" + block;
	}

}
