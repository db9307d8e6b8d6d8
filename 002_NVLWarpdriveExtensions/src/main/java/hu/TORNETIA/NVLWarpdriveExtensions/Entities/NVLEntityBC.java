/*
 * Runs an 84-slot compacting store on the server side. Items in source slots 1-36 are pooled by
 * kind and turned into compressed products at each kind's configured ratio, and finished products
 * collect in target slots 37-72. Slot 73 takes a compressed item and lays out its decompressed
 * equivalent in slots 74-82; taking any of those outputs spends the input. Slot 0 routes incoming
 * stacks by compressibility and hands out target stacks. The indicator in slot 83, when set to
 * transfer, makes each work pass push products into the first neighbouring container.
 */
package hu.TORNETIA.NVLWarpdriveExtensions.Entities;

import cpw.mods.fml.common.FMLCommonHandler;

import net.minecraft.init.Blocks;
import net.minecraft.inventory.IInventory;
import net.minecraft.item.ItemStack;
import net.minecraft.tileentity.TileEntity;

public class NVLEntityBC extends hu.TORNETIA.NVLWarpdriveExtensions.Common.NVLTileEntityInventory {

    /**
     * Post-incremented and tested against 12, so the work pass runs on every 14th tick call.
     */
    private int tickCounter = 0;
    private final static int exportAmount = 8;
    /**
     * The transCheck slot holds one of these two stacks, and toggleTrans and func_145845_h tell
     * the modes apart by comparing against them.
     */
    private final ItemStack transYes;
    private final ItemStack transNo;
    //slots
    private final static int transfer = 0;
    /**
     * Ranges are inclusive: 36 source slots, 36 target slots, one decomp input and nine decomp
     * outputs. isFree relies on decomp through dTargetEnd being contiguous.
     */
    public final static int sourcesStart = 1;
    public final static int sourcesEnd = 36;
    public final static int targetsStart = 37;
    public final static int targetsEnd = 72;
    public final static int decomp = 73;
    public final static int dTargetStart = 74;
    public final static int dTargetEnd = 82;
    public final static int transCheck = 83;
    //GUI
    public final static int containerShift = 1;


    public NVLEntityBC() {
        Inv = new ItemStack[84];
        transYes = new ItemStack(Blocks.field_150438_bZ);
        transYes.func_151001_c("Transfer items to next container");
        transNo = new ItemStack(Blocks.field_150486_ae);
        transNo.func_151001_c("Store items");
        Inv[transCheck] = transNo;
    }

    public boolean isFree() {
        boolean r = true;
        // The loop stops at the first occupied slot, so the result is true only when the decomp
        // input and all nine outputs are empty.
        for (int i = NVLEntityBC.decomp; i <= NVLEntityBC.dTargetEnd && r == true; i++)
            r = (Inv[i] == null);
        return r;
    }

    private void setTrans(boolean state) {
        Inv[transCheck] = state ? transYes : transNo;
    }

    public void toggleTrans() {
        // Switches to transfer only when the indicator currently matches transNo; any other
        // content, including an empty slot, switches to store.
        setTrans(hu.TORNETIA.NVLWarpdriveExtensions.Common.NVLCommonFunctions.CompareItemStacks(transNo, Inv[transCheck]));
    }

    public void clearDecompSlot() {
        Inv[decomp] = null;
    }

    public int getInventorySizeForContainer() {
        return Inv.length;
    }

    /**
     * Slot 0 accepts any stack, source slots accept only compressible items, and every other slot,
     * targets included, accepts nothing.
     */
    @Override
    public boolean func_94041_b(int slot, ItemStack stack) {
        boolean r = false;
        if (slot == 0)
            r = true;
        if (slot >= sourcesStart && slot <= sourcesEnd)
            r = (hu.TORNETIA.NVLWarpdriveExtensions.NVLWarpdriveExtensions.nvlConfig.CompressStacks.getCompressibleIndex(stack) > -1);
        return r;
    }

    /**
     * Slot 0 shows the first non-empty target slot, so outside readers see products rather than
     * raw inputs. Indexes past the array return null.
     */
    @Override
    public ItemStack func_70301_a(int slot) {
        ItemStack r = null;
        if (slot == 0) {
            for (int i = targetsStart; i <= targetsEnd && r == null; i++)
                r = Inv[i];
        } else
            if (slot < Inv.length)
                r = Inv[slot];
        return r;
    }

    @Override
    public int func_70302_i_() {
        // Reports a single slot, so slot 0 is the only index this count covers.
        return 1;
    }

    /**
     * At slot 0, removal scans targets 37 to 72 and takes from the first slot whose removal
     * returns a stack. The indicator slot never gives anything.
     */
    @Override
    public ItemStack func_70298_a(int slot, int amount) {
        ItemStack r = null;
        if (slot == 0) {
            for (int i = targetsStart; i <= targetsEnd && r == null; i++)
                r = super.func_70298_a(i, amount);
        } else
            if (slot == transCheck) // indicator slot. has no content
                r = null;
            else {
                r = super.func_70298_a(slot, amount);
                // Removing from the decomp input redraws the outputs from what is left there.
                // Removing from any output empties the decomp input, so the compressed item is
                // spent once its parts are taken.
                if (slot == decomp)
                    extractDecomp();
                // if decomp target got picked - clear the decomp input
                if (slot >= dTargetStart && slot <= dTargetEnd)
                    Inv[decomp] = null;
            }
        return r;
    }


    /**
     * Stacks written at slot 0 go to the sources when compressible and to the targets otherwise.
     * Every write then runs processSlots, and a write to decomp also fills the outputs.
     */
    @Override
    public void func_70299_a(int slot, ItemStack stack) {
        if (slot == 0) {
            boolean r = (hu.TORNETIA.NVLWarpdriveExtensions.NVLWarpdriveExtensions.nvlConfig.CompressStacks.getCompressibleIndex(stack) > -1);
            if (r)
                addStackToSlots(stack, sourcesStart, sourcesEnd);
            else
                addStackToSlots(stack, targetsStart, targetsEnd);
        } else
            super.func_70299_a(slot, stack);
        processSlots();
        if (slot == decomp)
            extractDecomp();
    }

    private void clearDecomp() {
        for (int i = dTargetStart; i <= dTargetEnd; i++)
            Inv[i] = null;
    }

    // puts the decomposition results
    private void extractDecomp() {
        // Outputs are cleared first so they always match the current decomp content. Example: 3
        // compressed items with ratio 9 place 27 of the compressible item into empty output slots.
        clearDecomp();
        ItemStack s = Inv[decomp];
        int idx = hu.TORNETIA.NVLWarpdriveExtensions.NVLWarpdriveExtensions.nvlConfig.CompressStacks.getCompressedIndex(s);
        if (idx > -1)
            placeToEmpty(hu.TORNETIA.NVLWarpdriveExtensions.NVLWarpdriveExtensions.nvlConfig.CompressStacks.getCompressible(idx), s.field_77994_a * hu.TORNETIA.NVLWarpdriveExtensions.NVLWarpdriveExtensions.nvlConfig.CompressStacks.getRatio(idx), dTargetStart, dTargetEnd, false);
    }


    /**
     * Handles one item kind at a time. From the first occupied source slot it gathers every
     * matching stack in the source range into have, emits have/ratio products and puts have%ratio
     * back into that first slot. With ratio 9 and 20 matching items, 2 products are made and 2
     * items remain; because 20 exceeds 9, the pass stops there. With 5 items nothing is made, the
     * 5 go back, and the scan moves on to the next slot's kind.
     */
    private void processSlots() {
        ItemStack temp = null;
        ItemStack compressed = null;
        int si;
        //iterate through all slots
        for (int j = sourcesStart; j <= sourcesEnd && temp == null; j++) {
            // got a first stackitem, that can be processed
            if (Inv[j] != null) {
                //iterate from this slot to the end, the identical items
                int have = 0;
                int ratio = 0;
                for (int i = j; i <= sourcesEnd; i++) {
                    //did we got enough stuff to merge them and have a source stack
                    if (Inv[i] != null) {
                        //do we have an item to process?
                        if (temp == null) {
                            si = hu.TORNETIA.NVLWarpdriveExtensions.NVLWarpdriveExtensions.nvlConfig.CompressStacks.getCompressibleIndex(Inv[i]);
                            if (si > -1) {
                                ratio = hu.TORNETIA.NVLWarpdriveExtensions.NVLWarpdriveExtensions.nvlConfig.CompressStacks.getRatio(si);
                                compressed = hu.TORNETIA.NVLWarpdriveExtensions.NVLWarpdriveExtensions.nvlConfig.CompressStacks.getCompressed(si);
                                temp = Inv[i].func_77946_l();
                            } else
                                logLine("processSlots: invalid item: " + Inv[i]);
                        }
                        //does the current stack compare to the processed?
                        if (hu.TORNETIA.NVLWarpdriveExtensions.Common.NVLCommonFunctions.CompareItemStacks(temp, Inv[i])) {
                            have += Inv[i].field_77994_a;
                            Inv[i] = null;
                        }
                    }
                }
                int left = have;
                //have we collected anythings
                if (have > 0 && have >= ratio) {
                    // A product that is itself compressible goes back into the sources, so a later
                    // pass can compress it again; otherwise it lands in the targets.
                    int amount = have / ratio;
                    //put the product(s) - first, in a source slot
                    if (hu.TORNETIA.NVLWarpdriveExtensions.NVLWarpdriveExtensions.nvlConfig.CompressStacks.getCompressibleIndex(compressed) > -1)
                        mergeStacks(compressed, amount, sourcesStart, sourcesEnd, true);
                    else
                        mergeStacks(compressed, amount, targetsStart, targetsEnd, false);
                    left = have % ratio;
                }
                //do we have leftovers
                if (left > 0) {
                    Inv[j] = temp;
                    Inv[j].field_77994_a = left;
                }
                if (have <= ratio)
                    temp = null;
            }
        }
    }

    @Override
    public void func_145845_h() //true tick
    {
        super.func_145845_h();
        // Work only happens on the server side. After processing and the optional push, change
        // notifications go out through the world at this block's coordinates and on the entity
        // itself.
        if (FMLCommonHandler.instance().getEffectiveSide().isServer()) {
            if (tickCounter++ > 12) {
                tickCounter = 0;
                processSlots();
                if (hu.TORNETIA.NVLWarpdriveExtensions.Common.NVLCommonFunctions.CompareItemStacks(Inv[transCheck], transYes))
                    checkNeighbors();
                field_145850_b.func_147471_g(field_145851_c, field_145848_d, field_145849_e);
                func_70296_d();
            }
        }
    }


    private void checkNeighbors() {
        int idx = 0;
        // idx 0 means nothing was found, which cannot clash with a real slot because targets start
        // at 37.
        for (int i = targetsStart; i <= targetsEnd && idx == 0; i++)
            if (Inv[i] != null)
                idx = i;
        if (idx > 0) {
            // The result is cast to IInventory, so any non-null neighbour must be an inventory.
            TileEntity t = hu.TORNETIA.NVLWarpdriveExtensions.Common.NVLCommonFunctions.getFirstNeighbourContainer(this);
            if (t != null)
                putStack((IInventory) t, idx, exportAmount);
        }
    }

    private void putStack(IInventory tei, int index, int transferAmount) {
        // The count returned by putInventoryStack is removed from the same target slot through
        // func_70298_a.
        func_70298_a(index, hu.TORNETIA.NVLWarpdriveExtensions.Common.NVLCommonFunctions.putInventoryStack(tei, Inv[index], transferAmount));
    }
}
