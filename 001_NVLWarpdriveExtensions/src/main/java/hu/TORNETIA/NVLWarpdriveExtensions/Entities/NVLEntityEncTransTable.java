/*
 * Runs a two-sided enchantment table inventory: slots 0 to 13 split an enchanted item into one
 * enchanted book per enchantment, and slots 14 to 24 merge enchantments from books onto an item,
 * both paid in lapis. Every placement or removal in a working slot reruns processSlots or
 * processEncSlots. Those rebuild the preview, the lapis-cost display slot and the result slots
 * from the current inputs, and nothing is charged then. Taking a result is what commits:
 * RemoveEncBook or RemoveEnchanted charges lapis through processCost and drawCost, consumes inputs
 * and recomputes. Costs are 2 to the power of the level, times 2 for extraction and times 3 for
 * applying, and lapis blocks count as 64 lapis.
 */
package hu.TORNETIA.NVLWarpdriveExtensions.Entities;

import cpw.mods.fml.common.FMLCommonHandler;

import hu.TORNETIA.NVLWarpdriveExtensions.Common.NVLCommonFunctions;
import hu.TORNETIA.NVLWarpdriveExtensions.Common.NVLTileEntityInventory;
import hu.TORNETIA.NVLWarpdriveExtensions.NVLWarpdriveExtensions;

import java.util.ArrayList;
import java.util.Map;

import net.minecraft.enchantment.Enchantment;
import net.minecraft.enchantment.EnchantmentData;
import net.minecraft.enchantment.EnchantmentHelper;
import net.minecraft.init.Blocks;
import net.minecraft.init.Items;
import net.minecraft.item.ItemStack;

public class NVLEntityEncTransTable extends NVLTileEntityInventory {
	/**
	 * Counts client ticks only to make the replace request once; after the first client tick it
	 * becomes 0 and the request is not sent again.
	 */
	private int tickcounter = -1; //-1: replace request not sent yet
    private static int MULTIPLIER = 2; // Cost of extracting an enchant into a book
    private static int ENCMULTIPLIER = 3; //cost of applying enchant
    /**
     * Slot layout: extraction inputs 0 to 2, cost preview 3, up to nine book results 4 to 12 and
     * leftover lapis 13; enchanting inputs 14 and 15, cost preview 16, six book slots 17 to 22,
     * result 23 and leftover lapis 24, for 25 slots in all.
     */
    public static final int ETTSource        =  0;
    public static final int ETTLapis         =  1;
    public static final int ETTBook          =  2;
    public static final int ETTLapisSample   =  3;
    public static final int ETTResultStart   =  4;
    public static final int ETTResultEnd     = 12;
    public static final int ETTLapisLeft     = 13;
    public static final int ETTESource       = 14;
    public static final int ETTELapis        = 15; 
    public static final int ETTELapisSample  = 16;
    public static final int ETTEBookStart    = 17;
    public static final int ETTEBookEnd      = 22;
    public static final int ETTEResult       = 23;
    public static final int ETTELapisLeft    = 24;
    public static final int ETTSize          = 25;
    public static final ItemStack ETTBookStack = new ItemStack(Items.field_151122_aG);
    public static final ItemStack ETTEncBookStack = new ItemStack(Items.field_151134_bR);
    /**
     * Built with count 0 and damage 4; copies get their count set before use, and
     * CompareItemStacks against this stack is how loose lapis is recognised in drawCost and
     * checkRequirements.
     */
    public static final ItemStack ETTLapisStack = new ItemStack(Items.field_151100_aR,0,4);
    public static final ItemStack ETTLapisBlockStack = new ItemStack(Blocks.field_150368_y);
    public static final ItemStack[] ETTLapisFilter = new ItemStack[]{ETTLapisStack,ETTLapisBlockStack};
    
    public NVLEntityEncTransTable() {
    	Inv = new ItemStack[ETTSize];
    }
    
    @Override
    public void func_145845_h(){
    	// Only on the client and only once, sends the block position and metadata to the server as
    	// a migration packet, then bumps the counter so later ticks skip this.
    	if(FMLCommonHandler.instance().getEffectiveSide().isClient()&&tickcounter==-1){
    		int m=this.field_145850_b.func_72805_g(this.field_145851_c, this.field_145848_d, this.field_145849_e);
    		NVLWarpdriveExtensions.channel.sendToServer(NVLWarpdriveExtensions.NVLPacketHandler.createMigrationPacket(field_145851_c, field_145848_d, field_145849_e, m));
    		logLine("Replace request sent...");
    		tickcounter++;
    	}
    }
    
    //isFree: return true when all result slots are free
    public boolean isFree(){
    	boolean r = true;
    	// The loop condition stops at the first occupied slot, so r ends false as soon as one
    	// result slot holds an item.
    	for (int i = ETTResultStart;i<=ETTResultEnd&&r;i++){
    		r = Inv[i]==null;    		
    	}
    	return r;
    }
    
    @Override
	public int func_70302_i_() {
		// Reports zero here, while getInventorySizeForContainer reports the real 25 slots.
		return 0;
	}
    
	public int getInventorySizeForContainer(){
    	return Inv.length;
    }
    
    @Override
	public boolean func_94041_b(int slot, ItemStack item) {
        return false;
	}
    
    @Override
    public ItemStack func_70298_a(int slot, int amount){
    	ItemStack r = null;
    	// Removal is routed by slot range: input slots are decremented normally and their side
    	// recomputed, while the two result ranges commit a purchase instead and ignore amount.
    	if (slot>=ETTSource&&slot<=ETTBook||slot==ETTLapisLeft) {
    		//source/book/lapis/leftup slots
    		r = super.func_70298_a(slot, amount);
    		processSlots();
    	}
    	if (slot >= ETTResultStart && slot <= ETTResultEnd){
    		//result slots
    		r = RemoveEncBook(slot);
    	}
    	if (slot >= ETTESource && slot <= ETTELapis || slot >= ETTEBookStart && slot <= ETTEBookEnd || slot == ETTELapisLeft){
    		//enc book/source/lapis/leftup
    		r = super.func_70298_a(slot, amount);
    		processEncSlots();
    	}
    	if (slot == ETTEResult){ //enc result
    		r =  RemoveEnchanted();
    	}
    	return r;
    }
    
    public ItemStack RemoveEnchanted(){
    	ItemStack r = null;
    	if (Inv[ETTEResult]!=null){
    		int cost = 0; //cost of replace
        	Map srcmap = EnchantmentHelper.func_82781_a(Inv[ETTESource]); //source ench count
        	Map dstmap = EnchantmentHelper.func_82781_a(Inv[ETTEResult]); //target ench count
        	ArrayList<Integer> applied = new ArrayList<Integer>();
        	//Real work
        	for (int i = ETTEBookStart;i<=ETTEBookEnd;i++){
        		ItemStack s = Inv[i];
        		if(s!=null){
    				Map m = EnchantmentHelper.func_82781_a(s);
    				boolean remove = false;
    				// Recomputes the cost with the same filter as processEncSlots, except that the
    				// result's enchantment map replaces the applicability check; a book is cleared
    				// if any of its enchantments was used, even when others on it were not.
    				for (int j = 0; j < m.size(); j++){
    					int id = (Integer) m.keySet().toArray()[j];
    					if (!srcmap.containsKey(id) && !applied.contains(id) && dstmap.containsKey(id)){
							int level = (Integer) m.get(id);
							// A level 2 enchantment adds 2^2 * 3 = 12 lapis.
							cost += Math.pow(2,level) * ENCMULTIPLIER;
							remove = true;
							applied.add(id);
						}
    				}
    				if (remove) Inv[i] = null;
        		}
    		}
        	//Collect mats
        	processCost(cost, ETTELapis, ETTELapisLeft);
        	r = Inv[ETTEResult];
        	// Clearing the source before processEncSlots leaves nothing to preview, so the result
        	// slot is emptied and the unused books stay for the next item.
        	Inv[ETTESource] = null;
        	processEncSlots();
    	}
    	return r; //return the enchanted item
    }
    private void processCost(int cost, int costslot, int leftslot){
    	//Collect mats
    	cost = drawCost(leftslot, cost);
    	if (cost > 0){
        	cost = drawCost(costslot, cost);
        	if (cost < 0){
        		Inv[leftslot] = ETTLapisStack.func_77946_l();
        		Inv[leftslot].field_77994_a = 0 - cost;
        	}
    	}
    }
    private int drawCost(int slot, int amount){
    	// Returns the lapis still owed: positive when the slot held too little, zero when exact,
    	// negative when whole blocks overpaid; a slot holding anything else leaves amount
    	// unchanged.
    	int r = amount; //return value
    	if (Inv[slot] != null) { //slot occupied check
    		//From lapis
			if (NVLCommonFunctions.CompareItemStacks(Inv[slot], ETTLapisStack)){
				int draw = (Inv[slot].field_77994_a > amount) ? amount : Inv[slot].field_77994_a;
				Inv[slot].field_77994_a -= draw;
				if (Inv[slot].field_77994_a == 0) Inv[slot] = null;
				r = amount - draw;
			}
			//From lapis block
			if (NVLCommonFunctions.CompareItemStacks(Inv[slot], ETTLapisBlockStack)){
				// Blocks are drawn rounded up to cover the amount: 100 lapis needs 100 / 64 = 1
				// plus 1 for the remainder 36, so 2 blocks, and 100 - 128 = -28 is the change.
				int mod = amount % 64;
				//Calculate needed blocks 
				int ramount = amount / 64 + ((mod == 0) ? 0 : 1);
				//Draw amount to substract or just the last amount
				int draw = (Inv[slot].field_77994_a > ramount) ? ramount : Inv[slot].field_77994_a;
				Inv[slot].field_77994_a -= draw;
				if (Inv[slot].field_77994_a == 0) Inv[slot] = null;
				r = amount - draw * 64;
			}
    	}
    	return r; //return needed amount of lapis
    }
	public ItemStack RemoveEncBook(int slot){
		ItemStack r = null;
		if (Inv[slot] != null && Inv[slot].func_77973_b() == Items.field_151134_bR) {
			Map m = EnchantmentHelper.func_82781_a(Inv[slot]); //Enchantments to extract
			if (m.size() > 0) {
				// Only the first enchantment of the book is used; each result book holds one, as
				// built in processSlots.
				int id = (Integer) m.keySet().toArray()[0];
				int level = (Integer) m.get(id);
				// Level 3 costs 2^3 * 2 = 16 lapis.
				int cost = (int) (Math.pow(2.0,level) * MULTIPLIER);
				processCost(cost, ETTLapis, ETTLapisLeft);
				// One blank book is consumed per extracted enchantment.
				super.func_70298_a(ETTBook, 1);
				// Remove ench from source
				Map em = EnchantmentHelper.func_82781_a(Inv[ETTSource]); //Enchantments to extract
				// Removing the enchantment from the source makes the following processSlots
				// rebuild the results from the remaining enchantments only.
				em.remove(id);
				EnchantmentHelper.func_82782_a(em, Inv[ETTSource]);
				// Edit ench book slot : "pump" book
				r = super.func_70298_a(slot, 1);
				//Real work ends here
				processSlots();
			}
		}
		return r; //return extracted enchanted book
    }

    private void clearTarget(){
    	//Clear resultset on source_removal
    	for (int i = ETTResultStart;i<=ETTResultEnd;i++){
			Inv[i] = null;
		}
    }
    
    @Override
    public void func_70299_a(int slot,  ItemStack stack){
    	// The extraction inputs rebuild the results, and an emptied source also wipes them because
    	// processSlots leaves results alone when no source is present; the enchanting inputs
    	// rebuild that side, and the leftover slots trigger nothing.
    	Inv[slot] = stack;
    	if (slot>=ETTSource&&slot<=ETTBook) processSlots();
    	if (slot==ETTSource&&stack==null) clearTarget();
    	if (slot>=ETTEBookStart&&slot<=ETTEBookEnd||slot>=ETTESource&&slot<=ETTELapis) processEncSlots();
    }
    
    @SuppressWarnings("unchecked")
	public void processSlots(){
    	// Results are rebuilt only while a source is present.
    	Inv[ETTLapisSample] = null; //Remove preview
    	if(Inv[ETTSource]!=null){
    		ItemStack s = Inv[ETTSource];
    		clearTarget();
    		if (s.func_77948_v()){
    			//Determine price
    			Map m = EnchantmentHelper.func_82781_a(s); //Enchant-level pairs, this is the real cost on implode
    			int cost = 0; //On implode
    			for (int i = 0; i < m.size(); i++) {
    				int id = (Integer) m.keySet().toArray()[i];
    				int level = (Integer) m.get(id);
    				//Sum price for implode
    				cost += (int) (Math.pow(2.0,level) * MULTIPLIER);
    			}
    			displayCost(cost, ETTLapisSample); //display cost for implode
    			// Books appear only when there is one blank book per enchantment and enough lapis
    			// for the whole set, although taking a book charges only for its own enchantment.
    			if (Inv[ETTBook]!=null && Inv[ETTBook].field_77994_a >= m.size() && checkRequirements(cost, ETTLapis, ETTLapisLeft)){
    				//Creating book results
	    			for (int i = 0; i < m.size() && i < (ETTResultEnd - ETTResultStart+1); i++) {
	    				int id = (Integer) m.keySet().toArray()[i];
	    				int bidx = -1; //Find ID
						// Ids not matched in Enchantment.field_92090_c get no book, and their
						// result slot stays empty.
						for (int j = 0; j < Enchantment.field_92090_c.length && bidx == -1; j++){
							if (Enchantment.field_92090_c[j].field_77352_x == id) bidx = j;
						}
						if (bidx > -1) {
							ItemStack NewBook = new ItemStack(Items.field_151134_bR, 1); //Setup the enchanted book stack
							EnchantmentData e = new EnchantmentData(id, (Integer) m.get(id)); //1 enchant-level pair setup: book
							Items.field_151134_bR.func_92115_a(NewBook,e); //Setup book with enchant-level pair
							Inv[i+ETTResultStart] = NewBook;
						}
	    			}
    			}
    		}
    	}
    }
    
	public void processEncSlots(){
    	// Preview and result are cleared first, so any input change that fails the checks below
    	// leaves no result to take.
    	Inv[ETTELapisSample] = null;
    	Inv[ETTEResult] = null;
		int cost = 0; //On explode
		if (Inv[ETTESource] != null) { //Source present
			// The target is a copy, so the source stays untouched until the result is taken.
			if (Inv[ETTESource].func_77956_u() || Inv[ETTESource].func_77948_v()) { //Enchantable or already enchanted
				ItemStack target = Inv[ETTESource].func_77946_l(); //new target
				Map srcmap = EnchantmentHelper.func_82781_a(Inv[ETTESource]); //source ench count
				ArrayList<Integer> applied = new ArrayList<Integer>();
				for (int i = ETTEBookStart; i <= ETTEBookEnd; i++) {
					ItemStack s = Inv[i];
					if (s != null) {
						Map m = EnchantmentHelper.func_82781_a(s);
						for (int j = 0; j < m.size(); j++) {
							int id = (Integer) m.keySet().toArray()[j];
							Enchantment e = Enchantment.field_77331_b[id];
				        	// Each id is applied once, only if the source lacks it and it is valid
				        	// for the target; when several books carry the same id, the one in the
				        	// lower slot wins.
				        	if (!srcmap.containsKey(id) && !applied.contains(id) && e.func_92089_a(target)) {
								int level = (Integer) m.get(id);
								cost += (int) (Math.pow(2,level) * ENCMULTIPLIER);
								target.func_77966_a(e, level); //Impress to NEW
								applied.add(id);
							}
						}
					}
				}
				if (cost > 0) { //Possible enchanting
					//right bottom
					displayCost(cost,ETTELapisSample);
					//check lapis reqs
					if (checkRequirements(cost, ETTELapis, ETTELapisLeft))
						Inv[ETTEResult] = target;
				}
			}
		}
    }
    //Internal
    private void displayCost(int cost, int costslot){ //Show cost in slot, as lapis blocks when above 64
    	// Above 64 the preview shows blocks rounded up, so 70 shows 2 blocks; 64 and below show
    	// loose lapis, so exactly 64 shows 64 lapis.
    	if (cost > 64) {
			Inv[costslot] = ETTLapisBlockStack.func_77946_l();
			cost = (cost % 64 == 0) ? cost / 64 : cost / 64 + 1;
			Inv[costslot].field_77994_a = cost;
		} else {
			Inv[costslot] = ETTLapisStack.func_77946_l();
			Inv[costslot].field_77994_a = cost;
		}
    }
    private boolean checkRequirements(int requirement, int costslot, int leftslot){ //check lapis,
    	int have = 0;
    	// The leftover slot is counted by stack size without checking its item.
    	if (Inv[leftslot] != null) have += Inv[leftslot].field_77994_a;
    	if (Inv[costslot] != null){
    		if (NVLCommonFunctions.CompareItemStacks(Inv[costslot], ETTLapisStack)) have += Inv[costslot].field_77994_a;
    		// Blocks count as 64 lapis each, matching drawCost.
    		if (NVLCommonFunctions.CompareItemStacks(Inv[costslot], ETTLapisBlockStack)) have += Inv[costslot].field_77994_a * 64;
    	}
    	return have >= requirement;
    }
}
