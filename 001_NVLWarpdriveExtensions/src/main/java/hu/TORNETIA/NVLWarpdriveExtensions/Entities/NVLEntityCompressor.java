/*
 * Runs a three-tier compressor over 46 slots: nine Restrictor1 items make one Restrictor2, and
 * nine Restrictor2 items make one Restrictor3. Every fourteenth server update, processSlots
 * compresses slots 1-9 into 10-15 and then 10-15 into the outputs 36-44. If the toggle holds
 * transYes, checkNeighbors then exports one output slot. Slots 16 and 17 each show their contents
 * decompressed into nine preview slots. The Restrictor fields start null and are set by subclasses
 * such as NVLEntityCobCompressor.
 */
package hu.TORNETIA.NVLWarpdriveExtensions.Entities;

import cpw.mods.fml.common.FMLCommonHandler;

import hu.TORNETIA.NVLWarpdriveExtensions.Common.NVLCommonFunctions;
import hu.TORNETIA.NVLWarpdriveExtensions.Common.NVLTileEntityInventory;
import hu.TORNETIA.NVLWarpdriveExtensions.NVLWarpdriveExtensions;

import net.minecraft.init.Blocks;
import net.minecraft.inventory.IInventory;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.tileentity.TileEntity;

public class NVLEntityCompressor extends NVLTileEntityInventory
{
/**
 * Starts at -1: the client uses that value once to send the migration packet, and the server
 * compares before it increments, so a pass runs every 14 updates.
 */
private int tickCounter = -1; 
private static int exportAmount = 8;


private ItemStack transYes;
private ItemStack transNo;

protected Item Restrictor1 = null;
protected Item Restrictor2 = null;
protected Item Restrictor3 = null;


/**
 * Slot map: 0 is virtual, 1-9 hold tier one, 10-15 hold tier two, 16 and 17 are decompress inputs,
 * 18-26 and 27-35 are their previews, 36-44 are outputs and 45 is the toggle.
 */
public static final int DTrans = 0;
public static final int DContainerShift = 1;
public static final int DCT1Start = 1;
public static final int DCT1End = 9;
public static final int DCT2Start = 10;
public static final int DCT2End = 15;
public static final int DCTRANS1 = 16;
public static final int DCTRANS2 = 17;
public static final int DT1Start = 18;
public static final int DT1End = 26;
public static final int DT2Start = 27;
public static final int DT2End = 35;
public static final int DT3Start = 36;
public static final int DT3End = 44;
public static final int DCheck = 45;


 
	public NVLEntityCompressor()
	{
	 
	Inv = new ItemStack[46];
	transYes= new ItemStack(Blocks.field_150438_bZ);
	transYes.func_151001_c("Transfer items to next container");
	transNo = new ItemStack(Blocks.field_150486_ae);
	transNo.func_151001_c("Store items");
	Inv[DCheck] = transNo;
 
	} 
		
	public Item getRestrictor1()
	{
		return Restrictor1;
	}
	
	public Item getRestrictor2()
	{
		return Restrictor2;
	}
	
	public Item getRestrictor3()
	{
		return Restrictor3;
	}
	
	private void setTrans(boolean state)
	{
		Inv[DCheck] = state ? transYes : transNo;
	}
	
	public void toggleTrans()
	{
		setTrans(NVLCommonFunctions.CompareItemStacks(transNo,Inv[DCheck]));
	}
	
	
	public int getInventorySizeForContainer() {
 		return Inv.length;
	}

	@Override 
	public boolean func_94041_b(int slot, ItemStack stack) {
		boolean r=false;
  	if (slot == 0 &&(stack.func_77973_b() == Restrictor1 || stack.func_77973_b() == Restrictor2 ) ) r = true;
		logLine("isItemValidForSlot: "+slot+","+stack+":"+r);
		return r;
	}

	@Override
	public ItemStack func_70301_a(int slot) {
 		ItemStack r=null; 
 		if ((slot >= 0) && (slot < Inv.length))
 		{
		// Slot 0 reports a new Restrictor3 stack sized to the smallest output slot, not any slot's
		// own stack.
		if (slot == 0 ) r = getSmallestStack(DT3Start,DT3End, Restrictor3); else
		r = Inv[slot];
		}
		return r;
	}
	
	/**
	 * Starts at 64 and takes the minimum count over the range; any empty slot makes the result
	 * null. Example: filled outputs whose smallest count is 12 give 12.
	 */
	private ItemStack getSmallestStack(int Start,int End, Item item)
	{
		ItemStack r=null;
	    r = new ItemStack(item ,64);
	    for (int i=Start; (i<=End && r.field_77994_a>0); i++)
	    {
	    	
		if (Inv[i] == null)  r.field_77994_a= 0;else
		if (Inv[i].field_77994_a < r.field_77994_a) r.field_77994_a = Inv[i].field_77994_a;
		}
	    if (r != null && r.field_77994_a==0) r = null;
		return r; 
	}

	@Override
	public int func_70302_i_() {
  		return 1;
	}

	@Override
	public ItemStack func_70298_a(int slot, int amount) {
		ItemStack r=null;
		if (slot == 0 ) // extract from T3 slots only
		{
		for (int i=DT3Start; (i<=DT3End && r==null); i++)
		{
			r = super.func_70298_a(i, amount);
		}
		} else  if (slot == DCheck ) { // can't extract from transfer check
			r = null; 
		
		} else
		
		{
  		r = super.func_70298_a(slot, amount);
  		// Taking from a decompress input rebuilds its preview from the remainder; taking from a
  		// preview slot clears that input, so its item is used up.
  		if (slot == DCTRANS1) extractDecomp(DT1Start, DT1End, Inv[slot],new ItemStack(Restrictor1)); //extract 1
  		if ((slot >= DT1Start) && (slot<=DT1End)) Inv[DCTRANS1]=null;
  		if (slot == DCTRANS2) extractDecomp(DT2Start, DT2End, Inv[slot],new ItemStack(Restrictor2)); //extract 2
  		if ((slot >= DT2Start) && (slot<=DT2End)) Inv[DCTRANS2]=null;
 		}
		return r;
 
	}

	@Override
	public void func_70299_a(int slot, ItemStack stack) {
		// Slot 0 sorts stacks into the tier-one or tier-two inputs; a stack of neither item is not
		// stored.
		if (slot == 0 && stack != null)
		{
			//manually fill slot
      if (stack.func_77973_b() == Restrictor1 ) 
        addStackToSlots(stack, DCT1Start, DCT1End); 
  if (stack.func_77973_b() == Restrictor2 ) 
        addStackToSlots(stack, DCT2Start, DCT2End);
		} else {
		super.func_70299_a(slot, stack);
		}
		if (slot == DCTRANS1) extractDecomp(DT1Start, DT1End, stack,new ItemStack(Restrictor1)); //extract 1
  		 
    if (slot == DCTRANS2) extractDecomp(DT2Start, DT2End, stack,new ItemStack(Restrictor2)); //extract 2
  		 
	}
	
	private void extractDecomp(int dStart, int dEnd, ItemStack src, ItemStack dst)
	{
		
		// Clearing first drops old preview items. Each source item yields nine: 3 in slot 16 give
		// 27 Restrictor1 across slots 18-26.
		for (int i=dStart; i<=dEnd; i++) Inv[i] = null;
		
		if (src != null){
 
		placeToEmpty(dst, src.field_77994_a*9, dStart, dEnd, false);
		}
		
	} 
	
	 
	@Override
	public void func_145845_h() {
		if (FMLCommonHandler.instance().getEffectiveSide().isClient())
		{
		if (tickCounter == -1) 
		{
		int m = this.field_145850_b.func_72805_g(this.field_145851_c, this.field_145848_d, this.field_145849_e); 
		NVLWarpdriveExtensions.channel.sendToServer(NVLWarpdriveExtensions.NVLPacketHandler.createMigrationPacket(this.field_145851_c, this.field_145848_d, this.field_145849_e,m));
		logLine("Replace request sent...");
		tickCounter++;
		}
 		}
		super.func_145845_h();
		if (FMLCommonHandler.instance().getEffectiveSide().isServer())
		{
		if (tickCounter++ > 12) {
		tickCounter = 0;
		
		// The tier-one pass runs first, so the tier-two items it makes can be compressed again in
		// the same cycle.
		processSlots(DCT1Start, DCT1End,DCT2Start,DCT2End, Restrictor1, Restrictor2);
		processSlots(DCT2Start, DCT2End,DT3Start,DT3End, Restrictor2, Restrictor3);
		
		if (NVLCommonFunctions.CompareItemStacks(Inv[DCheck],transYes)){
			checkNeighbors();
		}
		this.field_145850_b.func_147471_g(this.field_145851_c, this.field_145848_d, this.field_145849_e );
		this.func_70296_d();
		}
		}
	}
	
	/**
	 * Needs at least nine source items and converts cnt/9 into compressed items, filling empty
	 * slots up to the maximum stack and topping up partial ones. Compressed items that find no
	 * room return as nine sources each. Example: cnt 20 gives 2 compressed and 2 left; if the
	 * destinations are full, left is 2 + 2*9 = 20.
	 */
	private void processSlots(int sStart, int sEnd, int dStart, int dEnd, Item nst, Item cst)
	{
	int cnt = 0;
	 ItemStack sctStack = new ItemStack(cst); 
	
	for (int i=sStart;i<=sEnd; i++)
		if (Inv[i] != null) cnt = cnt + Inv[i].field_77994_a;
	if (cnt > 8)
	{
	int ccnt = cnt / 9,ntp;
	//fill compressed slots
	for (int i=dStart; (i<=dEnd && ccnt>0); i++)
	{
	ntp = 0;
	if (Inv[i] ==null) 	{
	  ntp = sctStack.func_77976_d() ;
	if (ntp>ccnt) ntp = ccnt;
	Inv[i] = sctStack.func_77946_l();   
	Inv[i].field_77994_a =ntp;
	} else if (Inv[i].field_77994_a<Inv[i].func_77976_d()) 
		{
	
		ntp = Inv[i].func_77976_d()-Inv[i].field_77994_a	; 
		if (ntp>ccnt) ntp = ccnt;
		Inv[i].field_77994_a = Inv[i].field_77994_a+ntp; 
	}  
	
	ccnt = ccnt - ntp; 
	
	}
	// resolve leftovers
	int left = ((cnt % 9) + (ccnt*9));
	// All sources are cleared, and leftovers are put back from the last source slot down, at
	// most one full stack per slot.
	for (int i1=sStart; i1<=sEnd;i1++) Inv[i1] = null;
	for (int i1=sEnd; (i1>=sStart && left>0); i1--)
	{
	Inv[i1] = new ItemStack(nst);
	Inv[i1].field_77994_a=Math.min(left, Inv[i1].func_77976_d());
	left = left - Inv[i1].field_77994_a;
	}
	}
 
}


	private void checkNeighbors()
	{
	//scan for stacks
	int idx = 0;
	for (int i=DT3Start; i<=DT3End; i++)
	{
		
	// Keeps the first non-empty output; outputs start at 36, so 0 means none was found.
	if (Inv[i]!=null && idx==0) idx = i;
	}
	logLine("checkNeighbors:"+idx);
	if (idx>0)
	{
	TileEntity t = NVLCommonFunctions.getFirstNeighbourContainer(this);
	if (t != null)
	{
		putStack((IInventory)t,idx, exportAmount);
	}
	}
	}
	
	
	private void putStack(IInventory tei, int index, int transferAmount)
	{
		
	// The count returned by putInventoryStack is removed from this output slot through
	// func_70298_a.
	func_70298_a(index, NVLCommonFunctions.putInventoryStack(tei, Inv[index], transferAmount));	
	
	}
 

}
