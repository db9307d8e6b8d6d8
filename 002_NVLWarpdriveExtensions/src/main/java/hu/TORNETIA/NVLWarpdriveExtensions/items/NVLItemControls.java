/*
 * Hidden control items, one instance per control id. The id picks the item name, the texture path
 * and, through variantNames, the localized tooltip text.
 */
package hu.TORNETIA.NVLWarpdriveExtensions.items;

import hu.TORNETIA.NVLWarpdriveExtensions.templates.NVLItem;

import java.util.List;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;

public class NVLItemControls extends NVLItem {
    private int controlID;
    /**
     * Position in this array is the control id. The registry creates one item per entry, and the
     * int constants below mirror these positions.
     */
    public static final String[] variantNames={
            "BoolOn", //0
            "BoolOff",
            "BreakLeavesOn",
            "BreakLeavesOff",
            "SilkTouchOn",
            "SilkTouchOff",
            "TapTreesOn",
            "TapTreesOff",
            "Store", //8
            "TurnAllOn", //9
            "TurnAllOff",
            "MineAll",
            "MineOres",
            "StateIdle",
            "StateWarmUp",
            "StateScanning",
            "StateMining",
            "Offset"};

    /**
     * Each constant equals its name's index in variantNames, for example store=8 matches "Store"
     * and offset=17 matches "Offset".
     */
    public static final int boolOn=0;
    public static final int boolOff=1;
    public static final int breakOn=2;
    public static final int breakOff=3;
    public static final int silkOn=4;
    public static final int silkOff=5;
    public static final int tapOn=6;
    public static final int tapOff=7;
    public static final int store=8;
    public static final int allOn=9;
    public static final int allOff=10;
    public static final int mineAll=11;
    public static final int mineOres=12;
    public static final int stateIdle=13;
    public static final int stateWarmUp=14;
    public static final int stateScanning=15;
    public static final int stateMining=16;
    public static final int offset=17;

    /**
     * Stack holding this item, built once in the constructor.
     */
    public ItemStack myStack=null;

    /**
     * id must lie within 0 to variantNames.length-1, or the tooltip lookup throws
     * ArrayIndexOutOfBoundsException.
     */
    public NVLItemControls(int id){
        super();
        controlID=id;
        setItemName("NVLItemLTFBControl_"+id);
        setRegisterCreativeTab(false);
        setDisplayHelp(false);
        setTexture("controls/"+id);
        myStack=new ItemStack(this);
    }

    public int getControlId(){
        return controlID;
    }

    @Override
    public void func_77624_a(ItemStack stack, EntityPlayer player, List list, boolean advanced) {
        // The list is cleared, so the tooltip shows only the localized variant name, for example
        // id 8 shows the text for "Store".
        list.clear();
        list.add(getLocalText(variantNames[controlID]));
    }
}
