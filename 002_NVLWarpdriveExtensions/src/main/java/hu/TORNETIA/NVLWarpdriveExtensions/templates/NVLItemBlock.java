/*
 * Block item whose only added behaviour is a tooltip line with the mod name.
 */
package hu.TORNETIA.NVLWarpdriveExtensions.templates;

import hu.TORNETIA.NVLWarpdriveExtensions.components.interfaces.NVLInterfaceLogger;

import java.util.List;

import net.minecraft.block.Block;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemBlock;
import net.minecraft.item.ItemStack;

public class NVLItemBlock extends ItemBlock implements NVLInterfaceLogger
{
	public NVLItemBlock(Block block)
	{
		super(block);
	}

	@Override
	public void func_77624_a(ItemStack stack, EntityPlayer player, List tooltip, boolean advanced)
	{
		tooltip.add("\u00a72"+nvlLogger.getModName());
	}
}
