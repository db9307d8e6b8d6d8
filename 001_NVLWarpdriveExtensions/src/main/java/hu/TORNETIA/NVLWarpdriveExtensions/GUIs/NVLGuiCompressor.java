package hu.TORNETIA.NVLWarpdriveExtensions.GUIs;

import hu.TORNETIA.NVLWarpdriveExtensions.Common.NVLCommonFunctions;
import hu.TORNETIA.NVLWarpdriveExtensions.Containers.NVLContainerCompressor;
import hu.TORNETIA.NVLWarpdriveExtensions.Entities.NVLEntityCompressor;
import hu.TORNETIA.NVLWarpdriveExtensions.NVLWarpdriveExtensions;

import net.minecraft.client.gui.inventory.GuiContainer;
import net.minecraft.entity.player.InventoryPlayer;
import net.minecraft.util.ResourceLocation;

import org.lwjgl.opengl.GL11;

/**
 * Container screen for the compressor; the version number passed in picks which background image
 * is bound.
 */
public class NVLGuiCompressor extends GuiContainer {
	
	private NVLCommonFunctions logger;

	/**
	 * Static, so one texture is shared by every instance of this screen.
	 */
	private static ResourceLocation texture = null;
	private int ver = -1;
	
	public NVLGuiCompressor(InventoryPlayer inventoryPlayer, NVLEntityCompressor tileEntity, NVLCommonFunctions newLogger, int version) {
		super(new NVLContainerCompressor(inventoryPlayer, tileEntity, newLogger));
		ver = version;
		// Only versions 0 and 1 set an image; any other version keeps whatever the shared texture
		// held before, possibly null.
		if (ver == 0)
			this.texture = new ResourceLocation(NVLWarpdriveExtensions.MODID.toLowerCase(), "textures/gui/ccompgui.png");
		if (ver == 1)
			this.texture = new ResourceLocation(NVLWarpdriveExtensions.MODID.toLowerCase(), "textures/gui/dcompgui.png");
		logger = newLogger;
		
		// Set the width and height of the gui.  Should match the size of the texture!
		field_147000_g = 256;
		field_146999_f = 256;
	}

	private void logLine(String msg){
		logger.logLine(this.getClass().getSimpleName(), msg);		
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
		// Centres the 256-pixel image and moves it 10 pixels down; e.g. a 480x270 screen puts it
		// at x 112, y 17.
		this.func_73729_b(wcenter-128, hcenter-128+10, 0, 0, 256, 256);
	}
	
}
