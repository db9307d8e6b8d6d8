/*
 * Extends the base GUI button with a free-form name for lookup by string and a replaceable texture
 * location.
 */
package hu.TORNETIA.NVLWarpdriveExtensions.client_only.gui_components;

import net.minecraft.client.gui.GuiButton;
import net.minecraft.util.ResourceLocation;

public class NVLGuiButton extends GuiButton {
	private String name="";
	/**
	 * setTexture replaces this location under the GUI texture folder, e.g. "nvl_widgets.png"
	 * becomes "textures/gui/nvl_widgets.png".
	 */
	protected ResourceLocation field_146122_a=new ResourceLocation("textures/gui/widgets.png");
	
	public NVLGuiButton(int id, int x, int y, int width, int height, String text) {
		super(id, x, y, width, height, text);
	}

	public NVLGuiButton(int id, int x, int y, int width, int height, String text, String newName) {
		super(id, x, y, width, height, text);
		name=newName;
	}

	public NVLGuiButton(int x, int y, int width, int height, String text, String newName) {
		// Without an explicit id the button gets 0; NVLGuiPageHelper.addButton reassigns ids on
		// registration anyway.
		super(0, x, y, width, height, text);
		name=newName;
	}

	public void setName(String newName) {
		name=newName;
	}
	
	public String getName() {
		return name;
	}
	
	public boolean isName(String check) {
		// The name defaults to empty, so an unnamed button matches only an empty check string.
		return name.equals(check);
	}
	
	public void setTexture(String newTextureName) {
		this.field_146122_a=new ResourceLocation("textures/gui/".concat(newTextureName));
	}
}
