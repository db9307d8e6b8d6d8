/*
 * Base for plain screens with the same font-flag handling and text helpers as the container
 * version. Here every text helper takes x and y relative to a SIZEX by SIZEY panel that is centred
 * on screen and shifted by SHIFTX and SHIFTY. The background override does not draw that panel: it
 * tiles bg across the whole screen.
 */
package hu.TORNETIA.NVLWarpdriveExtensions.templates;

import hu.TORNETIA.NVLWarpdriveExtensions.components.interfaces.NVLInterfaceGui;
import hu.TORNETIA.NVLWarpdriveExtensions.components.interfaces.NVLInterfaceLogger;

import java.util.List;

import net.minecraft.client.gui.GuiButton;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.client.gui.GuiTextField;
import net.minecraft.client.renderer.Tessellator;
import net.minecraft.util.ResourceLocation;

import org.lwjgl.opengl.GL11;

public class NVLGuiScreen extends GuiScreen implements NVLInterfaceLogger, NVLInterfaceGui
{
	protected ResourceLocation bg;
	protected int SHIFTX = 0;
	protected int SHIFTY = 10;
	protected int SIZEX = 256;
	protected int SIZEY = 256;

	private boolean isUnicode = false;
	private boolean isFirstRun = true;

	/**
	 * A field initializer, so it runs after the superclass constructor and holds the same list
	 * object as field_146292_n.
	 */
	protected List<GuiButton> btnList = this.field_146292_n;


	protected String helper()
	{
		return "[w:" + this.field_146294_l + ",H:" + this.field_146295_m + ",SX:" + this.SIZEX + ",SY=" + this.SIZEY + ",SHX=" + this.SHIFTX + ",SHY=" + this.SHIFTY + "]";
	}


	protected void text(String s, int x, int y, int color)
	{
		// Example: width 427, SIZEX 256, SHIFTX 0 and x 20 draw at 85 + 20 = 105; height 240,
		// SIZEY 256, SHIFTY 10 and y 5 draw at 2 + 5 = 7.
		this.field_146289_q.func_78276_b(s, (this.field_146294_l - this.SIZEX) / 2 + this.SHIFTX + x, (this.field_146295_m - this.SIZEY) / 2 + this.SHIFTY + y, color);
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
		// The same panel offset is added here, so x is the centre point relative to the panel and
		// not to the screen.
		func_73732_a(this.field_146289_q, s, (this.field_146294_l - this.SIZEX) / 2 + this.SHIFTX + x, (this.field_146295_m - this.SIZEY) / 2 + this.SHIFTY + y, color);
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
		int save = this.field_146289_q.field_78288_b;
		// field_78288_b is swapped only for this draw and restored right after it.
		this.field_146289_q.field_78288_b = lineHeight;
		this.field_146289_q.func_78279_b(s, (this.field_146294_l - this.SIZEX) / 2 + this.SHIFTX + x, (this.field_146295_m - this.SIZEY) / 2 + this.SHIFTY + y, maxWidth, color);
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
		// The saved flag is read only on the first call, before it is forced true, so that close
		// restores the value from before this screen opened.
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
		// Restored before the superclass close logic runs.
		this.field_146289_q.func_78264_a(this.isUnicode);
		super.func_146281_b();
	}


	@Override
	public void func_146278_c(int i)
	{
		// Lighting and fog are turned off so the tiled quad is drawn with its flat colour.
		GL11.glDisable(GL11.GL_LIGHTING);
		GL11.glDisable(GL11.GL_FOG);
		Tessellator tessellator = Tessellator.field_78398_a;
		this.field_146297_k.func_110434_K().func_110577_a(this.bg);
		GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
		// Texture coordinates are pixel positions divided by scale, so a 320-pixel-wide screen
		// spans u from 0 to 10 and the texture repeats every 32 pixels.
		float scale = 32.0F;
		tessellator.func_78382_b();
		tessellator.func_78378_d(4210752);
		// i is added to every v coordinate, which shifts the tiling vertically by i texture
		// heights; the four corners run from bottom-left round to top-left.
		tessellator.func_78374_a(0.0D, this.field_146295_m, 0.0D, 0.0D, this.field_146295_m / scale + i);
		tessellator.func_78374_a(this.field_146294_l, this.field_146295_m, 0.0D, this.field_146294_l / scale, this.field_146295_m / scale + i);
		tessellator.func_78374_a(this.field_146294_l, 0.0D, 0.0D, this.field_146294_l / scale, i);
		tessellator.func_78374_a(0.0D, 0.0D, 0.0D, 0.0D, i);
		tessellator.func_78381_a();
	}
}
