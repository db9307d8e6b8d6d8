/*
 * Keeps a color index in the stack's NBT under the key "meta" and moves this item over to the Nano
 * Blocks painter. setMeta and getMeta read and write that key, and func_77622_d resets it to 0.
 * Each func_77663_a call hands the stack to migrateItem, which swaps it in the player's inventory
 * for a new painter carrying the same index.
 */
package hu.TORNETIA.NVLWarpdriveExtensions.Items;

import hu.TORNETIA.NVLWarpdriveExtensions.Common.NVLCommonFunctions;
import hu.TORNETIA.NVLWarpdriveExtensions.Common.NVLItem;
import hu.nvl.NVLNanoBlocks.Items.NVLItemNanoBlockPainter;
import hu.nvl.NVLNanoBlocks.Registries.NVLItemRegistry;

import java.util.List;

import net.minecraft.entity.Entity;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.EnumChatFormatting;
import net.minecraft.world.World;

public class NVLItemHullPainter extends NVLItem {
    public NVLItemHullPainter(NVLCommonFunctions Common) {
        super(Common);
        setItemName("NVLHullPainter");
        setTexture("nanopainter");
        func_77625_d(1); // max stacksize
        setDescription("This tool can paint the "+ EnumChatFormatting.AQUA+"Nano Blocks"+ EnumChatFormatting.WHITE+
                " by activating them. When a block activated with this tool and it has the same color as the Painter " +
                "has stored then it will paint it with the next available color. When the activated Block has a different " +
                "color then it will color the Block with the stored one. A simple left click will pick the color from any "+EnumChatFormatting.AQUA+"Nano Block");
    }
    
    /**
     * A tag is created first when the stack has none, so the write never hits a null compound; any
     * int is accepted, with no range check.
     */
    public static void setMeta(ItemStack stack, int newMeta){
        if (stack.field_77990_d == null){
            stack.func_77982_d(new NBTTagCompound());
        }
        stack.field_77990_d.func_74768_a("meta",newMeta);
    }
    
    /**
     * A stack without a tag reads as color index 0.
     */
    public static int getMeta(ItemStack stack){
        int result=0;
        if (stack.field_77990_d != null){
            result=stack.field_77990_d.func_74762_e("meta");
        }
        return result;
    }
    
    public void func_77622_d(ItemStack stack, World world, EntityPlayer player){
        setMeta(stack,0);
    }
    
    @SuppressWarnings({ "unchecked", "rawtypes" })
    public void func_77624_a(ItemStack stack, EntityPlayer player, List tooltip, boolean advanced) {
        // The index picks from TEXTFORMATCOLORSFROMMETA without a check, so it must lie within
        // that array's bounds.
        int meta=getMeta(stack);
        tooltip.add("Stored color is: " + NVLCommonFunctions.TEXTFORMATCOLORSFROMMETA[meta] + NVLCommonFunctions.getDyeColorName(meta));
    }
    
    @Override
    public void func_77663_a(ItemStack stack, World world, Entity entity, int itemSlot, boolean isSelected) {
        logLine("onUpdate:"+stack+","+entity);
        // super runs before migrateItem, so the base update still works on the old stack.
        super.func_77663_a(stack, world, entity, itemSlot, isSelected);
        migrateItem(stack,entity);
    }
    // Replaces this legacy item in the player's inventory with the Nano Blocks painter, keeping the stored color
    private void migrateItem(ItemStack stack,Entity entity){
        logLine("migrateItem: "+stack+","+entity);
        ItemStack newStack=new ItemStack(NVLItemRegistry.NVLNanoBlockPainter);
        if (newStack!=null&&entity instanceof EntityPlayer){
            // The index goes across through NVLItemNanoBlockPainter.setMeta before the swap, so a
            // painter holding index 5 becomes a Nano Blocks painter holding 5.
            NVLItemNanoBlockPainter.setMeta(newStack,getMeta(stack));
            int slot=-1;
            // Slots are matched by reference, so only the slot holding this exact stack object
            // qualifies. The loop does not stop at a hit, so if several slots hold it the last one
            // wins.
            for (int i=0; i<((EntityPlayer) entity).field_71071_by.func_70302_i_();i++){
                ItemStack item = ((EntityPlayer) entity).field_71071_by.func_70301_a(i);
                if (item!=null&&item==stack){
                    slot=i;
                }
            }
            // When no slot holds the stack, nothing is replaced and the attempt is only logged;
            // the next func_77663_a call tries again.
            if (slot>-1){
                logLine(" found at "+slot);
                ((EntityPlayer)entity).field_71071_by.func_70299_a(slot,newStack);
                logLine(" successfully migrated to "+newStack);
            } else {
                logLine(" Could not find the replacable "+stack);
            }
        } else {
            logLine(" Could not find replacement item: ");
        }
    }
}
