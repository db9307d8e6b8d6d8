/*
 * Turns logs into planks and packs planks and compressed wood nine-to-one up two more tiers, for
 * six wood groups kept in one 67-slot array. Outside callers see only slot 0. Writes to it are
 * sorted by item into a group's log, plank or compressed range, and reads and removals draw from
 * the super-compressed ranges in group order. On the server the tick handler runs the conversion
 * chain once per 18 calls after the first, then hands one super-compressed item to a neighbouring
 * container. On the client the first tick only sends the block position and metadata to the
 * server.
 */
package hu.TORNETIA.NVLWarpdriveExtensions.Entities;

import cpw.mods.fml.common.FMLCommonHandler;

import hu.TORNETIA.NVLWarpdriveExtensions.Common.NVLCommonFunctions;
import hu.TORNETIA.NVLWarpdriveExtensions.Common.NVLTileEntityInventory;
import hu.TORNETIA.NVLWarpdriveExtensions.NVLWarpdriveExtensions;
import hu.TORNETIA.NVLWarpdriveExtensions.Registries.NVLBlockRegistry;

import net.minecraft.init.Blocks;
import net.minecraft.inventory.IInventory;
import net.minecraft.item.ItemStack;
import net.minecraft.tileentity.TileEntity;

public class NVLEntityWoodCompressor extends NVLTileEntityInventory {

	/**
	 * On the client, -1 means the migration request has not been sent yet. On the server it counts
	 * update calls toward the next conversion cycle, and starting at -1 makes the first cycle come
	 * one call later than the rest.
	 */
	private int tickCounter=-1;

	/**
	 * Offsets inside one group: 0 holds logs, 1 to 4 planks, 5 to 7 compressed and 8 to 10
	 * super-compressed, which makes eleven slots per group.
	 */
	public static final int WL=0;
	public static final int WNStart = 1;
	public static final int WNEnd = 4;
	public static final int WCStart = 5;
	public static final int WCEnd = 7;
	public static final int WSStart = 8;
	public static final int WSEnd = 10;

	public static final int WTrans = 0;
	public static final int WContainerShift = 1; 

	/**
	 * Group starts step by WSEnd+1 = 11 slots, so group six covers 56 to 66, the last index of the
	 * 67-slot array.
	 */
	public static final int W1 = WTrans+WContainerShift; //1
	public static final int W2 = WSEnd+W1+1; //12
	public static final int W3 = WSEnd+W2+1; //23 
	public static final int W4 = WSEnd+W3+1; //34  
	public static final int W5 = WSEnd+W4+1; //45 
	public static final int W6 = WSEnd+W5+1; //56
	
	
	/**
	 * In each group, L is the log input, N the plank tier, C the compressed tier and S the
	 * super-compressed output; the tick chain turns L into N, N into C and C into S.
	 */
	public static final ItemStack WC1L = new ItemStack(Blocks.field_150363_s,1,0);
	public static final ItemStack WC1N = new ItemStack(Blocks.field_150344_f,1,4);
	public static final ItemStack WC1C = new ItemStack(NVLBlockRegistry.NVLCWoods[0]);
	public static final ItemStack WC1S = new ItemStack(NVLBlockRegistry.NVLSWoods[0]);
	public static final ItemStack WC2L = new ItemStack(Blocks.field_150363_s,1,1);
	public static final ItemStack WC2N = new ItemStack(Blocks.field_150344_f,1,5);
	public static final ItemStack WC2C = new ItemStack(NVLBlockRegistry.NVLCWoods[1]);
	public static final ItemStack WC2S = new ItemStack(NVLBlockRegistry.NVLSWoods[1]);
	public static final ItemStack WC3L = new ItemStack(Blocks.field_150364_r,1,2);
	public static final ItemStack WC3N = new ItemStack(Blocks.field_150344_f,1,2);
	public static final ItemStack WC3C = new ItemStack(NVLBlockRegistry.NVLCWoods[2]);
	public static final ItemStack WC3S = new ItemStack(NVLBlockRegistry.NVLSWoods[2]);
	public static final ItemStack WC4L = new ItemStack(Blocks.field_150364_r,1,3);
	public static final ItemStack WC4N = new ItemStack(Blocks.field_150344_f,1,3);
	public static final ItemStack WC4C = new ItemStack(NVLBlockRegistry.NVLCWoods[3]);
	public static final ItemStack WC4S = new ItemStack(NVLBlockRegistry.NVLSWoods[3]);
	public static final ItemStack WC5L = new ItemStack(Blocks.field_150364_r,1,0);
	public static final ItemStack WC5N = new ItemStack(Blocks.field_150344_f,1,0);
	public static final ItemStack WC5C = new ItemStack(NVLBlockRegistry.NVLCWoods[4]);
	public static final ItemStack WC5S = new ItemStack(NVLBlockRegistry.NVLSWoods[4]);
	public static final ItemStack WC6L = new ItemStack(Blocks.field_150364_r,1,1);
	public static final ItemStack WC6N = new ItemStack(Blocks.field_150344_f,1,1);
	public static final ItemStack WC6C = new ItemStack(NVLBlockRegistry.NVLCWoods[5]);
	public static final ItemStack WC6S = new ItemStack(NVLBlockRegistry.NVLSWoods[5]);
	
	/**
	 * Super-compressed stacks are left out of this list, so slot 0 never accepts them.
	 */
	public static final ItemStack[] WValid = {	WC1L,WC1N,WC1C,
												WC2L,WC2N,WC2C,
												WC3L,WC3N,WC3C,
												WC4L,WC4N,WC4C,
												WC5L,WC5N,WC5C,
												WC6L,WC6N,WC6C,};

	/**
	 * Parallel arrays indexed by group number 0 to 5, read together in the tick loop.
	 */
	public static final ItemStack[] Normals = {WC1N,WC2N,WC3N,WC4N,WC5N,WC6N};
	public static final ItemStack[] Compresseds = {WC1C,WC2C,WC3C,WC4C,WC5C,WC6C};
	public static final ItemStack[] SuperCompresseds = {WC1S,WC2S,WC3S,WC4S,WC5S,WC6S};
	public static final int[] WOffsets = {W1,W2,W3,W4,W5,W6};

	
	public NVLEntityWoodCompressor(){
		super();
		Inv = new ItemStack[67]; // slot 0 plus 11 slots for each of the 6 wood types
	}
	
	/**
	 * Only slot 0 accepts anything. The first loop passes a stack whose item matches any listed
	 * item, whatever its damage value. The second loop then applies the room check to the exact
	 * entry the stack matches.
	 */
	@Override
	public boolean func_94041_b(int slot, ItemStack stack) {
		boolean r=false;
		if(slot==0){
			for (int i = 0; i < NVLEntityWoodCompressor.WValid.length && !r; i++) {
				if(stack.func_77973_b() == NVLEntityWoodCompressor.WValid[i].func_77973_b())
					r=true;
			}
			// func_70299_a cannot hand back what does not fit, so a stack is refused unless the
			// log slot or input range it is routed to has room for all of it. WValid holds the
			// log, plank and compressed item of each group in turn.
			for (int i = 0; i < NVLEntityWoodCompressor.WValid.length && r; i++) {
				if(NVLCommonFunctions.CompareItemStacks(stack,NVLEntityWoodCompressor.WValid[i])){
					// Example: i = 7 is group 2 (offset 23) and kind 1 (planks), so the range is
					// 24 to 27.
					int start = WOffsets[i/3] + (i%3==0 ? WL : i%3==1 ? WNStart : WCStart);
					int end = WOffsets[i/3] + (i%3==0 ? WL : i%3==1 ? WNEnd : WCEnd);
					r = getRoom(stack,start,end) >= stack.field_77994_a;
				}
			}
		}
		return r;
	}

	/**
	 * What Start..End can still take of stack's item: a full stack per empty slot plus the free
	 * part of each partial stack, as addToInputSlots fills them.
	 */
	private int getRoom(ItemStack stack, int Start, int End) {
		int r=0;
		for(int i=Start; i<=End; i++)
			r += Inv[i]==null ? stack.func_77976_d() : Inv[i].func_77976_d()-Inv[i].field_77994_a;
		return r;
	}

	/**
	 * A slot 0 read returns a freshly built summed stack, so changing its count alters nothing in
	 * Inv. Other in-range slots return the stored stack itself, and out-of-range slots return
	 * null.
	 */
	@Override 
	public ItemStack func_70301_a(int slot) {
		ItemStack r = null;
		if(slot==0){
		// Slot 0 exposes the first non-empty super-compressed group
			r = getMinStack(W1 + WSStart, W1 + WSEnd, WC1S);
			if(r==null) r = getMinStack(W2 + WSStart, W2 + WSEnd, WC2S);
			if(r==null) r = getMinStack(W3 + WSStart, W3 + WSEnd, WC3S);
			if(r==null) r = getMinStack(W4 + WSStart, W4 + WSEnd, WC4S);
			if(r==null) r = getMinStack(W5 + WSStart, W5 + WSEnd,WC5S);
			if(r==null) r = getMinStack(W6 + WSStart, W6 + WSEnd,WC6S);
		}else if(slot<Inv.length)
			r = Inv[slot];
		return r;
	}

	/**
	 * Builds a copy of template whose count is the sum of Start..End, capped at 64, or null if the
	 * range holds nothing. Summing stops once 64 is reached: slots holding 40, 30 and 10 give 40,
	 * then 70, which ends the loop and is cut to 64.
	 */
	private ItemStack getMinStack(int Start, int End, ItemStack template) {
		ItemStack r = template.func_77946_l();
		r.field_77994_a=0;
		
		for(int i=Start; i<=End && r.field_77994_a < 64; i++){
			if(Inv[i]!=null)
				r.field_77994_a += Inv[i].field_77994_a;
		}
		//fix too much
		if(r.field_77994_a > 64)
			r.field_77994_a=64;
		//fix no item
		if(r.field_77994_a == 0)
			r=null;
		return r;
	}

	/**
	 * Reports one slot, so any caller going by this size addresses only slot 0; the full array
	 * size is given separately by getInventorySizeForContainer.
	 */
	@Override
	public int func_70302_i_() {
		return 1;
	}
	
	public int getInventorySizeForContainer(){
		return Inv.length;
	}

	/**
	 * Slot 0 removal walks the super-compressed slots group by group and stops at the first slot
	 * where the inherited removal returns a stack, so one call takes from at most one slot.
	 */
	@Override
	public ItemStack func_70298_a(int slot, int amount) {
		ItemStack r = null;
		if(slot==0){
			for(int i=W1+WSStart; i<=W1+WSEnd && r == null; i++)
				r=super.func_70298_a(i, amount);
			for(int i=W2+WSStart; i<=W2+WSEnd && r == null; i++)
				r=super.func_70298_a(i, amount);
			for(int i=W3+WSStart; i<=W3+WSEnd && r == null; i++)
				r=super.func_70298_a(i, amount);
			for(int i=W4+WSStart; i<=W4+WSEnd && r == null; i++)
				r=super.func_70298_a(i, amount);
			for(int i=W5+WSStart; i<=W5+WSEnd && r == null; i++)
				r=super.func_70298_a(i, amount);
			for(int i=W6+WSStart; i<=W6+WSEnd && r == null; i++)
				r=super.func_70298_a(i, amount);
		}else
			r=super.func_70298_a(slot, amount);
		return r;
	}

	@Override
	public void func_70299_a(int slot, ItemStack stack) {
		// Slot 0 writes are routed by item. Log, plank and compressed stacks are merged into the
		// group's log slot or input ranges. Any other stack is not stored.
		if(slot==0){	
			if(NVLCommonFunctions.CompareItemStacks(stack,WC1L)) addToInputSlots(stack,W1+WL,W1+WL);
			if(NVLCommonFunctions.CompareItemStacks(stack,WC1N)) addToInputSlots(stack,W1+WNStart,W1+WNEnd);
			if(NVLCommonFunctions.CompareItemStacks(stack,WC1C)) addToInputSlots(stack,W1+WCStart,W1+WCEnd);
			if(NVLCommonFunctions.CompareItemStacks(stack,WC2L)) addToInputSlots(stack,W2+WL,W2+WL);
			if(NVLCommonFunctions.CompareItemStacks(stack,WC2N)) addToInputSlots(stack,W2+WNStart,W2+WNEnd);
			if(NVLCommonFunctions.CompareItemStacks(stack,WC2C)) addToInputSlots(stack,W2+WCStart,W2+WCEnd);
			if(NVLCommonFunctions.CompareItemStacks(stack,WC3L)) addToInputSlots(stack,W3+WL,W3+WL);
			if(NVLCommonFunctions.CompareItemStacks(stack,WC3N)) addToInputSlots(stack,W3+WNStart,W3+WNEnd);
			if(NVLCommonFunctions.CompareItemStacks(stack,WC3C)) addToInputSlots(stack,W3+WCStart,W3+WCEnd);
			if(NVLCommonFunctions.CompareItemStacks(stack,WC4L)) addToInputSlots(stack,W4+WL,W4+WL);
			if(NVLCommonFunctions.CompareItemStacks(stack,WC4N)) addToInputSlots(stack,W4+WNStart,W4+WNEnd);
			if(NVLCommonFunctions.CompareItemStacks(stack,WC4C)) addToInputSlots(stack,W4+WCStart,W4+WCEnd);
			if(NVLCommonFunctions.CompareItemStacks(stack,WC5L)) addToInputSlots(stack,W5+WL,W5+WL);
			if(NVLCommonFunctions.CompareItemStacks(stack,WC5N)) addToInputSlots(stack,W5+WNStart,W5+WNEnd);
			if(NVLCommonFunctions.CompareItemStacks(stack,WC5C)) addToInputSlots(stack,W5+WCStart,W5+WCEnd);
			if(NVLCommonFunctions.CompareItemStacks(stack,WC6L)) addToInputSlots(stack,W6+WL,W6+WL);
			if(NVLCommonFunctions.CompareItemStacks(stack,WC6N)) addToInputSlots(stack,W6+WNStart,W6+WNEnd);
			if(NVLCommonFunctions.CompareItemStacks(stack,WC6C)) addToInputSlots(stack,W6+WCStart,W6+WCEnd);
		}else 
			super.func_70299_a(slot, stack);
	}

	/**
	 * Fills Start..End in order. The passed stack's count is reduced by what was stored, and
	 * anything left over remains only in that stack; func_94041_b refuses slot 0 stacks that
	 * would leave any.
	 */
	private void addToInputSlots(ItemStack stack, int Start, int End) {
		if(stack!=null){
			for(int i=Start; i<=End && stack.field_77994_a>0; i++){
				// An empty slot takes a copy of the whole stack and the source is zeroed, so the
				// top-up below then adds nothing.
				if(Inv[i]==null){	Inv[i] = stack.func_77946_l();stack.field_77994_a=0;	}
				// Tops up a partial stack by the smaller of its free room and what is left of the
				// source.
				if(Inv[i].field_77994_a < stack.func_77976_d()){
					int t = Inv[i].func_77976_d()	- Inv[i].field_77994_a; 
					if(stack.field_77994_a<t)t=stack.field_77994_a;
					Inv[i].field_77994_a+=t;stack.field_77994_a-=t;
				}
			}
		}
	}

	@Override
	public void func_145845_h() {
		// Runs once on the client: it sends the position and block metadata to the server and
		// moves tickCounter to 0 so the request is not sent again.
		if(FMLCommonHandler.instance().getEffectiveSide().isClient() && tickCounter==-1){
			int m = this.field_145850_b.func_72805_g(this.field_145851_c, this.field_145848_d, this.field_145849_e);//meta
			NVLWarpdriveExtensions.channel.sendToServer(NVLWarpdriveExtensions.NVLPacketHandler.createMigrationPacket(this.field_145851_c, this.field_145848_d, this.field_145849_e,m));
			logLine("Replace request sent...");
			tickCounter++;
		}
		if(FMLCommonHandler.instance().getEffectiveSide().isServer()){
			super.func_145845_h();
			// The old value is compared: after a reset the cycle runs when the counter was 17,
			// that is once every 18 calls.
			if(tickCounter++>16){
				tickCounter=0;
				// Each group is processed from the bottom tier up, so planks made from logs in
				// this cycle can be compressed in the same cycle, and those compressed blocks
				// packed again.
				for(int i=0;i<6;i++){
					processLogs(WOffsets[i]+WL,WOffsets[i]+WNStart,WOffsets[i]+WNEnd,Normals[i]);
					processOne(WOffsets[i]+WNStart,WOffsets[i]+WNEnd,WOffsets[i]+WCStart,WOffsets[i]+WCEnd,Normals[i],Compresseds[i]);
					processOne(WOffsets[i]+WCStart,WOffsets[i]+WCEnd,WOffsets[i]+WSStart,WOffsets[i]+WSEnd,Compresseds[i],SuperCompresseds[i]);
				}
				// At most one super-compressed item is handed out per cycle, after all
				// conversions.
				checkNeighbors();
				
				// Then requests a block update at this position and marks the tile entity changed,
				// after the slots have been rewritten.
				this.field_145850_b.func_147471_g(this.field_145851_c, this.field_145848_d, this.field_145849_e);
				func_70296_d();
			}
		}
	}

	/**
	 * Each log becomes four planks, and the plank range is rewritten from scratch: the total is
	 * repacked as copies of cItem into the highest slots first, 64 per slot. Example: 250 planks
	 * and 3 logs give 262, over the cap of 256; room for 6 allows one log, so 254 planks are
	 * stored as 64, 64, 64, 62 from dend down, and 2 logs remain.
	 */
	private void processLogs(int index, int dstart,int dend,ItemStack cItem){
		if(Inv[index]!=null && Inv[index].field_77994_a>0){
			int sc = Inv[index].field_77994_a*4;
			int dc=0;
			for (int i = dstart; i <= dend; i++) 
				if(Inv[i]!=null) dc+=Inv[i].field_77994_a;
			int dmax = (dend-dstart+1)*64;
			// Only whole logs whose planks fit are converted; the rest stay in the log slot.
			int n = dc+sc>dmax?dc+(dmax-dc)/4*4:dc+sc;
			for(int i=dend;i>=dstart;i--){
				int v = n>64?64:n;
				if(v>0){
					Inv[i]=cItem.func_77946_l();
					Inv[i].field_77994_a=v;
				}else
					Inv[i]=null;
				n-=v;
			}
			if(dc+sc>dmax)
				Inv[index].field_77994_a -= (dmax-dc) / 4;
			else
				Inv[index] = null;
		}
	}
	/**
	 * Packs nine source items into one output, repacking both ranges from the highest slot down. A
	 * conversion needs more than nine source items in total. Example: 100 planks and no compressed
	 * give sc = 11, all stored in dend, and 100 % 9 = 1 plank is left in send. If the outputs
	 * overflow, e.g. 190 plus 5 against 192, the 3 that do not fit go back as 27 source items on
	 * top of the remainder.
	 */
	private void processOne(int sstart,int send, int dstart,int dend, ItemStack sItem, ItemStack cItem){
		//Counting
		int snc=0;
		for(int i=sstart; i<=send; i++){
			if(Inv[i]!=null)
				snc += Inv[i].field_77994_a;
		}
		if(snc>9){
			int sc = snc / 9;
			int dc=0;
			for (int i = dstart; i <= dend; i++) 
				if(Inv[i]!=null) dc+=Inv[i].field_77994_a;
			int dmax = (dend-dstart+1)*64;
			int n = dc+sc>dmax?dmax:dc+sc; 
			//Saving higher part
			for(int i=dend;i>=dstart;i--){
				int v = n>64?64:n;
				if(v>0){
					Inv[i]=cItem.func_77946_l();
					Inv[i].field_77994_a=v;
				}else
					Inv[i]=null;
				n-=v;
			}
			//Saving lower part 9*n + remainder, n being the outputs that did not fit
			n = (dc+sc>dmax?dc+sc-dmax:0)*9 + snc%9;
			for(int i=send;i>=sstart;i--){
				int v = n>64?64:n;
				if(v>0){
					Inv[i]=sItem.func_77946_l();
					Inv[i].field_77994_a=v;
				}else
					Inv[i]=null;
				n-=v;
			}
		}
	}
	
	/**
	 * Output goes only to the container that NVLCommonFunctions.getFirstNeighbourContainer picks,
	 * which is used as an IInventory.
	 */
	private void checkNeighbors(){
		TileEntity t = NVLCommonFunctions.getFirstNeighbourContainer(this);
		if(t != null)
			putStack((IInventory)t);
	}
	
	/**
	 * Offers the slot 0 view to each slot of tei in order. It moves one item into the first slot
	 * that accepts it and is either empty or holds an equal stack that is not full; setting index
	 * to -1 ends the loop after that one transfer.
	 */
	private void putStack(IInventory tei) {
		int index = 0;
		ItemStack stack = func_70301_a(index);
		for(int i=0;i<tei.func_70302_i_() && index!=-1;i++){
			if(tei.func_94041_b(i, stack)){
				ItemStack sis = tei.func_70301_a(i);
				if(sis==null){ //Empty slot
					tei.func_70299_a(i, func_70298_a(index, 1));
					index=-1;
				}else if(NVLCommonFunctions.CompareItemStacks(sis, stack) && sis.field_77994_a < sis.func_77976_d()){
					// The neighbour's count is raised only after one item has actually been
					// removed here.
					if(func_70298_a(index, 1)!=null){
						sis.field_77994_a++;
						tei.func_70299_a(i, sis);
						index=-1;
					}
				}
			}
		}
	}	
}
