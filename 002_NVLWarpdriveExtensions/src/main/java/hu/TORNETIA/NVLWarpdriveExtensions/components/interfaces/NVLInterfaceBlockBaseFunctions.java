/*
 * Declares the settings a block must expose: its name, whether an item block and a creative tab
 * are registered, whether help is displayed, and its item block.
 */
package hu.TORNETIA.NVLWarpdriveExtensions.components.interfaces;

import hu.TORNETIA.NVLWarpdriveExtensions.templates.NVLItemBlock;

import net.minecraft.block.Block;
import net.minecraft.creativetab.CreativeTabs;

public interface NVLInterfaceBlockBaseFunctions {
	public void setName(String name);

	public String getMyName();

	public void setRegisterItemBlock(boolean registerItemBlock);

	public boolean getRegisterItemBlock();

	public void setRegisterCreativeTab(boolean registerCreativeTab);

	public boolean getRegisterCreativeTab();

	/**
	 * Unlike the other setters, this returns a Block, so the call can be chained.
	 */
	public Block setBlockCreativeTab(CreativeTabs creativeTab);

	public void setDisplayHelp(boolean displayHelp);

	public boolean getDisplayHelp();

	public NVLItemBlock getMyItemBlock();
}
