/*
 * Implements the "getnvlwdehelp" command. With no arguments it gives a player sender one info
 * block item, and with any arguments it asks the shared helper to extract recipes.
 */
package hu.TORNETIA.NVLWarpdriveExtensions.Commands;

import cpw.mods.fml.common.FMLCommonHandler;

import hu.TORNETIA.NVLWarpdriveExtensions.Common.NVLCommonFunctions;
import hu.TORNETIA.NVLWarpdriveExtensions.Registries.NVLBlockRegistry;

import net.minecraft.command.CommandBase;
import net.minecraft.command.ICommandSender;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;

public class NVLCommandWDEHelp extends CommandBase
{
	
	private NVLCommonFunctions Logger;
	
	public NVLCommandWDEHelp(NVLCommonFunctions Common) {
		Logger = Common;
	}

	private void logLine(String msg) {
		Logger.logLine("NVLCommandHelp", msg);
	}

	@Override
    public String func_71517_b() {
        return "getnvlwdehelp";
    }

    @Override
    public String func_71518_a(ICommandSender par1ICommandSender) {
        return "/" + func_71517_b();
    }
    
    @Override
    public void func_71515_b(ICommandSender icommandsender, String[] params)
    {
    	if(params.length==0) {
    		// Logs which side the command ran on.
    		logLine("Side: " + FMLCommonHandler.instance().getEffectiveSide().name());
    		if(icommandsender instanceof EntityPlayer) {
    			EntityPlayer player = (EntityPlayer)icommandsender;
    			// The chat confirmation is sent whether or not the item fit, since the add result
    			// is unchecked. Non-player senders get neither.
    			player.field_71071_by.func_70441_a(new ItemStack(NVLBlockRegistry.NVLWDEHelp,1));
    			NVLCommonFunctions.addChatMessage(icommandsender,"NVL WDE Info Block is placed into your inventory!");
    		}
    	}
    	else
    		Logger.ExtractRecipes();
    }

}
