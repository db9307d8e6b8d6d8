/*
 * Keeps a registry pairing an uncompressed item stack with its compressed form, so callers can
 * look a stack up by either side and learn how many input items make one compressed item. Both
 * lists are static, so every instance shares one registry, and each addStacks overload appends to
 * both lists together, keeping entry i of each list describing the same pair.
 */
package hu.TORNETIA.NVLWarpdriveExtensions.DataClasses;

import hu.TORNETIA.NVLWarpdriveExtensions.Common.NVLCommonFunctions;

import java.util.ArrayList;

import net.minecraft.block.Block;
import net.minecraft.item.ItemStack;

public class NVLCompressStacks {
	/**
	 * Parallel to Compressed by index; each entry's field_77994_a holds the ratio rather than a
	 * stack amount.
	 */
	private final static ArrayList<ItemStack> Compressibles=new ArrayList<ItemStack>();
	private final static ArrayList<ItemStack> Compressed=new ArrayList<ItemStack>();
	
	/**
	 * Linear search that stops at the first match, so with duplicate entries the lowest index
	 * wins; -1 means the stack is not registered.
	 */
	public int getCompressibleIndex(ItemStack stack) {
		int r=-1;
		for (int i=0;i<Compressibles.size() && r==-1;i++) {
			if (NVLCommonFunctions.CompareItemStacks(stack,Compressibles.get(i))) r=i;
		}
		return r;
	}

	public int getCompressedIndex(ItemStack stack) {
		int r=-1;
		for (int i=0;i<Compressed.size() && r==-1;i++) {
			if (NVLCommonFunctions.CompareItemStacks(stack,Compressed.get(i))) r=i;
		}
		return r;
	}

	public ItemStack getCompressible(int index) {
		if (index>-1 && index<Compressibles.size()) return Compressibles.get(index).func_77946_l();
		else return null;
	}

	public ItemStack getCompressed(int index) {
		if (index>-1 && index<Compressed.size()) return Compressed.get(index).func_77946_l();
		else return null;
	}
	
	/**
	 * Reads the ratio back from the stored compressible stack: after addStacks(a, b, 9) the new
	 * index returns 9, and an index out of range returns 0.
	 */
	public int getRatio(int index) {
		int r=0;
		if (index>-1 && index<Compressed.size()) r=Compressibles.get(index).field_77994_a;
		return r;
	}
	
	public void addStacks(ItemStack normal, ItemStack comp,int ratio) {
		if (normal!=null && comp!=null) {
			ItemStack t=normal.func_77946_l();
			t.field_77994_a=ratio;
			Compressibles.add(t);
			Compressed.add(comp.func_77946_l());
		}
	}
	
	public void addStacks(ItemStack normal, Block comp, int ratio) {
		if (normal!=null && comp!=null) {
			ItemStack t=normal.func_77946_l();
			t.field_77994_a=ratio;
			Compressibles.add(t);
			Compressed.add(new ItemStack(comp));
		}
	}

	public void addStacks(Block normal, Block comp, int ratio) {
		if (normal!=null && comp!=null) {
			ItemStack t=new ItemStack(normal);
			t.field_77994_a=ratio;
			Compressibles.add(t);
			Compressed.add(new ItemStack(comp));
		}
	}

}
