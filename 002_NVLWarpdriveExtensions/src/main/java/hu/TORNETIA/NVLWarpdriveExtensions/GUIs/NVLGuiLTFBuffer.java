/*
 * Client screen for the LTF buffer tile entity that draws a 256x256 background and a bar naming
 * the farm's current state. The constructor stores only the entity's coordinates and world, not
 * the entity. While the screen is drawn, it periodically looks the entity up again, asks it to
 * update, and reads its farm state index. That index selects a translation key from states, and
 * the key is localized at draw time so that a language change shows up.
 */
package hu.TORNETIA.NVLWarpdriveExtensions.GUIs;

import hu.TORNETIA.NVLWarpdriveExtensions.Common.NVLCommonFunctions;
import hu.TORNETIA.NVLWarpdriveExtensions.Containers.NVLContainerLTFBuffer;
import hu.TORNETIA.NVLWarpdriveExtensions.Entities.NVLEntityLTFBuffer;
import hu.TORNETIA.NVLWarpdriveExtensions.NVLWarpdriveExtensions;

import net.minecraft.client.gui.inventory.GuiContainer;
import net.minecraft.entity.player.InventoryPlayer;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.StatCollector;
import net.minecraft.world.World;

import org.lwjgl.opengl.GL11;

public class NVLGuiLTFBuffer extends GuiContainer {
	private final int OFFSETY=10;

	private NVLCommonFunctions logger;
	private static final ResourceLocation texture = new ResourceLocation(
			NVLWarpdriveExtensions.MODID.toLowerCase(), "textures/gui/ltfbgui.png");

	private int tickCount=0;
	private int x,y,z;
	private World w;
	/**
	 * Starts at 0, so the idle text shows until the first refresh. It must stay within 0..5, or
	 * states[state] throws ArrayIndexOutOfBoundsException.
	 */
	private int state;
	private String[] states={"LTFB.StateIdle","LTFB.StateWarmup","LTFB.StateScan","LTFB.StateHarvest","LTFB.StateTap","LTFB.StatePlant"};

	public NVLGuiLTFBuffer(InventoryPlayer invPlayer,
			NVLEntityLTFBuffer tileEntity, NVLCommonFunctions newLogger) {
		super(new NVLContainerLTFBuffer(invPlayer, tileEntity, newLogger));
		logger=newLogger;
		this.field_147000_g = 256;
		this.field_146999_f = 256;


		tileEntity.updateTexts();
		// Because only the position and world are kept, a block removed or replaced while the
		// screen is open fails the instanceof check in requestUpdate, and state simply keeps its
		// last value.
		x=tileEntity.field_145851_c;
		y=tileEntity.field_145848_d;
		z=tileEntity.field_145849_e;
		w=tileEntity.func_145831_w();
	}
	private void logLine(String msg){
		logger.logLine(getClass().getSimpleName(), msg);
	}
	
	private void requestUpdate(){
		TileEntity e=w.func_147438_o(x, y, z);
		if (e!=null&&e instanceof NVLEntityLTFBuffer){
			((NVLEntityLTFBuffer) e).requestUpdate();
			state=((NVLEntityLTFBuffer) e).getFarmState();
		}
	}

	/**
	 * Draws the background layer and the current farm state.
	 */
	@Override
	protected void func_146976_a(float partialTicks, int mouseX, int mouseY) {
		// The counter is compared before it is incremented, so a refresh happens on the 22nd draw
		// call after reset (when tickCount was 21). This counts frames, not game ticks.
		if (tickCount++>20){
			requestUpdate();
			tickCount=0;
		}
		GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
		this.field_146297_k.field_71446_o.func_110577_a(texture);
		// Centres the 256-wide texture; for example, a screen width of 480 gives 240 - 128 = 112.
		int guiLeft = (this.field_146294_l/2) - (256 / 2);
		int guiTop = (this.field_146295_m/2) - (256 / 2);
		this.func_73729_b(guiLeft, guiTop+OFFSETY, 0, 0, 256, 256);
		// Black bar from 34 to 222 pixels across the background, with the yellow state text
		// centred at guiLeft+128, the middle of the texture.
		func_73734_a(guiLeft+34, guiTop+OFFSETY+14, guiLeft+222, guiTop+OFFSETY+27, 0xFF000000);
		func_73732_a(this.field_146289_q, StatCollector.func_74837_a(states[state]), guiLeft+128, guiTop+OFFSETY+17, 0xFFFF00);
	}

}
