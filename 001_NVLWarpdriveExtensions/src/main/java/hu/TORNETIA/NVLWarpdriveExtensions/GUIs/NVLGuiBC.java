package hu.TORNETIA.NVLWarpdriveExtensions.GUIs;

import hu.TORNETIA.NVLWarpdriveExtensions.Common.NVLCommonFunctions;
import hu.TORNETIA.NVLWarpdriveExtensions.Containers.NVLContainerBC;
import hu.TORNETIA.NVLWarpdriveExtensions.Entities.NVLEntityBC;
import hu.TORNETIA.NVLWarpdriveExtensions.NVLWarpdriveExtensions;

import net.minecraft.client.gui.inventory.GuiContainer;
import net.minecraft.entity.player.InventoryPlayer;
import net.minecraft.util.ResourceLocation;

import org.lwjgl.opengl.GL11;

/**
 * Container screen for the BC entity; draws a 256x256 background centred on the screen.
 */
public class NVLGuiBC extends GuiContainer {
	
	private NVLCommonFunctions logger;
	
	// this is the resource location for the background image
	// the texture is 256x256
	private static final ResourceLocation texture = new ResourceLocation(NVLWarpdriveExtensions.MODID.toLowerCase(), "textures/gui/bcgui.png");
	
	public NVLGuiBC(InventoryPlayer inventoryPlayer, NVLEntityBC tileEntity, NVLCommonFunctions newLogger) {
		super(new NVLContainerBC(inventoryPlayer, tileEntity, newLogger));
		logger = newLogger;
		
		// Set the width and height of the gui.  Should match the size of the texture!
		field_147000_g = 256;
		field_146999_f = 256;
	}

	/**
	 * Prefixes every log message with this class's simple name.
	 */
	private void logLine(String msg){
		logger.logLine(this.getClass().getSimpleName(), msg);		
	}

	// Draw the background for the GuiContainer (everything behind the items)
	@Override
	protected void func_146976_a(float partialTicks, int mouseX, int mouseY) {
		
		//Bind the image texture 
		GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
		this.field_146297_k.field_71446_o.func_110577_a(texture);
		
		int wcenter = (this.field_146294_l / 2);
		int hcenter = (this.field_146295_m / 2);
		// Centres the 256-pixel image and shifts it 10 pixels down; e.g. on a 480x270 screen it
		// starts at x 112, y 17.
		this.func_73729_b(wcenter-128, hcenter-128+10, 0, 0, 256, 256);
	}
	
}
