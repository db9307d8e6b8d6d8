/*
 * List helper that colors each row by one field of its text: rows are split on a delimiter, the
 * part at dataIndex picks a color from the registered IDs, and part 0 is what gets drawn and
 * returned as the selection.
 */
package hu.TORNETIA.NVLWarpdriveExtensions.client_only.gui_components;

import java.util.ArrayList;

import net.minecraft.client.gui.FontRenderer;

public class NVLGuiColorListHelper extends NVLGuiListHelper {
	/**
	 * Parallel to colorIndex: colors.get(n) belongs to colorIndex.get(n), and addColorReference
	 * keeps them aligned by replacing a known ID's color instead of adding it again.
	 */
	private ArrayList<Integer> colors=new ArrayList<Integer>();
	private ArrayList<String> colorIndex=new ArrayList<String>();

	private int dataIndex=-1;//index of the split() part that selects the color, negative values disable coloring
	private String delimiter="";
	
	public NVLGuiColorListHelper(int idBase, int newLeft, int newTop, int newWidth, int newHeight, int newButtonHeight, String newPrefix) {
		super(idBase,newLeft, newTop, newWidth, newHeight, newButtonHeight, newPrefix);
	}
	
	public void resetColors() {
		colors.clear();
		colorIndex.clear();
	}
	
	public void addColorReference(String ID, int newColor) {
		if(colorIndex.contains(ID)) {
			colors.set(colorIndex.indexOf(ID), newColor);
		} else {
			colorIndex.add(ID);
			colors.add(newColor);
		}
	}
	
	public void setDataIndex(int newIndex) {
		dataIndex=newIndex;
	}
	
	public void setDelimiter(String value) {
		delimiter=value;
	}
	
	@Override public void drawItems(FontRenderer fr, int screenWidth, int heightOffset) {
		int guiLeft=(screenWidth / 2 - 256 / 2);
		if(userList!=null && visible) {
			if(userList!=null && userList.size()>0) {
				for (int i = 0; i < height; i++) {
					if (startPos + i < userList.size()) {
						// String.split treats the delimiter as a regular expression. Example:
						// delimiter ";" and dataIndex 1, row "Alpha;ship" gives parts Alpha and
						// ship; Alpha is drawn in ship's color if registered, otherwise white.
						String[] parts=userList.get(startPos+i).split(delimiter);
						String text=    userList.get(startPos+i);
						int textColor=0xffffff;
						// A row with too few parts to reach dataIndex is drawn whole in white; a
						// negative dataIndex always passes, so part 0 is drawn uncolored.
						if(parts.length>dataIndex) {
							if(dataIndex>=0 && colorIndex.contains(parts[dataIndex])) {
								textColor=colors.get(colorIndex.indexOf(parts[dataIndex]));
							}
							text=parts[0];
						}
						fr.func_78276_b(text, guiLeft + this.left+2,
							heightOffset + this.top +(i*11)+2, textColor);
					}
				}
			}
		}
	}

	public String getSelectedItemRaw() {
		String r="";
		r=selectedItem;
		return r;
	}

	/**
	 * getSelectedItemRaw gives the whole row instead of part 0.
	 */
	@Override public String getSelectedItem() {
		String r="";
		if(!selectedItem.isEmpty()) {
			String[] parts=selectedItem.split(delimiter);
			r=parts[0];
		}
		
		return r;
	}
}
