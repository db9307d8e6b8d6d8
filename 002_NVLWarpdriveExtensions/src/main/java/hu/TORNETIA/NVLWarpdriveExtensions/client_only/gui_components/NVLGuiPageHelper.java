/*
 * Splits a screen's buttons and text fields into a fixed number of pages, one shown at a time.
 * Registering an element hides it and, for buttons, assigns an id encoding page and position;
 * changePage hides the old page's elements and shows the new one's. Input and drawing act only on
 * the current page and do nothing while no valid page is set. Focus is read from each field's own
 * func_146206_l flag rather than stored here.
 */
package hu.TORNETIA.NVLWarpdriveExtensions.client_only.gui_components;

import hu.TORNETIA.NVLWarpdriveExtensions.templates.NVLBaseClass;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.FontRenderer;
import net.minecraft.client.gui.GuiButton;
import net.minecraft.client.gui.GuiTextField;

public class NVLGuiPageHelper extends NVLBaseClass {
	private Minecraft mc;

	private int maxPages=-1;
	private NVLGuiPageElementStore[] pageData;
	/**
	 * -1 means no page is shown.
	 */
	private int currentPage=-1;
	private int idBase=10000;
	
	public NVLGuiPageHelper(int pageCount, int buttonIDBase) {
		maxPages=pageCount;
		idBase=buttonIDBase;
		pageData=new NVLGuiPageElementStore[pageCount];
		mc=Minecraft.func_71410_x();
		for(int i=0; i<pageCount; i++) {
			pageData[i]=new NVLGuiPageElementStore();
		}
	}
 
	public void clear() {
		for(int i=0; i<maxPages; i++) {
			pageData[i].clear();
		}   
		// Empties every page and forgets the current page without hiding anything, so the next
		// changePage hides no old page.
		currentPage=-1;
	}
	
	public void addButton(GuiButton button, int page) {
		if(page<maxPages) {
			button.field_146125_m=false;
			// With idBase 10000, the third button on page 2 gets 10202. New buttons stay hidden
			// until changePage shows their page.
			button.field_146127_k=idBase+(page*100)+pageData[page].buttons.size();
			pageData[page].buttons.add(button);
		}
	}
	
	public GuiButton getButton (int page, int index) {
		GuiButton r=null;
		if(page>=0 && page<maxPages) {
			if(pageData[page].buttons.size()>index) {
				r=pageData[page].buttons.get(index);
			}
		}
		
		return r;
	}
	
	public GuiButton createButton(int x, int y, int w, int h, String text, int page) {
		GuiButton r=null;
		if(page>=0 && page<maxPages) {
			GuiButton button=new GuiButton(0, x, y, w, h, text);
			addButton(button, page);
			r=button;
		}
		
		return r;
	}
	
	public NVLGuiBooleanButton createBooleanButton(int x, int y, int w, int h, String textTrue, String textFalse, boolean state, int page) {
		NVLGuiBooleanButton r=null;
		if(page>=0 && page<maxPages) {
			NVLGuiBooleanButton button=new NVLGuiBooleanButton(0, x, y, w, h, textTrue, textFalse);
			// The state is set before registration so the label is there from the start.
			button.setState(state);
			addButton(button, page);
			r=button;
		}
		
		return r;
	}
	
	public GuiButton getButtonByID(int ID) {
		//button ids are idBase + page*100 + index within the page
		GuiButton r=null;
		// Reverses addButton: 10202 with idBase 10000 gives page 2, index 2. This holds only while
		// each page has fewer than 100 buttons; ids outside the 10000-wide window give null.
		if(ID>=idBase && ID<(idBase+10000)) {
			int page=Math.floorDiv(ID-idBase,100);
			int idx=Math.floorMod(ID-idBase,100);
			if(page<maxPages) {
				if(pageData[page].buttons.size()>idx) {
					r=pageData[page].buttons.get(idx);
				}
			}
		}
		
		return r;
	}

	public void addTextField (GuiTextField field,int page) {
		if(page<maxPages) {
			pageData[page].fields.add(field);
			// Fields start hidden, like buttons.
			field.func_146189_e(false);
		}
	}
	
	public GuiTextField createTextField (FontRenderer fr, int x, int y, int w, int h, String text, int size, int page) {
		GuiTextField r=null;
		if(page>=0 && page<maxPages) {
			r=new GuiTextField(fr, x, y, w, h);
			r.func_146205_d(true);
			r.func_146195_b(false);
			r.func_146203_f(size);
			r.func_146180_a(text);
			r.func_146189_e(false);
			addTextField(r,page);
		}
		
		return r;
	}
	
	public GuiTextField createNumberTextField (FontRenderer fr, int x, int y, int w, int h, int value, int size, int page) {
		NVLGuiNumberTextField r=null;
		if(page>=0 && page<maxPages) {
			r=new NVLGuiNumberTextField(fr, x, y, w, h);
			r.func_146205_d(true);
			r.func_146195_b(false);
			r.func_146203_f(size);
			r.setValue(value);
			r.func_146189_e(false);
			addTextField(r,page);
		}
		
		return r;
	}
	
	public GuiTextField getField(int page, int index) {
		GuiTextField r=null;
		
		if(page>=0 && page<maxPages) {
			if(pageData[page].fields.size()>index) {
				r=pageData[page].fields.get(index);
			}
		}
		
		return r;
	}
	
	private int getFocusedFieldIndex() {
		int idx=-1;
		if(currentPage>=0 && currentPage<maxPages) {
			// Stops at the first focused field, so only the lowest focused index counts.
			for(int i=0; (i<pageData[currentPage].fields.size() && (idx==-1)); i++) {
				if(pageData[currentPage].fields.get(i).func_146206_l()) {
					idx=i;
				}
			}
		}
		
		return idx;
	}
	
	public void activateNextField() {
		int idx=getFocusedFieldIndex();
		if(idx>-1) {
			pageData[currentPage].fields.get(idx).func_146195_b(false);
			idx++;
			// Focus wraps: with three fields and the last focused, the next is index 0.
			if(idx>=pageData[currentPage].fields.size()) {
				idx=0;
			}
			pageData[currentPage].fields.get(idx).func_146195_b(true);
		} else {
			if(currentPage>=0 && currentPage<maxPages && pageData[currentPage].fields.size()>0) {
				pageData[currentPage].fields.get(0).func_146195_b(true);
			}
		}
	}
	
	public void keyTyped(char c, int i) {
		int idx=getFocusedFieldIndex();
		if(idx>=0) {
			// With no field focused, keys are dropped.
			pageData[currentPage].fields.get(idx).func_146201_a(c, i);
		}
	}

	public void mouseClicked(int x, int y) {
		if(currentPage>=0 && currentPage<maxPages) {
			if(pageData[currentPage].fields.size()>0) {
				int idx=getFocusedFieldIndex();
				int cidx=-1;
				for(int i=0; (i<pageData[currentPage].fields.size() && (cidx==-1)); i++) {
					GuiTextField f=pageData[currentPage].fields.get(i);
					// Strict bounds on the field's position and size, in the same coordinates as
					// the mouse arguments.
					if(x>f.field_146209_f && x<(f.field_146209_f+f.field_146218_h) && 
										y>f.field_146210_g && y<(f.field_146210_g+f.field_146219_i)) {
						cidx=i;
					}
				}

				// A click outside every field (cidx -1) unfocuses the current one; clicking the
				// focused field changes nothing.
				if(idx!=cidx) {
					if(idx>=0) {
						pageData[currentPage].fields.get(idx).func_146195_b(false);
					}
					if(cidx>=0) {
						pageData[currentPage].fields.get(cidx).func_146195_b(true);
					}
				}
			}
		}
	}

	
	public void drawTextBoxes() {
		if(currentPage>=0 && currentPage<maxPages) {
			if(pageData[currentPage].fields.size()>0) {
				for(int i=0; i<pageData[currentPage].fields.size(); i++) {
					pageData[currentPage].fields.get(i).func_146194_f();
				}
			}
		}
	}
	
	public void drawButtons(int mouseX, int mouseY) {
		if(currentPage>=0 && currentPage<maxPages) {
			if(pageData[currentPage].buttons.size()>0) {
				for(int i=0; i<pageData[currentPage].buttons.size(); i++) {
					pageData[currentPage].buttons.get(i).func_146112_a(mc, mouseX, mouseY);
				}
			}
		}
	}
	
	public void drawElements(int mouseX, int mouseY) {
		// Text boxes are drawn first so buttons paint over them.
		drawTextBoxes();
		drawButtons(mouseX, mouseY);
	}
	
	public void changePage(int newPageIndex) {
		// Re-selecting the current page does nothing, so focus isn't reset. An out-of-range index
		// hides the old page and is stored, leaving no page shown.
		if(currentPage!=newPageIndex) {
			if(currentPage>-1) {
				setPageState(currentPage,false);
			}
			if(newPageIndex>=0 && newPageIndex<maxPages) {
				setPageState(newPageIndex,true);
			}
			currentPage=newPageIndex;
		}
	}

	private void setPageState(int pageIndex, boolean b) {
		if(pageIndex<maxPages) {
			for(int i=0; i<pageData[pageIndex].buttons.size(); i++) {
				pageData[pageIndex].buttons.get(i).field_146125_m=b;
			}
			for(int i=0; i<pageData[pageIndex].fields.size(); i++) {
				pageData[pageIndex].fields.get(i).func_146189_e(b);
				if(!b) {
					// Hidden fields lose focus, so reopening the page starts with only the first
					// field focused.
					pageData[pageIndex].fields.get(i).func_146195_b(false);
				}
			}
			
			if(b) { //wake up first text box
				if(pageData[pageIndex].fields.size()>0) {
					pageData[pageIndex].fields.get(0).func_146195_b(true);
				}
			}
		}
	}
	
	public int getPageNumber() {
		// Returns the page count, not the current index.
		return maxPages;
	}
	
	public int getCurrentPageIndex() {
		return currentPage;
	}
	
}
