/*
 * Keeps a 46-slot inventory made of filtered input slots, a general buffer, fixed sample slots and
 * a toggle slot whose stack shows whether export is on. On the server, every eighth update call
 * checks the toggle. When it shows transfer, the first occupied buffer slot is pushed into the
 * first neighbouring container found.
 */
package hu.TORNETIA.NVLWarpdriveExtensions.Entities;

import cpw.mods.fml.common.FMLCommonHandler;

import hu.TORNETIA.NVLWarpdriveExtensions.Common.NVLCommonFunctions;
import hu.TORNETIA.NVLWarpdriveExtensions.Common.NVLTileEntityInventory;

import ic2.core.Ic2Items;

import net.minecraft.init.Blocks;
import net.minecraft.inventory.IInventory;
import net.minecraft.item.ItemStack;
import net.minecraft.tileentity.TileEntity;

public class NVLEntityLTFBuffer extends NVLTileEntityInventory {

	public static final int LTFSaplingStart=0;
	public static final int LTFSaplingEnd=8;
	public static final int LTFBufferStart=9;
	public static final int LTFBufferEnd=35;
	public static final int LTFSampleStart=36;
	public static final int LTFSampleEnd=44;
	public static final int LTFTransCheck=45;
	public static final int LTFSize=46;
	/**
	 * Null when IC2 is absent, so the last entry of the filter list can be null.
	 */
	public static final ItemStack LTFExtra=NVLCommonFunctions.isIC2Present()?Ic2Items.rubberSapling:null;
	public static final ItemStack[] LTFSaplingFilter={
		new ItemStack(Blocks.field_150345_g, 1, 0),
		new ItemStack(Blocks.field_150345_g, 1, 1),
		new ItemStack(Blocks.field_150345_g, 1, 2),
		new ItemStack(Blocks.field_150345_g, 1, 3),
		new ItemStack(Blocks.field_150345_g, 1, 4),
		new ItemStack(Blocks.field_150345_g, 1, 5),
		LTFExtra
	};
	
	private int tickCounter=0;
	private static int exportAmount=8;
	
	public NVLEntityLTFBuffer(){
		Inv=new ItemStack[LTFSize];
		
		// Sample slots 36 to 41 get metadata 0 to 5 of the filter block, and slot 42 gets a copy
		// of the IC2 entry when present, so the samples mirror LTFSaplingFilter.
		for (int i=0;i<6;i++){
			Inv[LTFSampleStart+i]=new ItemStack(Blocks.field_150345_g,1,i);
		}
		
		if (NVLCommonFunctions.isIC2Present()) Inv[42]=Ic2Items.rubberSapling.func_77946_l();
		
		transYes=new ItemStack(Blocks.field_150438_bZ);
		transYes.func_151001_c("Transfer items to next container");
		
		transNo=new ItemStack(Blocks.field_150486_ae);
		transNo.func_151001_c("Store items");
		
		Inv[LTFTransCheck]=transNo;
		
	}
	
	private ItemStack transYes;
	private ItemStack transNo;
	
	@Override
	public int func_70302_i_(){
		// Reports only the 36 slots below LTFSampleStart, while getInventorySizeForContainer
		// returns all 46.
		return 36;
	}
	
	private void setTrans(boolean state){
		Inv[LTFTransCheck]=state?transYes:transNo;
	}
	
	public void toggleTrans(){
		// If the toggle currently matches transNo it becomes transYes, otherwise it becomes
		// transNo.
		setTrans(NVLCommonFunctions.CompareItemStacks(transNo,Inv[LTFTransCheck]));
	}
	
	public int getInventorySizeForContainer(){
		return Inv.length;
	}
	
	@Override
	public boolean func_94041_b(int slot,ItemStack stack){
		boolean r=false;
		// Slots 0 to 8 accept a stack only when it matches some filter entry, and every other slot
		// accepts anything.
		if (slot>=LTFSaplingStart&&slot<=LTFSaplingEnd){
			for (int i=0;i<LTFSaplingFilter.length&&!r;i++) r=NVLCommonFunctions.CompareItemStacks(stack,LTFSaplingFilter[i]);
		}
		else{
			r=true;
		}
		return r;
	}
	
	@Override
	public ItemStack func_70298_a(int slot,int amount){
		ItemStack r=null;
		// Sample and toggle slots (36 and above) never give up items and return null.
		if (slot<LTFSampleStart)
			r=super.func_70298_a(slot,amount);
		return r;
	}
	
	@Override
	public void func_145845_h(){
		if (FMLCommonHandler.instance().getEffectiveSide().isServer()){
			// The post-increment compares the old value, so counts 0 to 6 fail and the eighth call
			// sees 7, fires and resets; export runs once every 8 calls.
			if (tickCounter++>6){
				tickCounter=0;
				if (NVLCommonFunctions.CompareItemStacks(Inv[LTFTransCheck],transYes)){
					checkNeighbors();
				}
			}
		}
	}
	
	private void checkNeighbors(){
		int idx=0;
		// idx 0 doubles as "nothing found", which works because the buffer starts at slot 9.
		for (int i=LTFBufferStart;i<=LTFBufferEnd&&idx==0;i++){
			if (Inv[i]!=null) idx=i;
		}
		if (idx>0){
			TileEntity t=NVLCommonFunctions.getFirstNeighbourContainer(this);
			if (t!=null){
				putStack((IInventory)t,idx,exportAmount);
			}
		}
	}
	
	private void putStack(IInventory tei,int index,int transferAmount){
		// Removes from the slot the count returned by putInventoryStack for the move into tei,
		// with exportAmount passed as the limit.
		func_70298_a(index,NVLCommonFunctions.putInventoryStack(tei,Inv[index],transferAmount));
	}
}
