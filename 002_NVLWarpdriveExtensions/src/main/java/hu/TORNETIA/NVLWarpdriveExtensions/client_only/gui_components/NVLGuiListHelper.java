/*
 * Scrollable list of strings drawn inside a 256-pixel-wide GUI centered on screen, with up and
 * down buttons at its right edge. startPos is the first visible entry and barPos the highlighted
 * row within the window, so the selection is userList[startPos + barPos]. Each click, button
 * press, import or add ends in updateSelectedItem and setButtonStates, which keep the selection in
 * range and set the buttons' field_146124_l flags. Positions are stored relative to the GUI, and
 * callers pass screen width and height offset on every draw or click.
 */
package hu.TORNETIA.NVLWarpdriveExtensions.client_only.gui_components;

import java.util.ArrayList;
import java.util.Collections;

import net.minecraft.client.gui.FontRenderer;

public class NVLGuiListHelper {
	/**
	 * Each row is 11 pixels tall; height counts rows, not pixels.
	 */
	private final int LINEHEIGHT=11;
	public int listStartX=0;
	public int listStartY=0;
	public NVLGuiButton upButton=null;
	public NVLGuiButton downButton=null;
	public String prefix="";
	public int top=0;
	public int left=0;
	public int width=0;
	public int height=0;
	public ArrayList <String> userList = null;
	public int barPos=0;
	public int startPos=0;
	private int baseID=0;
	
	protected String selectedItem="";
	protected boolean visible=true;
	private boolean enabled=true;
	private int buttonHeight=20;
	
	public NVLGuiListHelper(int idBase, int newLeft, int newTop, int newWidth, int newHeight, int newButtonHeight, String newPrefix) {
		width=newWidth;
		height=newHeight;
		prefix=newPrefix;
		left=newLeft;
		top=newTop;
		baseID=idBase;
		buttonHeight=newButtonHeight;
		
		// handleButtons matches the two buttons' own ids, which a page helper may renumber.
		upButton=new NVLGuiButton(idBase, 0,0,14,buttonHeight,"^",newPrefix+"U");
		upButton.setTexture("nvl_widgets.png");
		downButton=  new NVLGuiButton(idBase + 1, 0,0,14,buttonHeight,"v",newPrefix+"D"); //button for  down
		downButton.setTexture("nvl_widgets.png");
		userList=new ArrayList<String>();
	}
	
	public void setScreenDimensionsForButtons(int screenWidth, int heightOffset) {
		int guiLeft=(screenWidth / 2 - 256 / 2);
		upButton.field_146128_h = guiLeft+this.left+this.width-14;
		upButton.field_146129_i = heightOffset + this.top;
		downButton.field_146128_h = guiLeft+this.left+this.width-14;
		// The down button's bottom meets the list's bottom: with height 5 and buttonHeight 20 it
		// sits 55 - 20 = 35 pixels below the top.
		downButton.field_146129_i = heightOffset + this.top+height*LINEHEIGHT-buttonHeight;
	}

	/**
	 * Bar and main bounds are GUI-relative and leave the rightmost 14 pixels for the scroll
	 * buttons.
	 */
	public int getBarTop() {
		return this.top+(barPos* LINEHEIGHT);
	}

	
	public int getBarLeft() {
		return this.left;
	}
	
	public int getBarRight() {
		return this.left+this.width-14;
	}
	
	public int getBarBottom() {
		return this.top+((barPos+1) * LINEHEIGHT);
	}
	
	public int getMainTop() {
		return this.top;
	}

	public int getMainLeft() {
		return this.left;
	}
	
	public int getMainRight() {
		return this.left+this.width-14;
	}
	
	public int getMainBottom() {
		return this.top+(this.height * LINEHEIGHT);
	}
	
	public int getButtonHeight() {
		return buttonHeight;
	}
	
	public void drawItems(FontRenderer fr, int screenWidth, int heightOffset) {
		int guiLeft=(screenWidth / 2 - 256 / 2);
		if(userList!=null && visible) {
			if(userList!=null && userList.size()>0) {
				for (int i = 0; i < height; i++) {
					if (startPos + i < userList.size()) {
						fr.func_78276_b(userList.get(startPos+i), guiLeft + this.left+2,
							heightOffset + this.top +(i*LINEHEIGHT)+2, 0x77FFFF);
					}
				}
			}
		}
	}
	
	public boolean handleClick(int x, int y, int screenWidth, int heightOffset) {
		int guiLeft=(screenWidth / 2 - 256 / 2);
		boolean r=false;
		if(visible && enabled) {
			if(x>guiLeft+this.left && x<(guiLeft+this.left+this.width-14) &&
				y>heightOffset+this.top && y<(heightOffset+this.top+this.height*LINEHEIGHT)) {
				// A click 25 pixels below the list top gives row 2. The row is taken only if it is
				// below the list size, yet any click inside the area returns true.
				int tgt=(y-this.top-heightOffset)/LINEHEIGHT;
				if(userList!=null) {
					if(tgt<userList.size()) {
						barPos=tgt;
					}
				}
				r=true;
			}
			updateSelectedItem();
			setButtonStates();
		}
		
		return r;
	}

	public void handleButtons(int id) {
		if(visible && enabled) {
			if(id ==upButton.field_146127_k) { //user pressed up
				if(barPos>0) {
					barPos--;
				} else if(startPos>0) {
					startPos--;
				}
			}
			if(id ==downButton.field_146127_k) { //user pressed down
				if(this.userList!=null && (startPos + barPos < userList.size())) {
					// The bar moves down to the last visible row, then the window scrolls;
					// stepping past the final entry makes updateSelectedItem reset both positions
					// to the top.
					if(barPos<height-1) {
						barPos++;
					} else if((startPos + barPos < userList.size())) {
						startPos++;
					}
				}
			}

			updateSelectedItem();
			setButtonStates();
		}
	}

	private void updateSelectedItem() {
		selectedItem="";
		// An out-of-range selection, e.g. after the list shrank, resets the view to the top; an
		// empty list leaves selectedItem empty.
		if(barPos+startPos>=userList.size()) {
			startPos=0;
			barPos=0;
		}
		
		if(userList.size()>0) {
			selectedItem=userList.get(barPos+startPos);
		}
	}
	

	public void importArray(String [] arr) {
		if(arr!=null) {
			userList.clear();
			for(int i=0;i<arr.length;i++) {
				userList.add(arr[i]);
			}
			// Entries are sorted in natural string order with duplicates kept; a null array leaves
			// the list unchanged but still refreshes buttons and selection.
			Collections.sort(userList);
		}
		setButtonStates();
		updateSelectedItem();
	}

	public void importArrayList(ArrayList <String> arr) {
		if(arr!=null) {
			userList.clear();
			userList.addAll(arr);
			Collections.sort(userList);
		}
		setButtonStates();
		updateSelectedItem();
	}

	public void addItem(String item) {
		userList.add(item);
		Collections.sort(userList);
		setButtonStates();
		updateSelectedItem();
	}
	
	public void resetBar() {
		startPos=0;
		barPos=0;
		updateSelectedItem();
	}
	
	private void setButtonStates(){
		if(enabled) {
			// When all entries fit, both buttons are disabled and scrolling is reset.
			if(userList.size()<=height) {
				upButton.field_146124_l =false;
				downButton.field_146124_l =false;
				startPos=0;
			} else {
				upButton.field_146124_l =((startPos>0) || (barPos>0));
				downButton.field_146124_l = ((startPos+barPos<(userList.size()-1)));
			}
		} else {
			upButton.field_146124_l =false;
			downButton.field_146124_l =false;
		}
	}
	
	public String getSelectedItem() {
		return selectedItem;
	}

	/**
	 * While hidden, handleClick and handleButtons ignore input.
	 */
	public void setVisibility(boolean state) {
		upButton.field_146125_m =state;
		downButton.field_146125_m =state;
		visible=state;
	}

	public void setEnabled(boolean state) {
		enabled=state;
		setButtonStates();
	}
}
