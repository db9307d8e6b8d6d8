/*
 * Base item that keeps its own name and two flags, builds texture names with the mod ID as prefix,
 * and adds the mod name as a tooltip line.
 */
package hu.TORNETIA.NVLWarpdriveExtensions.templates;

import hu.TORNETIA.NVLWarpdriveExtensions.components.interfaces.NVLInterfaceLogger;

import java.util.List;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;

public abstract class NVLItem extends Item implements NVLInterfaceLogger
{
	private String itemName = "";
	private boolean regCreativeTab = true;
	private boolean displayHelp = true;
	
	protected void setItemName(String newItemName)
	{
		itemName = newItemName;
		func_77655_b(itemName);
	}

	protected void setTexture(String name)
	{
		// Example: with mod ID "ABC" and name "coil", the string passed on is "abc:coil".
		func_111206_d(nvlLogger.getModID().toLowerCase()+":"+name);
	}
	
	public String getMyName()
	{
		return itemName;
	}

	/**
	 * Only stored and returned here; reading it is left to other classes.
	 */
	public void setRegisterCreativeTab(boolean newState)
	{
		regCreativeTab = newState;
	}
	
	public boolean getRegisterCreativeTab()
	{
		return regCreativeTab;
	}
	
	public void setDisplayHelp(boolean state)
	{
		displayHelp = state;
	}
	
	public boolean getDisplayHelp()
	{
		return displayHelp;
	}
	
	@Override
	public void func_77624_a(ItemStack stack, EntityPlayer player, List tooltip, boolean advanced)
	{
		tooltip.add("\u00a72"+nvlLogger.getModName());
	}
}
