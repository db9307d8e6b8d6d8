/*
 * Ties a removal tool to one Shipyard tile by storing the tile's coordinates in the stack's NBT as
 * syx, syy and syz, then checks that Shipyard on each use. setShipyardCoords must run first to
 * record a Shipyard that allows the user. useTool later reads the stored position and checks
 * range, permission, activity and te.useTool(), reporting most failures in chat. The tooltip
 * repeats the range test on its own, and func_77663_a hands each stack to migrateItem, which
 * replaces it with the Nano Blocks remover carrying the same coordinates.
 */
package hu.TORNETIA.NVLWarpdriveExtensions.Items;

import cpw.mods.fml.common.FMLCommonHandler;

import hu.TORNETIA.NVLWarpdriveExtensions.Common.NVLCommonFunctions;
import hu.TORNETIA.NVLWarpdriveExtensions.Common.NVLItem;
import hu.TORNETIA.NVLWarpdriveExtensions.Entities.NVLEntityShipyard;
import hu.nvl.NVLNanoBlocks.Registries.NVLItemRegistry;

import java.util.List;

import net.minecraft.entity.Entity;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.EnumChatFormatting;
import net.minecraft.world.World;

public class NVLItemNanoBlockRemover extends  NVLItem{
    public NVLItemNanoBlockRemover(NVLCommonFunctions common) {
        super(common);
        setItemName("NVLNanoBlockRemover");
        setTexture("nanoblockremover");
        func_77625_d(1); // max stacksize
        setDescription("Since all "+ EnumChatFormatting.AQUA+"Nano Block"+ EnumChatFormatting.WHITE+" are really hard to break" +
                " it is a real pain to build mass structure with them. This tool is the solution along with "+
                EnumChatFormatting.YELLOW+"Shipyard" +EnumChatFormatting.WHITE+". A simple activation would remove any " +
                ""+EnumChatFormatting.AQUA+"Nano Block"+ EnumChatFormatting.WHITE+" and drop it for you to pick up. " +
                "This tool can be used only by a Shipyard Engineer within the range of an active "+EnumChatFormatting.YELLOW+
                "Shipyard"+ EnumChatFormatting.WHITE+".");
    }
    /**
     * This runs only on the server. Coordinates are saved only when the tile at x, y, z is an
     * NVLEntityShipyard that allows the user's display name. They are saved even when that
     * Shipyard is inactive, and a chat note then says so.
     */
    public void setShipyardCoords(World world, ItemStack stack,int x,int y,int z,EntityPlayer user){
        if (FMLCommonHandler.instance().getEffectiveSide().isServer()){
            if (stack.field_77990_d==null){
                stack.func_77982_d(new NBTTagCompound());
            }
            TileEntity tile=world.func_147438_o(x,y,z);
            // A missing tile or a tile of another type is only logged; the player gets no message
            // and any earlier coordinates stay in the stack.
            if (tile!=null){
                if (tile instanceof NVLEntityShipyard){
                    NVLEntityShipyard te=(NVLEntityShipyard)tile;
                    if (te.isUserAllowed(user.getDisplayName())){
                        stack.field_77990_d.func_74768_a("syx",x);
                        stack.field_77990_d.func_74768_a("syy",y);
                        stack.field_77990_d.func_74768_a("syz",z);
                        NVLCommonFunctions.addChatMessage(user,EnumChatFormatting.GREEN+"Shipyard coordinates are saved in this tool!");
                        if (te.isActive()){
                            NVLCommonFunctions.addChatMessage(user,EnumChatFormatting.GREEN+"You can use the Remover now!");
                        } else {
                            NVLCommonFunctions.addChatMessage(user,EnumChatFormatting.YELLOW+"The Shipyard is not active.\n" +
                                    EnumChatFormatting.YELLOW+"You must wait for the owner to activate it!");
                        }
                    } else {
                        NVLCommonFunctions.addChatMessage(user,EnumChatFormatting.RED+"You are not allowed to use this Shipyard!");
                    }
                } else {
                    logLine("setShipyardCoords: wrong enety type: "+tile.toString());
                }
            } else {
                logLine("setShipyardCoords: null entity");
            }
        }
    }
    /**
     * Returns true only on the server, after every check passes and te.useTool() itself returns
     * true. On the client it returns false and sends no messages.
     */
    public Boolean useTool(World world, ItemStack stack,EntityPlayer user){
        Boolean result=false;
        if (FMLCommonHandler.instance().getEffectiveSide().isServer()){
            if (stack.field_77990_d==null){
                stack.func_77982_d(new NBTTagCompound());
            }
            int x,y,z;
            x=stack.field_77990_d.func_74762_e("syx");
            y=stack.field_77990_d.func_74762_e("syy");
            z=stack.field_77990_d.func_74762_e("syz");
            // Zero in any stored coordinate counts as not configured; the error branches below
            // write zeros to clear the tool.
            if (x!=0&&y!=0&&z!=0){
                // The user's three position fields are compared with x, y and z in turn, each
                // strictly within 50 blocks. For a Shipyard at x=100, a user at 50.0 or 150.0
                // fails and one at 50.5 passes.
                if (user.field_70165_t>x-50&&user.field_70165_t<x+50&&
                        user.field_70163_u>y-50&&user.field_70163_u<y+50&&
                        user.field_70161_v>z-50&&user.field_70161_v<z+50
                        ){
                    TileEntity tile=world.func_147438_o(x,y,z);
                    if (tile!=null){
                        if (tile instanceof NVLEntityShipyard){
                            NVLEntityShipyard te=(NVLEntityShipyard)tile;
                            if (te.isUserAllowed(user.getDisplayName())){
                                if (te.isActive()){
                                    // te.useTool() decides whether the removal can go ahead; a
                                    // false return is reported as too little energy and result
                                    // stays false.
                                    if (te.useTool()){
                                        result=true;
                                    } else {
                                        NVLCommonFunctions.addChatMessage(user,EnumChatFormatting.YELLOW+"Not enough energy left in Shipyard to remove this Block!");
                                    }
                                } else {
                                    NVLCommonFunctions.addChatMessage(user,EnumChatFormatting.YELLOW+"The Shipyard is not active!\n" +
                                            EnumChatFormatting.YELLOW+"You must wait for the owner to activate it.");
                                }
                            } else {
                                // Losing permission wipes the coordinates, so the next use lands
                                // in the not-configured branch until setShipyardCoords runs again.
                                NVLCommonFunctions.addChatMessage(user,EnumChatFormatting.RED+"You are not allowed to use this Shipyard any more!\n" +
                                        EnumChatFormatting.AQUA+"Removing Configuration.");
                                stack.field_77990_d.func_74768_a("syx", 0);
                                stack.field_77990_d.func_74768_a("syy", 0);
                                stack.field_77990_d.func_74768_a("syz", 0);
                            }
                        } else {
                            // A tile of another type leaves the coordinates in place, so later
                            // uses keep reaching this branch while that tile stays there.
                            logLine("setShipyardCoords: wrong entity type: "+tile.toString());
                        }
                    } else {
                        // A missing tile also clears the coordinates, in the same way as a lost
                        // permission.
                        NVLCommonFunctions.addChatMessage(user,EnumChatFormatting.RED+"The Shipyard is destroyed or this tool has wrong data!\n" +
                                EnumChatFormatting.AQUA+"Removing configuration.");
                        stack.field_77990_d.func_74768_a("syx", 0);
                        stack.field_77990_d.func_74768_a("syy", 0);
                        stack.field_77990_d.func_74768_a("syz", 0);
                    }
                } else {
                    NVLCommonFunctions.addChatMessage(user,EnumChatFormatting.YELLOW+"You are out of the Shipyard's range!");
                }
            } else {
                NVLCommonFunctions.addChatMessage(user,EnumChatFormatting.YELLOW+"This Remover tool is not configured!\n" +
                        EnumChatFormatting.YELLOW+"Please activate it on a Shipyard Controller.");
            }
        }
        return result;
    }
    
    /**
     * On the server this only makes sure the stack has a tag; nothing is written into it.
     */
    public void func_77622_d(ItemStack stack, World world, EntityPlayer player){
        if (FMLCommonHandler.instance().getEffectiveSide().isServer()){
            if (stack.field_77990_d==null){
                stack.func_77982_d(new NBTTagCompound());
            }
        }
    }
    
    @SuppressWarnings({ "unchecked", "rawtypes" })
    public void func_77624_a(ItemStack stack, EntityPlayer user, List tooltip, boolean advanced) {
        if (stack.field_77990_d==null){
            stack.func_77982_d(new NBTTagCompound());
        }
        int x,y,z;
        x=stack.field_77990_d.func_74762_e("syx");
        y=stack.field_77990_d.func_74762_e("syy");
        z=stack.field_77990_d.func_74762_e("syz");
        // The same rules as useTool apply: zero in any coordinate means not enabled, and the same
        // strict 50-block box on each axis decides range.
        if (x!=0&&y!=0&&z!=0){
            if (user.field_70165_t>x-50&&user.field_70165_t<x+50&&
                    user.field_70163_u>y-50&&user.field_70163_u<y+50&&
                    user.field_70161_v>z-50&&user.field_70161_v<z+50
                    ){
                tooltip.add(EnumChatFormatting.GREEN+"Shipyard is in range");
            } else {
                tooltip.add(EnumChatFormatting.RED+"Out of range!");
            }
        } else {
            tooltip.add(EnumChatFormatting.YELLOW+"Tool not enabled on any Shipyard");
        }
    }
    @Override
    public void func_77663_a(ItemStack stack, World world, Entity entity, int itemSlot, boolean isSelected) {
        logLine("onUpdate:"+stack+","+entity);
        // super runs before migrateItem, so the base update finishes on the old stack before it is
        // swapped out.
        super.func_77663_a(stack, world, entity, itemSlot, isSelected);
        migrateItem(stack,entity);
    }
    // Replaces this legacy item in the player's inventory with the Nano Blocks remover, keeping the stored Shipyard coordinates
    private void migrateItem(ItemStack stack,Entity entity){
        logLine("migrateItem: "+stack+","+entity);
        ItemStack newStack=new ItemStack(NVLItemRegistry.NVLNanoBlockRemover);
        if (newStack!=null&&entity instanceof EntityPlayer){
            // Coordinates are copied only when the old stack has a tag; otherwise the new stack
            // goes in without any coordinates set here.
            if (stack.field_77990_d!=null){
                if (newStack.field_77990_d==null) {
                    newStack.func_77982_d(new NBTTagCompound());
                }
                newStack.field_77990_d.func_74768_a("syx",stack.field_77990_d.func_74762_e("syx"));
                newStack.field_77990_d.func_74768_a("syy",stack.field_77990_d.func_74762_e("syy"));
                newStack.field_77990_d.func_74768_a("syz",stack.field_77990_d.func_74762_e("syz"));
            }
            int slot=-1;
            // Slots are matched by reference to this exact stack object, and the loop runs to the
            // end, so the last matching slot is used.
            for (int i=0; i<((EntityPlayer) entity).field_71071_by.func_70302_i_();i++){
                ItemStack item = ((EntityPlayer) entity).field_71071_by.func_70301_a(i);
                if (item!=null&&item==stack){
                    slot=i;
                }
            }
            // When no slot holds the stack, nothing is replaced and only a log line is written;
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
