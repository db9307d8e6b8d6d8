/*
 * Turns an item placed in the source slot back into the ingredients of the first registered
 * crafting recipe whose output matches it, filling a nine-cell result grid and a tool slot. Writes
 * to slot BTrans or BSource through func_70299_a start the recipe lookup. Reads and takes through
 * BTrans go to the first occupied result cell and then to the source, so one slot serves as both
 * input and output. All slots share the Inv array, and isFree blocks new input until the result
 * cells are empty. On its first client tick the tile sends a migration packet with its position
 * and metadata.
 */
package hu.TORNETIA.NVLWarpdriveExtensions.Entities;

import cpw.mods.fml.common.FMLCommonHandler;

import hu.TORNETIA.NVLWarpdriveExtensions.Common.NVLCommonFunctions;
import hu.TORNETIA.NVLWarpdriveExtensions.Common.NVLTileEntityInventory;
import hu.TORNETIA.NVLWarpdriveExtensions.NVLWarpdriveExtensions;

import ic2.api.recipe.RecipeInputItemStack;
import ic2.api.recipe.RecipeInputOreDict;
import ic2.core.AdvRecipe;
import ic2.core.AdvShapelessRecipe;
import ic2.core.Ic2Items;

import java.util.ArrayList;

import net.minecraft.client.Minecraft;
import net.minecraft.item.ItemStack;
import net.minecraft.item.crafting.CraftingManager;
import net.minecraft.item.crafting.IRecipe;
import net.minecraft.item.crafting.ShapedRecipes;
import net.minecraft.item.crafting.ShapelessRecipes;
import net.minecraftforge.oredict.ShapedOreRecipe;
import net.minecraftforge.oredict.ShapelessOreRecipe;

public class NVLEntityDecraftingTable extends NVLTileEntityInventory {

	/**
	 * Starts at -1 so the client sends the migration request exactly once; func_145845_h raises it
	 * to 0 after sending.
	 */
	private int tickcounter = -1;

	/**
	 * BTrans is a virtual slot mapped onto other slots; slots 2 to 10 each hold one ingredient
	 * cell in recipe order.
	 */
	public static final int BTrans = 0;
	public static final int BSource = 1;
	public static final int BContainerShift = 1;
	public static final int BResultStart = 2;
	public static final int BResultEnd = 10;
	public static final int BTool = 11;

	public NVLEntityDecraftingTable() {
		// Twelve slots cover indices 0 through BTool (11).
		Inv = new ItemStack[12];
	}

	/**
	 * True only when every result cell from BResultStart to BResultEnd is null; the loop stops at
	 * the first occupied cell.
	 */
	public boolean isFree()
	{
		boolean r=true;
		int i=NVLEntityDecraftingTable.BResultStart;
		while ((i<=NVLEntityDecraftingTable.BResultEnd) && r)
		{
			r=(Inv[i]==null);
			i++;
		}
		return r;
	}

	@Override
	public int func_70302_i_()
	{
		// Reports a size of one, so BTrans is the only index in range;
		// getInventorySizeForContainer returns all twelve.
		return 1;
	}

	public int getInventorySizeForContainer()
	{
		return Inv.length;
	}

	@Override
	public boolean func_94041_b(int slot, ItemStack item)
	{
		boolean r=false;
		// Accepts items only through BTrans and only while the result grid is empty, so new input
		// cannot overwrite pending ingredients.
		if ((slot==NVLEntityDecraftingTable.BTrans) && isFree()) {
			r=true;
		}
		return r;
	}

	@Override
	public ItemStack func_70298_a(int slot, int amount)
	{
		ItemStack r=null;
		// Direct takes work for slots 1 to 10; the tool slot is excluded.
		if ((slot>=NVLEntityDecraftingTable.BSource) && (slot<=NVLEntityDecraftingTable.BResultEnd)) {
			r=super.func_70298_a(slot, amount);
		}
		if (slot==NVLEntityDecraftingTable.BTrans)
		{
			// Through BTrans the lowest non-empty result cell is taken before the source, so
			// ingredients drain first; with cells 2 and 5 filled, cell 2 goes first.
			for (int i=NVLEntityDecraftingTable.BResultStart; (i<=NVLEntityDecraftingTable.BResultEnd)&&(r==null); i++)
				if (Inv[i]!=null) {
					r=super.func_70298_a(i, amount);
				}
			if ((r==null) && (Inv[NVLEntityDecraftingTable.BSource]!=null)) {
				r=super.func_70298_a(NVLEntityDecraftingTable.BSource, amount);
			}
		}
		return r;
	}

	@Override
	public ItemStack func_70301_a(int slot)
	{
		ItemStack r=null;
		if ((slot>=NVLEntityDecraftingTable.BSource) && (slot<=NVLEntityDecraftingTable.BTool)) {
			r=Inv[slot];
		}
		if (slot==NVLEntityDecraftingTable.BTrans)
		{
			// Uses the same order as func_70298_a, so a read through BTrans reports the stack a
			// take would remove.
			for (int i=NVLEntityDecraftingTable.BResultStart; (i<=NVLEntityDecraftingTable.BResultEnd)&&(r==null); i++)
				if (Inv[i]!=null) {
					r=Inv[i];
				}
			if ((r==null) && (Inv[NVLEntityDecraftingTable.BSource]!=null)) {
				r=Inv[NVLEntityDecraftingTable.BSource];
			}
		}
		return r;
	}

	@Override
	public void func_145845_h()
	{
		if (FMLCommonHandler.instance().getEffectiveSide().isClient() && (tickcounter==-1)) {
			// Block metadata at this position is sent with the coordinates.
			int m = field_145850_b.func_72805_g(field_145851_c, field_145848_d, field_145849_e);
			NVLWarpdriveExtensions.channel.sendToServer(NVLWarpdriveExtensions.NVLPacketHandler.createMigrationPacket(this.field_145851_c, this.field_145848_d, this.field_145849_e, m));
			logLine("Replace request sent...");
			tickcounter++;
		}
	}

	@SuppressWarnings("unchecked")
	@Override
	public void func_70299_a(int slot, ItemStack item)
	{
		
		boolean Found=false;
		// Insertion through BTrans is handled as insertion into the source slot.
		if (slot==NVLEntityDecraftingTable.BTrans) {
			slot=NVLEntityDecraftingTable.BSource;
		}

		if (slot==NVLEntityDecraftingTable.BSource) {
			// The stack is stored as given, without a copy, before any recipe search.
			Inv[NVLEntityDecraftingTable.BSource]=item;
			if ((item!=null) && isFree()) {
				// craft
				ArrayList<IRecipe> recipes=(ArrayList<IRecipe>) CraftingManager.func_77594_a().func_77592_b();
				if (recipes!=null)
				{
					int scan=0;
					// Recipes are scanned in registry order and the first supported match wins,
					// since Found ends the loop.
					while ((scan<recipes.size()) && (!Found))
					{
						IRecipe tmpRecipe=recipes.get(scan);
						if (tmpRecipe!=null)
						{
							ItemStack TempItem=tmpRecipe.func_77571_b();
							if ((TempItem!=null) && (TempItem.func_77973_b()!=null)) {
								if (TempItem.func_77977_a().equalsIgnoreCase(item.func_77977_a())) {
									// The input count must be a whole multiple of the recipe
									// output; output 4 and input 12 give itemNum 3, while input 10
									// goes to the chat message.
									if ((TempItem.field_77994_a>0) && (item.field_77994_a%TempItem.field_77994_a==0)) {
										if ((tmpRecipe instanceof ShapedRecipes) ||
												(tmpRecipe instanceof ShapedOreRecipe) ||
												(tmpRecipe instanceof ShapelessRecipes) ||
												(tmpRecipe instanceof ShapelessOreRecipe) ||
												(NVLCommonFunctions.isIC2Present() && ((tmpRecipe instanceof AdvRecipe) || (tmpRecipe instanceof AdvShapelessRecipe)))) {
											Found=true;
											// Clears a tool left over from an earlier decraft.
											Inv[BTool]=null;
											int itemNum=item.field_77994_a/TempItem.field_77994_a;
											if (tmpRecipe instanceof ShapedRecipes) {
												ShapedRecipes sh=(ShapedRecipes)tmpRecipe;
												int j=0;
												// Null grid entries keep their cell empty, so the
												// cells keep the recipe's positions.
												for (ItemStack i:sh.field_77574_d) {
													if (i==null) {
														Inv[BResultStart+j++]=null;
													} else {
														Inv[BResultStart+j]=i.func_77946_l();
														Inv[BResultStart+j++].field_77994_a*=itemNum;
													}
												}
											}
											if (tmpRecipe instanceof ShapelessRecipes) {
												ShapelessRecipes sh=(ShapelessRecipes)tmpRecipe;
												int j=0;
												for (int i=0; i<sh.field_77579_b.size(); i++) {
													// Shapeless inputs fill cells from BResultStart
													// onward in list order.
													Inv[BResultStart+j]=((ItemStack)sh.field_77579_b.get(i)).func_77946_l();
													Inv[BResultStart+j++].field_77994_a*=itemNum;
												}
											}
											if (tmpRecipe instanceof ShapedOreRecipe) {
												ShapedOreRecipe sh=(ShapedOreRecipe)tmpRecipe;
												int j=0;
												for (Object io:sh.getInput()) {
													// A null entry or an empty ore list leaves its cell
													// empty, which keeps the cell positions aligned.
													if ((io!=null) && !((io instanceof ArrayList<?>) && ((ArrayList<?>)io).isEmpty())) {
														// Ore dictionary alternatives use their first entry;
														// an ore name without items leaves its cell empty.
														if (io instanceof ArrayList<?>) {
															ArrayList<ItemStack> is=(ArrayList<ItemStack>)io;
															Inv[BResultStart+j]=is.get(0).func_77946_l();
															Inv[BResultStart+j++].field_77994_a*=itemNum;
														}
														if (io instanceof ItemStack) {
															Inv[BResultStart+j]=((ItemStack)io).func_77946_l();
															Inv[BResultStart+j++].field_77994_a*=itemNum;
														}
													} else {
														Inv[BResultStart+j++]=null;
													}
												}
											}
											if (tmpRecipe instanceof ShapelessOreRecipe) {
												ShapelessOreRecipe sh=(ShapelessOreRecipe)tmpRecipe;
												ArrayList<Object> a=sh.getInput();
												if (a!=null) {
													int j=0;
													for (int i=0; i<a.size(); i++) {
														Object io=a.get(i);
														// An ore name without items is skipped.
														if ((io instanceof ArrayList<?>) && !((ArrayList<?>)io).isEmpty()) {
															ArrayList<ItemStack> is=(ArrayList)io;
															Inv[BResultStart+j]=is.get(0).func_77946_l();
															Inv[BResultStart+j++].field_77994_a*=itemNum;
														}
														if (io instanceof ItemStack) {
															Inv[BResultStart+j]=((ItemStack)io).func_77946_l();
															Inv[BResultStart+j++].field_77994_a*=itemNum;
														}
													}
												}
											}
											if (NVLCommonFunctions.isIC2Present() && (tmpRecipe instanceof AdvRecipe)) {

												AdvRecipe ar=(AdvRecipe)tmpRecipe;
												// The first mask is written as a binary string and
												// left-padded with zeros to width times height
												// characters; for a 3x3 recipe a mask of 7 becomes
												// 000000111, so only the last three cells take
												// inputs.
												String mask=Integer.toBinaryString(ar.masks[0]);
												if (mask.length()<ar.inputHeight*ar.inputWidth) {
													mask="000000000".substring(0, ar.inputHeight*ar.inputWidth-mask.length())+mask;
												}

												int j=0;
												// The result cell follows the mask position ix,
												// while j walks ar.input and advances only on '1'
												// characters.
												for (int ix=0; ix<ar.inputHeight*ar.inputWidth; ix++)
												{
													if (mask.charAt(ix)=='1')
													{
														Object i=ar.input[j];
														if (i instanceof RecipeInputItemStack) {
															String s=((RecipeInputItemStack)i).input.func_77977_a();
															// tools used by the recipe go to the tool slot
															if (s.equals(Ic2Items.ForgeHammer.func_77977_a())) {
																Inv[BTool]=Ic2Items.ForgeHammer.func_77946_l();
															} else if (s.equals(Ic2Items.cutter.func_77977_a())) {
																Inv[BTool]=Ic2Items.cutter.func_77946_l();
															} else {
																Inv[BResultStart+ix]=((RecipeInputItemStack)i).input.func_77946_l();
																Inv[BResultStart+ix].field_77994_a*=itemNum;
															}
														}
														if ((i instanceof RecipeInputOreDict) && !((RecipeInputOreDict)i).getInputs().isEmpty()) {
															Inv[BResultStart+ix]=((RecipeInputOreDict)i).getInputs().get(0).func_77946_l();
															Inv[BResultStart+ix].field_77994_a*=itemNum;
														}
														j++;
													}
													else
													{
														// Cells whose mask character is '0' are cleared.
														Inv[BResultStart+ix]=null;
													}
												}
											}
											if (NVLCommonFunctions.isIC2Present() && (tmpRecipe instanceof AdvShapelessRecipe)) {
												AdvShapelessRecipe as=(AdvShapelessRecipe) tmpRecipe;
												int j=0;
												// j advances for every input, even one that writes
												// nothing, so an unmatched input leaves its cell as
												// it was; the tool check here applies only to ore
												// dictionary inputs.
												for (Object io:as.input) {
													if (io instanceof RecipeInputItemStack) {
														Inv[BResultStart+j]=((RecipeInputItemStack)io).input.func_77946_l();
														Inv[BResultStart+j].field_77994_a*=itemNum;
													}
													if ((io instanceof RecipeInputOreDict) && !((RecipeInputOreDict)io).getInputs().isEmpty()) {
														String s=((RecipeInputOreDict)io).getInputs().get(0).func_77977_a();
														if (s.equals(Ic2Items.ForgeHammer.func_77977_a())) {
															Inv[BTool]=Ic2Items.ForgeHammer.func_77946_l();
														} else if (s.equals(Ic2Items.cutter.func_77977_a())) {
															Inv[BTool]=Ic2Items.cutter.func_77946_l();
														} else {
															Inv[BResultStart+j]=((RecipeInputOreDict)io).getInputs().get(0).func_77946_l();
															Inv[BResultStart+j].field_77994_a*=itemNum;
														}
													}
													j++;
												}
											}
										} else {
											// A recipe with a matching output but an unsupported
											// type is logged, and the scan continues because Found
											// stays false.
											logLine("Unknown class: "+tmpRecipe);
										}
									} else {
										if (FMLCommonHandler.instance().getEffectiveSide().isClient()) {
											// The shortfall is the output count minus the
											// remainder; output 4 and input 6 give 4-2=2. The scan
											// then moves on to other recipes.
											NVLCommonFunctions.addChatMessage(Minecraft.func_71410_x().field_71439_g, "Amount not enough. Missing §e"+(TempItem.field_77994_a-item.field_77994_a%TempItem.field_77994_a)+"§r more for a recipe");
										}
									}
								}
							}
						}
						scan++;
					}
				}
			} else if (item==null) {
				// Removing the source clears every result cell and the tool slot.
				for (int i=BResultStart; i<=BResultEnd; i++) {
					Inv[i]=null;
				}
				Inv[BTool]=null;
			}
		} else
		{
			// Clearing any other slot also discards the source item, so the input is consumed once
			// an ingredient is taken.
			if (item==null) {
				Inv[slot]=null;
				if (Inv[BSource]!=null) {
					Inv[BSource]=null;
				}
			} else {
				// Non-null stacks are stored as copies.
				Inv[slot]=item.func_77946_l();
			}
		}
	}

}
