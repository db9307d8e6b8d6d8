/*
 * Holds the buttons and text fields of one NVLGuiPageHelper page; clear empties both lists.
 */
package hu.TORNETIA.NVLWarpdriveExtensions.client_only.gui_components;

import java.util.ArrayList;

import net.minecraft.client.gui.GuiButton;
import net.minecraft.client.gui.GuiTextField;

public class NVLGuiPageElementStore {
	public ArrayList<GuiButton> buttons=new ArrayList<GuiButton>();
	public ArrayList<GuiTextField> fields=new ArrayList<GuiTextField>();

	public void clear() {
		buttons.clear();
		fields.clear();
	}
}
