/*
 * Hidden items, one per EnumFacing, whose tooltip shows the localized "states." entry for their
 * facing and whose texture is named by the facing's first letter.
 */
package hu.TORNETIA.NVLWarpdriveExtensions.items;

import hu.TORNETIA.NVLWarpdriveExtensions.templates.NVLItem;

import java.util.List;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.util.EnumFacing;

public class NVLItemDirections extends NVLItem{
    private EnumFacing myFacing;

    public NVLItemDirections(EnumFacing facing){
        super();
        setItemName("NVLItemDirections_"+facing.name());
        setRegisterCreativeTab(false);
        setDisplayHelp(false);
        // The first letter is lowercased, so a facing named NORTH uses texture "directions/n".
        setTexture("directions/"+facing.name().substring(0,1).toLowerCase());
        myFacing=facing;
    }

    public EnumFacing getFacing(){
        return myFacing;
    }

    @Override
    public void func_77624_a(ItemStack stack, EntityPlayer player, List list, boolean advanced) {
        list.clear();
        list.add(getLocalText("states."+myFacing.name()));
    }
}
