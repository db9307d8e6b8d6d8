package hu.TORNETIA.NVLWarpdriveExtensions.GUIs;

import hu.TORNETIA.NVLWarpdriveExtensions.Common.NVLCommonFunctions;
import hu.TORNETIA.NVLWarpdriveExtensions.Containers.NVLContainerDecraftingTable;
import hu.TORNETIA.NVLWarpdriveExtensions.Entities.NVLEntityDecraftingTable;
import hu.TORNETIA.NVLWarpdriveExtensions.NVLWarpdriveExtensions;

import net.minecraft.client.gui.inventory.GuiContainer;
import net.minecraft.entity.player.InventoryPlayer;
import net.minecraft.util.ResourceLocation;

import org.lwjgl.opengl.GL11;

/**
 * Container screen for the decrafting table; the logger argument is neither stored nor passed to
 * the container.
 */
public class NVLGuiDecraftingTable extends GuiContainer {
	
	// this is the resource location for the background image
	// the texture is 256x256
	private static final ResourceLocation texture = new ResourceLocation(NVLWarpdriveExtensions.MODID.toLowerCase(), "textures/gui/decraftingtablegui.png");
	
	public NVLGuiDecraftingTable(InventoryPlayer inventoryPlayer, NVLEntityDecraftingTable tileEntity, NVLCommonFunctions newLogger) {
		super(new NVLContainerDecraftingTable(inventoryPlayer, tileEntity));
		
		// Set the width and height of the gui.  Should match the size of the texture!
		field_147000_g = 256;
		field_146999_f = 256;
	}
	
	// Draw the foreground for the GuiContainer (nothing is drawn in front of the items)
	@Override
	protected void func_146979_b(int mouseX, int mouseY){
	}


	// Draw the background for the GuiContainer (everything behind the items)
	@Override
	protected void func_146976_a(float partialTicks, int mouseX, int mouseY) {
		
		//Bind the image texture
		GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
		this.field_146297_k.field_71446_o.func_110577_a(texture);
		
		int wcenter = (this.field_146294_l / 2);
		int hcenter = (this.field_146295_m / 2);
		// Integer division rounds the centre down, so an odd width such as 427 puts the image at x
		// 85; the extra 10 moves it below centre.
		this.func_73729_b(wcenter-128, hcenter-128+10, 0, 0, 256, 256);
	}
	
}
