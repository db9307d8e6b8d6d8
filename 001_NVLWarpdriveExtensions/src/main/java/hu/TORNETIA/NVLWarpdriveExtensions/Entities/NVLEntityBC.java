/*
 * Holds an 84-slot inventory that gathers compressible items in the source slots and compresses
 * them by the ratio from NVLConfig.CompressStacks, sending the results to the target slots. A
 * decomp slot shows its contents decompressed across nine preview slots. Slot 0 is virtual: a
 * stack put there is routed to the sources or the targets, and reading or taking from it uses the
 * first non-empty target. On the server, every fourteenth update runs processSlots and, when the
 * toggle slot holds transYes, pushes one target slot into a neighbouring container.
 */
package hu.TORNETIA.NVLWarpdriveExtensions.Entities;

import cpw.mods.fml.common.FMLCommonHandler;

import hu.TORNETIA.NVLWarpdriveExtensions.Common.NVLCommonFunctions;
import hu.TORNETIA.NVLWarpdriveExtensions.Common.NVLTileEntityInventory;
import hu.TORNETIA.NVLWarpdriveExtensions.Configs.NVLConfig;
import hu.TORNETIA.NVLWarpdriveExtensions.NVLWarpdriveExtensions;

import net.minecraft.init.Blocks;
import net.minecraft.inventory.IInventory;
import net.minecraft.item.ItemStack;
import net.minecraft.tileentity.TileEntity;

public class NVLEntityBC extends NVLTileEntityInventory
{
/**
 * Starts at -1 and is compared before it is incremented, so the first server pass runs on the 15th
 * update and later passes run every 14 updates (values 0 to 13).
 */
private int tickCounter = -1; 
private static final int exportAmount = 8;
 
private final ItemStack transYes;
private final ItemStack transNo;

/**
 * Slot map: 0 is the virtual slot, 1-36 are sources, 37-72 are targets, 73 is the decomp input,
 * 74-82 is its preview and 83 is the toggle marker; the array of 84 covers all of them.
 */
private static final int transfer = 0;
public static final int sourcesStart = 1;
public static final int sourcesEnd = 36;
public static final int targetsStart =sourcesEnd+1; // 37
public static final int targetsEnd = targetsStart+35; //72
public static final int decomp = targetsEnd+1; // 73
public static final int dTargetStart = decomp + 1;  //74
public static final int dTargetEnd = dTargetStart + 8;
public static final int transCheck = dTargetEnd + 1 ; // 83

public static final int containerShift = 1;
 


	public NVLEntityBC()
	{ 
	Inv = new ItemStack[84];
	transYes= new ItemStack(Blocks.field_150438_bZ);
	transYes.func_151001_c("Transfer items to next container");
	transNo = new ItemStack(Blocks.field_150486_ae);
	transNo.func_151001_c("Store items");
	// The toggle starts in the store state, so nothing is exported until toggleTrans runs.
	Inv[transCheck] = transNo; 
	
	} 
	
	/**
	 * True only when the decomp slot and all nine preview slots are empty; the loop stops at the
	 * first occupied slot.
	 */
	public boolean isFree() {
		boolean r=true;
		for (int i= decomp; i<= dTargetEnd; i++)
		{
			r=Inv[i]==null;
			if (!r) break;	
		}
		return r;
	}
		
	private void setTrans(boolean state)
	{
		Inv[transCheck] = state ? transYes : transNo;
	}
	
	public void toggleTrans()
	{
		// Becomes transYes only when the slot currently matches transNo; any other content flips
		// it to transNo.
		setTrans(NVLCommonFunctions.CompareItemStacks(transNo,Inv[transCheck]));
	}
	
public void clearDecompSlot()
{
	
	Inv[decomp] = null;
	}
	
		
	public int getInventorySizeForContainer() {
 		return Inv.length;
	}

	@Override 
	public boolean func_94041_b(int slot, ItemStack stack) {
		boolean r=false;
		// Slot 0 accepts any stack because func_70299_a sorts it; source slots take only items
		// with a compressible index; all other slots refuse.
		if (slot == 0) r = true;
		if (slot >=sourcesStart && slot<=sourcesEnd) r = NVLConfig.CompressStacks.getCompressibleIndex(stack)>-1;
		
 		return r;
	}

	@Override
	public ItemStack func_70301_a(int slot) {
 		ItemStack r=null;
		if (slot == 0 )
		{
		// first non-empty target slot
		for (int i=targetsStart; i<=targetsEnd; i++)
		{
			r = Inv[i];
			if (r != null) break;
		}
		} else {
		if (slot < Inv.length) r = Inv[slot];
		}
		return r;
 
	}

	@Override
	public int func_70302_i_() {
  		// Reports a single slot, so only the virtual slot 0 is exposed through this size, while
  		// getInventorySizeForContainer gives the full 84.
  		return 1;
	}

	@Override
	public ItemStack func_70298_a(int slot, int amount) {
		ItemStack r=null;
		if (slot == 0 )
		{
		// Tries each target in order until one yields a non-null stack, so at most one slot is
		// drawn from per call.
		for (int i=targetsStart; (i<=targetsEnd && r==null); i++)
		{
			r = super.func_70298_a(i, amount);
		}
		} else  if (slot == transCheck ) { // can't extract from transfer check
			r = null; 
		
		} else
		
		{
  		r = super.func_70298_a(slot, amount);
		// Taking from the decomp input rebuilds the preview from what remains; taking from a
		// preview slot clears the input, so the compressed item is used up once any of its output
		// is taken.
		if (slot == decomp) extractDecomp();
		if ((slot >=dTargetStart) && (slot<=dTargetEnd)) Inv[decomp]=null;
 		}
		return r;
 
	}

	@Override
	public void func_70299_a(int slot, ItemStack stack) {
		if (slot == 0 )
		{
			//manually fill slot
			boolean r = NVLConfig.CompressStacks.getCompressibleIndex(stack)>-1;
			if (r) 
				addStackToSlots(stack, sourcesStart, sourcesEnd); else
				addStackToSlots(stack, targetsStart, targetsEnd);
			
			} else {
 
		
		super.func_70299_a(slot, stack);
		}
		// Compression runs after every set; the preview is rebuilt only when the decomp slot
		// itself changed.
		processSlots();
		if (slot==decomp) extractDecomp(); 
	}
	
	private void clearDecomp()
	{
		for (int i=dTargetStart; i<=dTargetEnd; i++) Inv[i] = null;
	}
	
	private void extractDecomp()
	{
		
		// Clearing first means no stale preview stays behind. Example: 2 compressed items with
		// ratio 9 place 18 compressible items across slots 74-82.
		clearDecomp();
		
		ItemStack s = Inv[decomp];
		int idx = NVLConfig.CompressStacks.getCompressedIndex(s);
		if (idx>-1)
		{
			placeToEmpty(NVLConfig.CompressStacks.getCompressible(idx),s.field_77994_a* NVLConfig.CompressStacks.getRatio(idx), dTargetStart, dTargetEnd, false);
		
		}
		
	} 
	
	private void processSlots()
	{
	ItemStack temp = null;
	ItemStack compressed = null;
    // For the first occupied slot j, the first valid stack becomes the template; every matching
    // stack from j to 36 is summed and removed, whole multiples of ratio are compressed, and the
    // rest goes back into j. Example: ratio 9 with 7 in slot 1 and 13 in slot 5 gives 20, so 2
    // compressed items and 2 left in slot 1.
    for (int j=sourcesStart; j<=sourcesEnd; j++)
    {	 
		if (temp==null) 
			if (Inv[j]!=null)
			{
	    	int have = 0;
	    	int ratio = 0;

	    for (int i=j; i<=sourcesEnd; i++){
		if (Inv[i]!=null)
		{
			if (temp==null)
			  {
					int si = NVLConfig.CompressStacks.getCompressibleIndex(Inv[i]);
					if (si >-1) {

					ratio = NVLConfig.CompressStacks.getRatio(si);
					compressed = NVLConfig.CompressStacks.getCompressed(si);
					temp = Inv[i].func_77946_l();
					} else logLine("processSlots: invalid item: "+Inv[i]);
				}
		if (NVLCommonFunctions.CompareItemStacks(temp, Inv[i]))
		{
		have = have+ Inv[i].field_77994_a;
		Inv[i] = null;
		}
		}
		}
	    int left = have;
	    if (have>0)
	    if (have>=ratio)
	    { 
	    int	amount = have /ratio; //create this amount of compressed blocks
	    left = have % ratio; // count the leftover blocks
	    	int si = NVLConfig.CompressStacks.getCompressibleIndex(compressed);
	      // A result that is itself compressible goes back into the sources for another pass;
	      // otherwise it goes to the targets.
	      if (si >-1) mergeStacks(compressed, amount, sourcesStart, sourcesEnd,true); else
	    	 mergeStacks(compressed, amount, targetsStart, targetsEnd,false);
	    }
	    if (left>0)
    	{
    		Inv[j] = temp;
    		Inv[j].field_77994_a= left;
    	}
	    // When more than ratio items were gathered, temp stays set, so the remaining source slots
	    // wait for the next call.
	    if (have<=ratio) temp=null; 
			}
  		 
    }
	}	
	@Override
	public void func_145845_h() {
		if (FMLCommonHandler.instance().getEffectiveSide().isClient()) 
		{
			// On the client, each update sends a migration packet with this position and the value
			// m read from the world there.
			int m = this.field_145850_b.func_72805_g(this.field_145851_c, this.field_145848_d, this.field_145849_e); 
		NVLWarpdriveExtensions.channel.sendToServer(NVLWarpdriveExtensions.NVLPacketHandler.createMigrationPacket(this.field_145851_c, this.field_145848_d, this.field_145849_e,m));
		logLine("Replace request sent...");
		}

		if (FMLCommonHandler.instance().getEffectiveSide().isServer()) 
		{
		if (tickCounter++ > 12) {
			tickCounter = 0;
		processSlots();
		if (NVLCommonFunctions.CompareItemStacks(Inv[transCheck],transYes)){
			checkNeighbors();
		}
		this.field_145850_b.func_147471_g(this.field_145851_c, this.field_145848_d, this.field_145849_e );
		this.func_70296_d();
		}
		}
	}
	
	private void checkNeighbors()
	{
	//scan for stacks
	int idx = 0;
	// Since idx is set only while it is 0, the first non-empty target is kept; targets start at
	// 37, so 0 means none was found.
	for (int i=targetsStart; i<=targetsEnd; i++)
	{
	
	if (Inv[i]!=null && idx==0) idx = i;
	}
	if (idx>0)
	{
	TileEntity t = NVLCommonFunctions.getFirstNeighbourContainer(this);
	if (t != null)
	{
		putStack((IInventory)t, idx, exportAmount);
	}
	
	
 		}
	}
	
	private void putStack(IInventory tei, int index, int transferAmount)
	{
		
	// The count returned by putInventoryStack is then removed from this slot through func_70298_a.
	func_70298_a(index, NVLCommonFunctions.putInventoryStack(tei, Inv[index], transferAmount));	
	
	}
 

}
