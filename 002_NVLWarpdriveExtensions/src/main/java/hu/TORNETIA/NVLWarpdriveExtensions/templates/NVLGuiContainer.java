/*
 * Base for container screens: it draws a textured panel centred on screen and offers text helpers.
 * The panel size (SIZEX, SIZEY) and offset (SHIFTX, SHIFTY) feed both the background draw and
 * helper's debug string. The first init saves the value of func_82883_a on the shared
 * field_146289_q object and then forces func_78264_a(true); the close override restores the saved
 * value, or false if init never ran.
 */
package hu.TORNETIA.NVLWarpdriveExtensions.templates;

import hu.TORNETIA.NVLWarpdriveExtensions.components.interfaces.NVLInterfaceGui;
import hu.TORNETIA.NVLWarpdriveExtensions.components.interfaces.NVLInterfaceLogger;

import java.util.List;

import net.minecraft.client.gui.GuiButton;
import net.minecraft.client.gui.GuiTextField;
import net.minecraft.client.gui.inventory.GuiContainer;
import net.minecraft.inventory.Container;
import net.minecraft.util.ResourceLocation;

import org.lwjgl.opengl.GL11;

public class NVLGuiContainer extends GuiContainer implements NVLInterfaceGui, NVLInterfaceLogger
{
	/**
	 * The background texture; a subclass must set it before the first background draw, because it
	 * is bound exactly as it is.
	 */
	protected ResourceLocation bg;
	protected int SHIFTX = 0;
	protected int SHIFTY = 10;
	protected int SIZEX = 256;
	protected int SIZEY = 256;
	private boolean isUnicode = false;
	private boolean isFirstRun = true;
	protected List<GuiButton> btnList;

	public NVLGuiContainer(Container container)
	{
		super(container);

		// Copies the sizes as they are now; values a subclass sets in its own initializers or
		// constructor are assigned only after this body runs.
		this.field_147000_g = this.SIZEX;
		this.field_146999_f = this.SIZEY;
		// This is the same list object as field_146292_n, so a button added under either name is
		// in both.
		this.btnList = this.field_146292_n;
	}


	protected String helper()
	{
		return "[w:" + this.field_146294_l + ",H:" + this.field_146295_m + ",SX:" + this.SIZEX + ",SY=" + this.SIZEY + ",SHX=" + this.SHIFTX + ",SHY=" + this.SHIFTY + "]";
	}
	
	protected void text(String s, int x, int y, int color)
	{
		this.field_146289_q.func_78276_b(s, x, y, color);
	}


	protected void ttext(String s, int x, int y, int color)
	{
		this.text(this.getLocalText(s), x, y, color);
	}


	protected void ttext(String s, String t, int x, int y, int color)
	{
		this.text(this.getLocalText(s) + t, x, y, color);
	}


	protected void ctext(String s, int x, int y, int color)
	{
		func_73732_a(this.field_146289_q, s, x, y, color);
	}


	protected void cttext(String s, int x, int y, int color)
	{
		this.ctext(this.getLocalText(s), x, y, color);
	}


	protected void cttext(String s, String t, int x, int y, int color)
	{
		this.ctext(this.getLocalText(s) + t, x, y, color);
	}


	protected void stext(String s, int x, int y, int maxWidth, int color, int lineHeight)
	{
		// Sets field_78288_b to lineHeight for this one call and then restores it, so later text
		// drawn with the shared object keeps its old value.
		int save = this.field_146289_q.field_78288_b;
		this.field_146289_q.field_78288_b = lineHeight;
		this.field_146289_q.func_78279_b(s, x, y, maxWidth, color);
		this.field_146289_q.field_78288_b = save;
	}


	protected GuiTextField createTextField(int id, int x, int y, int w, int h, String text, int size)
	{
		GuiTextField textField = new GuiTextField(this.field_146289_q, x, y, w, h);
		textField.func_146205_d(true);
		textField.func_146195_b(false);
		textField.func_146203_f(size);
		textField.func_146180_a(text);
		return textField;
	}


	@Override
	public void func_73866_w_()//initGUI
	{
		super.func_73866_w_();
		// The value is captured only once: on a later call the flag would already be forced true,
		// and close would then restore true.
		if (this.isFirstRun)
		{
			this.isUnicode = this.field_146289_q.func_82883_a();
			this.field_146289_q.func_78264_a(true);
			this.isFirstRun = false;
		}
	}


	@Override
	public void func_146281_b()// onGUIClosed
	{
		this.field_146289_q.func_78264_a(this.isUnicode);
		super.func_146281_b();
	}


	@Override
	protected void func_146976_a(float partialTicks, int mouseX, int mouseY)//drawGuiContainerBackgroundLayer
	{
		GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
		this.field_146297_k.field_71446_o.func_110577_a(this.bg);
		// The panel is centred and then shifted: with width 427, SIZEX 256 and SHIFTX 0, x is
		// 171/2 = 85 (integer division); with height 240, SIZEY 256 and SHIFTY 10, y is -16/2 + 10
		// = 2.
		this.func_73729_b((this.field_146294_l - this.SIZEX) / 2 + this.SHIFTX, (this.field_146295_m - this.SIZEY) / 2 + this.SHIFTY, 0, 0, this.SIZEX, this.SIZEY);
	}
}
