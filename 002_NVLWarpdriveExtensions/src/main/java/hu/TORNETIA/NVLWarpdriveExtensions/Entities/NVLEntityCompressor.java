/*
 * Runs a three-tier, nine-to-one compactor on the server side across 46 slots. Restrictor1 items
 * fed through slot 0 land in slots 1-9 and Restrictor2 items in slots 10-15. Each work pass
 * compresses slots 1-9 into Restrictor2 in 10-15, then compresses 10-15 into Restrictor3 in 36-44.
 * Slots 16 and 17 each lay out a stack's nine-for-one decompression in 18-26 and 27-35, and taking
 * those outputs spends the input. Slot 0 hands out tier-3 items, and the indicator in slot 45
 * decides whether each pass pushes them to a neighbouring container.
 */
package hu.TORNETIA.NVLWarpdriveExtensions.Entities;

import cpw.mods.fml.common.FMLCommonHandler;

import net.minecraft.init.Blocks;
import net.minecraft.inventory.IInventory;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.tileentity.TileEntity;

public class NVLEntityCompressor extends hu.TORNETIA.NVLWarpdriveExtensions.Common.NVLTileEntityInventory {
    /**
     * Post-incremented and tested against 12, so the work pass runs on every 14th tick call.
     */
    private int tickCounter = 0;
    private static int exportAmount = 8;
    private ItemStack transYes;
    private ItemStack transNo;
    /**
     * Item types of the three tiers. All three start null and are matched by identity against
     * stack items.
     */
    protected Item Restrictor1 =null;
    protected Item Restrictor2 =null;
    protected Item Restrictor3 =null;
    /**
     * Ranges are inclusive. DT1 and DT2 are the nine-slot outputs of DCTRANS1 and DCTRANS2, and
     * DT3 holds the final tier.
     */
    public static final int DTrans=0;
    public static final int DContainerShift=1;
    public static final int DCT1Start=1;
    public static final int DCT1End=9;
    public static final int DCT2Start=10;
    public static final int DCT2End=15;
    public static final int DCTRANS1=16;
    public static final int DCTRANS2=17;
    public static final int DT1Start=18;
    public static final int DT1End=26;
    public static final int DT2Start=27;
    public static final int DT2End=35;
    public static final int DT3Start=36;
    public static final int DT3End=44;
    public static final int DCheck=45;

    public NVLEntityCompressor() {
        Inv = new ItemStack[46];
        transYes= new ItemStack(Blocks.field_150438_bZ);
        transYes.func_151001_c("Transfer items to next container");
        transNo= new ItemStack(Blocks.field_150486_ae);
        transNo.func_151001_c("Store items");
        Inv[DCheck]=transNo;
    }

    public Item getRestrictor1(){return Restrictor1;}
    public Item getRestrictor2(){return Restrictor2;}
    public Item getRestrictor3(){return Restrictor3;}


    private void setTrans(boolean state) {Inv[DCheck]=state?transYes:transNo;}
    public void toggleTrans(){setTrans(hu.TORNETIA.NVLWarpdriveExtensions.Common.NVLCommonFunctions.CompareItemStacks(transNo, Inv[DCheck]));}

    public int getInventorySizeForContainer() {
        return Inv.length;
    }


/**
 * Only slot 0 accepts stacks, and only items of the first two tiers; each call is logged.
 */
@Override
public boolean func_94041_b(int slot, ItemStack stack) {
    boolean r=false;
    if (slot==0 && (stack.func_77973_b()==Restrictor1 || stack.func_77973_b()==Restrictor2))
        r=true;
    logLine("isItemValidForSlot: "+slot+","+stack+":"+r);
    return r;
}

    /**
     * Slot 0 shows a Restrictor3 stack sized to the smallest count in slots 36-44, or null if any
     * of those slots is empty.
     */
    @Override
    public ItemStack func_70301_a(int slot) {
        ItemStack r=null;
        if (slot>=0 && slot<Inv.length)
        {
            if (slot==0)
                r=getSmallestStack(DT3Start,DT3End,Restrictor3);
            else
                r=Inv[slot];
        }
        return r;
    }

    /**
     * Starts at 64 and lowers the count to the smallest in the range. An empty slot drops it to 0,
     * which ends the loop and gives null. If all nine slots are filled and the smallest holds 5,
     * the result holds 5.
     */
    private ItemStack getSmallestStack(int Start, int End, Item item)
    {
        ItemStack r=null;
        r=new ItemStack(item,64);
        for(int i=Start;i<=End && r.field_77994_a>0;i++)
        {
            if (Inv[i]==null)
                r.field_77994_a=0;
            else if (Inv[i].field_77994_a<r.field_77994_a)
                r.field_77994_a=Inv[i].field_77994_a;
        }
        if (r!=null && r.field_77994_a==0)
            r=null;
        return  r;
    }

    @Override
    public int func_70302_i_() {
        return 1;
    }

    /**
     * Removal at slot 0 takes from the first tier-3 slot that returns a stack, which need not be
     * the slot whose smallest count was reported.
     */
    @Override
    public ItemStack func_70298_a(int slot, int amount) {
        ItemStack r=null;
        if (slot==0)
        {
            for(int i=DT3Start;i<=DT3End && r==null;i++)
                r=super.func_70298_a(i,amount);
        }
        else if (slot==DCheck) // indicator slot. has no content
            r=null;
        else {
            r = super.func_70298_a(slot, amount);
            // Taking from a decomp input redraws its outputs from what remains there; taking from
            // an output clears that input, spending it.
            if (slot==DCTRANS1)
                extractDecomp(DT1Start,DT1End,Inv[slot],new ItemStack(Restrictor1));
            if (slot>=DT1Start && slot<=DT1End)
                Inv[DCTRANS1]=null;
            if (slot==DCTRANS2)
                extractDecomp(DT2Start,DT2End,Inv[slot],new ItemStack(Restrictor2));
            if (slot>=DT2Start && slot<=DT2End)
                Inv[DCTRANS2]=null;
        }
        return r;
    }

    /**
     * At slot 0, only the two tier items are stored, each in its own range, and other items are
     * not placed anywhere. A null stack at slot 0 goes to the plain slot write instead.
     */
    @Override
    public void func_70299_a(int slot, ItemStack stack) {
        if (slot==0 && stack!=null) {
            if (stack.func_77973_b() == Restrictor1)
                addStackToSlots(stack,DCT1Start,DCT1End);
            if (stack.func_77973_b()==Restrictor2)
                addStackToSlots(stack, DCT2Start, DCT2End);
        }
        else
            super.func_70299_a(slot,stack);
        // Writing a decomp input redraws its nine outputs from the new stack.
        if (slot==DCTRANS1)
            extractDecomp(DT1Start,DT1End,stack,new ItemStack(Restrictor1));
        if (slot==DCTRANS2)
            extractDecomp(DT2Start,DT2End,stack,new ItemStack(Restrictor2));
    }

    private void extractDecomp(int dStart, int dEnd, ItemStack src, ItemStack dst) {
        // Outputs are cleared first. A null source leaves them empty; otherwise nine of dst are
        // placed per source item, so 3 inputs give 27.
        for(int i=dStart;i<=dEnd;i++)
            Inv[i]=null;
        if (src!=null)
            placeToEmpty(dst,src.field_77994_a*9,dStart,dEnd,false);
    }


    @Override
    public void func_145845_h() //true tick
    {
        super.func_145845_h();
        if (FMLCommonHandler.instance().getEffectiveSide().isServer() ) {
            if (tickCounter++>12) {
                tickCounter = 0;
                // Tier 1 is compressed before tier 2, so tier-2 items made in this pass can reach
                // tier 3 in the same pass.
                processSlots(DCT1Start,DCT1End,DCT2Start,DCT2End,Restrictor1,Restrictor2);
                processSlots(DCT2Start,DCT2End,DT3Start,DT3End,Restrictor2,Restrictor3);
                if (hu.TORNETIA.NVLWarpdriveExtensions.Common.NVLCommonFunctions.CompareItemStacks(Inv[DCheck], transYes))
                    checkNeighbors();
                // After processing and the optional push, change notifications go out through the
                // world at this block's coordinates and on the entity itself.
                field_145850_b.func_147471_g(field_145851_c, field_145848_d, field_145849_e);
                func_70296_d();
            }
        }
    }

    /**
     * Turns the total of the source range into cst at 9 to 1. Empty target slots fill up to the
     * max stack size and partial ones are topped up. The sources are then refilled from sEnd down,
     * in stacks of at most the max stack size, with the remainder plus nine per product that found
     * no room. 23 sources with room for one product leave 14.
     */
    private void processSlots(int sStart, int sEnd, int dStart, int dEnd, Item nst, Item cst)
    {
        int cnt=0;
        int ccnt;
        ItemStack sctStack=new ItemStack(cst);
        int ntp;
        for(int i=sStart;i<=sEnd;i++)
        {
            if (Inv[i]!=null)
                cnt+=Inv[i].field_77994_a;
        }
        if (cnt>8) // enough source items for at least one product - merge all
        {
            //cnt=total amount of source items
            ccnt=cnt/9; //amount of target stuffs to make
            for(int i=dStart;i<=dEnd && ccnt>0 ;i++)
            {
                ntp=0;
                if (Inv[i]==null) //nothing in slot
                {
                    ntp=sctStack.func_77976_d() ;
                    if (ntp>ccnt)
                        ntp=ccnt;
                    Inv[i]=sctStack.func_77946_l();
                    Inv[i].field_77994_a=ntp;
                }
                else if (Inv[i].field_77994_a<Inv[i].func_77976_d())
                {
                    ntp=Inv[i].func_77976_d()-Inv[i].field_77994_a;
                    if(ntp>ccnt)
                        ntp=ccnt;
                    Inv[i].field_77994_a+=ntp;
                }
                ccnt-=ntp;
            }
            // Each owed product that found no room returns as nine source items. Example: 100
            // sources with room for 5 products leave ccnt 11-5=6, so left is 1+54=55.
            int left=(cnt%9)+(ccnt*9);
            // All sources are cleared before the refill, so the recomputed total replaces them.
            for(int k=sStart;k<=sEnd;k++)
                Inv[k]=null;
            for(int k=sEnd;k>=sStart && left>0;k--)
            {
                Inv[k]=new ItemStack(nst);
                Inv[k].field_77994_a=Math.min(left,Inv[k].func_77976_d());
                left-=Inv[k].field_77994_a;
            }
        }
    }

    private void checkNeighbors() {
        int idx=0;
        for (int i = DT3Start; i <= DT3End && idx==0; i++)
            if (Inv[i] != null)
                idx=i;
        // idx stays 0 when the tier-3 range is empty, and that value is logged too.
        logLine("checkNeighbors:"+idx);
        if (idx>0) {
            // The result is cast to IInventory, so any non-null neighbour must be an inventory.
            TileEntity t = hu.TORNETIA.NVLWarpdriveExtensions.Common.NVLCommonFunctions.getFirstNeighbourContainer(this);
            if (t != null)
                putStack((IInventory) t, idx, exportAmount);
        }
    }

    private void putStack(IInventory tei,int index,int transferAmount)
    {
        // The count returned by putInventoryStack is removed from the same tier-3 slot through
        // func_70298_a.
        func_70298_a(index,hu.TORNETIA.NVLWarpdriveExtensions.Common.NVLCommonFunctions.putInventoryStack(tei,Inv[index],transferAmount));
    }
}
