/*
 * Handles the /getnvlwdehelp command, which puts one NVLWDEHelp block into the sending player's
 * inventory and reports in chat whether it fit. It runs only without arguments and acts only for
 * player senders.
 */
package hu.TORNETIA.NVLWarpdriveExtensions.Commands;

import cpw.mods.fml.common.FMLCommonHandler;

import hu.TORNETIA.NVLWarpdriveExtensions.Common.NVLCommonFunctions;
import hu.TORNETIA.NVLWarpdriveExtensions.Registries.NVLBlockRegistry;

import net.minecraft.command.CommandBase;
import net.minecraft.command.ICommandSender;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;

public class NVLCommandWDEHelp extends CommandBase {
	
	private NVLCommonFunctions Logger;

	public NVLCommandWDEHelp(NVLCommonFunctions Common){
		Logger=Common;
	}
	
	private void logLine(String msg) {
		Logger.logLine("NVLCommandHelp",msg);
	}
	
	@Override
	public String func_71517_b() {
		return "getnvlwdehelp";
	}

	@Override
	public String func_71518_a(ICommandSender sender) {
		// The usage lists no arguments because any argument makes the command do nothing.
		return "/"+func_71517_b();
	}
	
	@Override
	public void func_71515_b(ICommandSender icommandsender, String[] params) {

		// With arguments the command is silently ignored. A sender that is not a player only
		// causes the side to be logged.
		if (params.length==0){
			logLine("Side: "+FMLCommonHandler.instance().getEffectiveSide().name());
			if (icommandsender instanceof EntityPlayer){
				EntityPlayer player = (EntityPlayer)icommandsender;
				// The block is reported as placed only when the inventory took it.
				if (player.field_71071_by.func_70441_a(new ItemStack(NVLBlockRegistry.NVLWDEHelp,1)))
					NVLCommonFunctions.addChatMessage(icommandsender, "NVL WDE Info Block is placed into your inventory!");
				else NVLCommonFunctions.addChatMessage(icommandsender, "Your inventory is full, no NVL WDE Info Block was given!");
			}
		}
	}

}
