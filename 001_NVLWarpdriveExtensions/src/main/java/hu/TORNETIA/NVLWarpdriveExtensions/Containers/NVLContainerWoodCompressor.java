/*
 * Builds the slot layout for a wood compressor entity and moves shift-clicked stacks between the
 * machine and the player. Six identical rows each add eleven slots in order: one slot filtered by
 * the row's L stack, four by its N stack, three by its C stack, and three output slots that refuse
 * insertion. The player's hotbar and main inventory follow. Because slots are added in that order,
 * container position k maps to entity inventory index k+1 for the 66 machine slots. The
 * shift-click method picks its merge range for each filter from those container positions.
 */
package hu.TORNETIA.NVLWarpdriveExtensions.Containers;

import hu.TORNETIA.NVLWarpdriveExtensions.Common.NVLCommonFunctions;
import hu.TORNETIA.NVLWarpdriveExtensions.Entities.NVLEntityWoodCompressor;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.InventoryPlayer;
import net.minecraft.inventory.Container;
import net.minecraft.inventory.Slot;
import net.minecraft.item.ItemStack;

public class NVLContainerWoodCompressor extends Container
{
	/**
	 * Entity whose inventory backs every machine slot; it also decides whether a player may keep
	 * using the container and reports the inventory size that splits machine positions from player
	 * positions.
	 */
	protected NVLEntityWoodCompressor woodCompressor;
	private NVLCommonFunctions logger=null;
	private void logLine(String msg){logger.logLine(this.getClass().getSimpleName(), msg);}
	/**
	 * The access check is left entirely to the entity.
	 */
	@Override
	public boolean func_75145_c(EntityPlayer player)
	{return woodCompressor.func_70300_a(player);}
	/**
	 * Y position of the first machine row; rows sit 18 pixels apart, so the sixth row is at
	 * SHIFTY+90, the main inventory starts at SHIFTY+108 and the hotbar is at SHIFTY+162.
	 */
	private static int SHIFTY=54;
	/**
	 * Slot order matters: container positions 0-65 are machine slots, 66-74 the hotbar and 75-101
	 * the main inventory, and the shift-click ranges below are fixed against these positions.
	 */
	public NVLContainerWoodCompressor(InventoryPlayer inventoryPlayer, NVLEntityWoodCompressor entity, NVLCommonFunctions common)
	{
		woodCompressor=entity;
		// Row 1 holds inventory index 1 at x=32, filtered by WC1L; the loops then add WC1N slots
		// at indices 2-5 (x=50..104), WC1C slots at 6-8 (x=128..164) and output slots at 9-11
		// (x=188..224); inventory index 0 gets no slot here.
		func_75146_a(new NVLWSlot(woodCompressor, 1, 32, SHIFTY, NVLEntityWoodCompressor.WC1L));
		for(int x=0;x<4;x++){func_75146_a(new NVLWSlot(woodCompressor, 2+x, 50+x*18, SHIFTY, NVLEntityWoodCompressor.WC1N));}
		for(int x=0;x<3;x++){func_75146_a(new NVLWSlot(woodCompressor, 6+x, 128+x*18, SHIFTY, NVLEntityWoodCompressor.WC1C));}
		for(int x=0;x<3;x++){func_75146_a(new NVLReadOnlySlot(woodCompressor, 9+x, 188+x*18, SHIFTY));}
		
		// Each later row repeats the pattern 11 indices further on and 18 pixels lower, so row 2
		// uses indices 12-22 and row 6 ends at index 66.
		func_75146_a(new NVLWSlot(woodCompressor, 12, 32, SHIFTY+18, NVLEntityWoodCompressor.WC2L));
		for(int x=0;x<4;x++){func_75146_a(new NVLWSlot(woodCompressor, 13+x, 50+x*18, SHIFTY+18, NVLEntityWoodCompressor.WC2N));}
		for(int x=0;x<3;x++){func_75146_a(new NVLWSlot(woodCompressor, 17+x, 128+x*18, SHIFTY+18, NVLEntityWoodCompressor.WC2C));}
		for(int x=0;x<3;x++){func_75146_a(new NVLReadOnlySlot(woodCompressor, 20+x, 188+x*18, SHIFTY+18));}
		
		func_75146_a(new NVLWSlot(woodCompressor, 23, 32, SHIFTY+36, NVLEntityWoodCompressor.WC3L));
		for(int x=0;x<4;x++){func_75146_a(new NVLWSlot(woodCompressor, 24+x, 50+x*18, SHIFTY+36, NVLEntityWoodCompressor.WC3N));}
		for(int x=0;x<3;x++){func_75146_a(new NVLWSlot(woodCompressor, 28+x, 128+x*18, SHIFTY+36, NVLEntityWoodCompressor.WC3C));}
		for(int x=0;x<3;x++){func_75146_a(new NVLReadOnlySlot(woodCompressor, 31+x, 188+x*18, SHIFTY+36));}
		
		func_75146_a(new NVLWSlot(woodCompressor, 34, 32, SHIFTY+54, NVLEntityWoodCompressor.WC4L));
		for(int x=0;x<4;x++){func_75146_a(new NVLWSlot(woodCompressor, 35+x, 50+x*18, SHIFTY+54, NVLEntityWoodCompressor.WC4N));}
		for(int x=0;x<3;x++){func_75146_a(new NVLWSlot(woodCompressor, 39+x, 128+x*18, SHIFTY+54, NVLEntityWoodCompressor.WC4C));}
		for(int x=0;x<3;x++){func_75146_a(new NVLReadOnlySlot(woodCompressor, 42+x, 188+x*18, SHIFTY+54));}
		
		func_75146_a(new NVLWSlot(woodCompressor, 45, 32, SHIFTY+72, NVLEntityWoodCompressor.WC5L));
		for(int x=0;x<4;x++){func_75146_a(new NVLWSlot(woodCompressor, 46+x, 50+x*18, SHIFTY+72, NVLEntityWoodCompressor.WC5N));}
		for(int x=0;x<3;x++){func_75146_a(new NVLWSlot(woodCompressor, 50+x, 128+x*18, SHIFTY+72, NVLEntityWoodCompressor.WC5C));}
		for(int x=0;x<3;x++){func_75146_a(new NVLReadOnlySlot(woodCompressor, 53+x, 188+x*18, SHIFTY+72));}

		func_75146_a(new NVLWSlot(woodCompressor, 56, 32, SHIFTY+90, NVLEntityWoodCompressor.WC6L));
		for(int x=0;x<4;x++){func_75146_a(new NVLWSlot(woodCompressor, 57+x, 50+x*18, SHIFTY+90, NVLEntityWoodCompressor.WC6N));}
		for(int x=0;x<3;x++){func_75146_a(new NVLWSlot(woodCompressor, 61+x, 128+x*18, SHIFTY+90, NVLEntityWoodCompressor.WC6C));}
		for(int x=0;x<3;x++){func_75146_a(new NVLReadOnlySlot(woodCompressor, 64+x, 188+x*18, SHIFTY+90));}

		//inventory
		for (int i = 0; i < 9; i++){func_75146_a(new Slot(inventoryPlayer, i, 48+i*18, SHIFTY+162));}
		for (int y = 0; y < 3; y++){
			// Main inventory uses player indices 9-35 in three rows of nine; for example y=1, x=0
			// is index 18 at (48, SHIFTY+126).
			for (int x = 0; x < 9; x++){func_75146_a(new Slot(inventoryPlayer, 9+x+y*9, 48+x*18, SHIFTY+108+y*18));}
		}
	}
	/**
	 * Handles a shift-click on container position slot. Returns a copy of the source stack taken
	 * after a successful merge, or null when nothing moved or the slot was empty.
	 */
	@Override
	public ItemStack func_82846_b(EntityPlayer player, int slot){
		ItemStack resultStack=null;
		Slot slotObject = (Slot)field_75151_b.get(slot);
		if (slotObject!=null && slotObject.func_75216_d()){
			ItemStack stackInSlot = slotObject.func_75211_c();
			int origSize=stackInSlot.field_77994_a;
			// Positions below invSize count as machine slots, and the 36 positions from invSize up
			// count as the player's; for example, a reported size of 67 gives invSize 66, the
			// first hotbar position.
			int invSize=woodCompressor.getInventorySizeForContainer()-1;
			if (slot < invSize){//From WoodCompressor to player inventory
				// Merges into the player range from the highest position down, so the main
				// inventory is tried before the hotbar.
				if (func_75135_a(stackInSlot, invSize, invSize+36, true)){resultStack = stackInSlot.func_77946_l();}
			}else{//From player inventory to WoodCompressor
					// Each filter test is independent rather than part of an else-if chain, so a
					// stack that matches several filters is offered to each matching range in
					// turn. Ranges are container positions with an exclusive end and skip the
					// output slots; for example, WC1N merges into 1-4 (inventory 2-5).
					if(NVLCommonFunctions.CompareItemStacks(stackInSlot,NVLEntityWoodCompressor.WC1L)){
						if (func_75135_a(stackInSlot, 0,1, false)){resultStack=stackInSlot.func_77946_l();}
					}
					if(NVLCommonFunctions.CompareItemStacks(stackInSlot,NVLEntityWoodCompressor.WC1N)){
						if(func_75135_a(stackInSlot,1,5,false)){resultStack=stackInSlot.func_77946_l();}
					}
					if(NVLCommonFunctions.CompareItemStacks(stackInSlot,NVLEntityWoodCompressor.WC1C)){
						if(func_75135_a(stackInSlot,5,8,false)){resultStack=stackInSlot.func_77946_l();}
					}
					// Row n's ranges begin 11 positions after row n-1's: L at 11(n-1), N at the
					// next four positions, C at the three after those; row 2 therefore uses 11,
					// 12-15 and 16-18.
					if(NVLCommonFunctions.CompareItemStacks(stackInSlot,NVLEntityWoodCompressor.WC2L)){
						if (func_75135_a(stackInSlot, 11,12, false)){resultStack=stackInSlot.func_77946_l();}
					}
					if(NVLCommonFunctions.CompareItemStacks(stackInSlot,NVLEntityWoodCompressor.WC2N)){
						if(func_75135_a(stackInSlot,12,16,false)){resultStack=stackInSlot.func_77946_l();}
					}
					if(NVLCommonFunctions.CompareItemStacks(stackInSlot,NVLEntityWoodCompressor.WC2C)){
						if(func_75135_a(stackInSlot,16,19,false)){resultStack=stackInSlot.func_77946_l();}
					}
					if(NVLCommonFunctions.CompareItemStacks(stackInSlot,NVLEntityWoodCompressor.WC3L)){
						if (func_75135_a(stackInSlot, 22,23, false)){resultStack=stackInSlot.func_77946_l();}
					}
					if(NVLCommonFunctions.CompareItemStacks(stackInSlot,NVLEntityWoodCompressor.WC3N)){
						if(func_75135_a(stackInSlot,23,27,false)){resultStack=stackInSlot.func_77946_l();}
					}
					if(NVLCommonFunctions.CompareItemStacks(stackInSlot,NVLEntityWoodCompressor.WC3C)){
						if(func_75135_a(stackInSlot,27,30,false)){resultStack=stackInSlot.func_77946_l();}
					}
					if(NVLCommonFunctions.CompareItemStacks(stackInSlot,NVLEntityWoodCompressor.WC4L)){
						if (func_75135_a(stackInSlot, 33,34, false)){resultStack=stackInSlot.func_77946_l();}
					}
					if(NVLCommonFunctions.CompareItemStacks(stackInSlot,NVLEntityWoodCompressor.WC4N)){
						if(func_75135_a(stackInSlot,34,38,false)){resultStack=stackInSlot.func_77946_l();}
					}
					if(NVLCommonFunctions.CompareItemStacks(stackInSlot,NVLEntityWoodCompressor.WC4C)){
						if(func_75135_a(stackInSlot,38,41,false)){resultStack=stackInSlot.func_77946_l();}
					}
					if(NVLCommonFunctions.CompareItemStacks(stackInSlot,NVLEntityWoodCompressor.WC5L)){
						if (func_75135_a(stackInSlot, 44,45, false)){resultStack=stackInSlot.func_77946_l();}
					}
					if(NVLCommonFunctions.CompareItemStacks(stackInSlot,NVLEntityWoodCompressor.WC5N)){
						if(func_75135_a(stackInSlot,45,49,false)){resultStack=stackInSlot.func_77946_l();}
					}
					if(NVLCommonFunctions.CompareItemStacks(stackInSlot,NVLEntityWoodCompressor.WC5C)){
						if(func_75135_a(stackInSlot,49,52,false)){resultStack=stackInSlot.func_77946_l();}
					}				
					if(NVLCommonFunctions.CompareItemStacks(stackInSlot,NVLEntityWoodCompressor.WC6L)){
						if (func_75135_a(stackInSlot, 55,56, false)){resultStack=stackInSlot.func_77946_l();}
					}
					if(NVLCommonFunctions.CompareItemStacks(stackInSlot,NVLEntityWoodCompressor.WC6N)){
						if(func_75135_a(stackInSlot,56,60,false)){resultStack=stackInSlot.func_77946_l();}
					}
					if(NVLCommonFunctions.CompareItemStacks(stackInSlot,NVLEntityWoodCompressor.WC6C)){
						if(func_75135_a(stackInSlot,60,63,false)){resultStack=stackInSlot.func_77946_l();}
					}				
			}
			// An emptied source slot is cleared; a partly moved stack triggers the slot's pickup
			// handling for the player; an unchanged stack skips both.
			if (stackInSlot.field_77994_a == 0){slotObject.func_75215_d((ItemStack)null);}
			else if (stackInSlot.field_77994_a != origSize){
				slotObject.func_82870_a(player,stackInSlot);
			}
			// The slot is marked changed whenever it held a stack, even when nothing moved.
			slotObject.func_75218_e();
		}
		return resultStack;
	}
}
