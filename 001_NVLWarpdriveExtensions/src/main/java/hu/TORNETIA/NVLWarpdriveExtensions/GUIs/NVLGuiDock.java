/*
 * Shows a docking-computer screen for the block at the given coordinates. It polls the tile entity
 * about every 10 ticks for ship data and a dock list, then draws the ship's dimensions and a
 * scrollable ten-row list of docks. Button clicks become save, delete and jump requests sent
 * through the tile entity. loadData sets dockList, wcData, status and ready; the draw method
 * splits dockList into arrDockList, updates button labels and enabled flags, and records the
 * selected dock name that the button handler uses. initGui must run before any drawing, since it
 * creates the text field and the five buttons that drawing and clicks look up by list position.
 */
package hu.TORNETIA.NVLWarpdriveExtensions.GUIs;

import hu.TORNETIA.NVLWarpdriveExtensions.DataClasses.NVLWarpControllerData;
import hu.TORNETIA.NVLWarpdriveExtensions.Entities.NVLEntityDockingComputer;
import hu.TORNETIA.NVLWarpdriveExtensions.NVLWarpdriveExtensions;

import net.minecraft.client.gui.GuiButton;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.client.gui.GuiTextField;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.util.EnumChatFormatting;
import net.minecraft.util.ResourceLocation;
import net.minecraft.world.World;

import org.lwjgl.opengl.GL11;

public class NVLGuiDock extends GuiScreen {

	/**
	 * Number of visible list rows, and also the exact number of comma-separated fields a dock
	 * entry needs; entries with any other count are skipped.
	 */
	private static final int MAXITEMNUM = 10;

	/**
	 * Values of the ship's direction field, turned into text by getTurnText.
	 */
	public static final int TURN_S = 0;
	public static final int TURN_W = 1;
	public static final int TURN_N = 2;
	public static final int TURN_E = 3;
	
	private NVLWarpControllerData wcData;
	
	private GuiTextField textfield;
	
	/**
	 * World time in ticks after which the next loadData runs.
	 */
	private long nextUpdate = 0;	
	private NVLEntityDockingComputer TEntity = null;

	private World WorldObj;
	/**
	 * Selected row within the visible window (0 to 9), not an index into the whole list; the
	 * selected entry is arrDockList[index + dstart].
	 */
	private int index = 0;
	
	// this is the resource location for the background image
	// the texture is 256x256
	private static final ResourceLocation texture = new ResourceLocation(NVLWarpdriveExtensions.MODID.toLowerCase(), "textures/gui/dcgui.png");
	
	private String [] arrDockList = null;
	private int sx, sy, sz = -1;
	/**
	 * Scroll offset: index of the dock entry shown on the first row.
	 */
	private int dstart = 0;
	
	/**
	 * Set by the first Delete click; the second click performs the deletion.
	 */
	private boolean confirm = false;

	/**
	 * "Request" makes the next loadData ask the tile entity for fresh data; "wait", "NOCORE" and
	 * "Request" act as status markers, and anything else is a semicolon-separated dock list.
	 */
	private String dockList = "Request";
	private String selectedDockName = "";
	private String playerName = "";
	private String thisDockName = "";
	
	private String status = "";
	
	/**
	 * True only when a real dock list and valid controller data are present; only then are ship
	 * data and the list drawn.
	 */
	private boolean ready = false;

	/**
	 * List area: rows start at y 82, are 11 pixels tall, and span 216 pixels starting 118 left of
	 * screen center.
	 */
	private static final int LISTY = 82;
	private static final int LISTX = -118;
	private static final int LISTW = 216;
	
	public NVLGuiDock(EntityPlayer player, World world, int x, int y, int z){
		TEntity = (NVLEntityDockingComputer) world.func_147438_o(x, y, z);
		WorldObj = world;
		sx = x;
		sy = y;
		sz = z;
		// The first refresh is delayed by 10 ticks.
		nextUpdate = WorldObj.func_82737_E() + 10 /* 1/2 sec */;
		playerName = player.getDisplayName();
	}

	private void logLine(String msg){
		NVLWarpdriveExtensions.NVLCommon.logLine(this.getClass().getSimpleName()+" at "+sx+"."+sy+"."+sz, msg);		
	}
	
	/**
	 * On the first call the tile entity's list is cleared, an update is requested, and the local
	 * copy is set to "wait". Later calls copy whatever the tile entity holds, so status moves from
	 * waiting to ready once that list is filled in.
	 */
	private void loadData(){
		if(TEntity != null){
			//use data only if it's valid
			if (dockList.equals("Request")){
				TEntity.dockList = "";
				TEntity.requestUpdate(playerName);
				dockList = "wait";
			}
			else dockList = TEntity.dockList;
			wcData = TEntity.getWCData();

			ready = false;
			// Markers take precedence over controller data, so wcData is only checked once a real
			// list has arrived.
			if (dockList.equals("wait"))
				status = "Requesting data from Controller ...";
			else if (dockList.equals("Request"))
				status = "Searching for Warpdrive Controller ...";
			else if (dockList.equals("NOCORE"))
				status = EnumChatFormatting.RED+"No WarpDrive Core detected!";
			else if (!wcData.isValid()) {
				status = EnumChatFormatting.YELLOW+"The ship is not configured yet!";
			}
			else {
				ready = true;
			}
							
		}
	}
	
	/**
	 * x is an offset from the horizontal screen center; y is absolute.
	 */
	private void text(String message, int x, int y, int color){
		this.func_73731_b(this.field_146289_q, message, this.field_146294_l / 2 + x, y, color);
	}

	private void text(int value, int x, int y, int color){
		this.func_73731_b(this.field_146289_q, Integer.toString(value), this.field_146294_l / 2 + x, y, color);
	}

	
	// Draw the panel, the ship data and the dock list
	@Override
	public void func_73863_a(int x, int y, float partialTicks) {
		
		String [] parts=null;
		int Color = 0;

		// Limits data polling to one loadData per 10 ticks, while drawing runs every frame.
		if(WorldObj.func_82737_E() > nextUpdate){
			nextUpdate = WorldObj.func_82737_E() + 10 /*0.5 sec*/ ;
			loadData();
		}

		this.field_146297_k.field_71446_o.func_110577_a(texture);
		GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
       
		int center = (this.field_146294_l / 2);
		this.func_73729_b(center-128, 10, 0, 0, 256, 256);

		// Draws the buttons over the background, before the text field and labels.
		super.func_73863_a(x, y, partialTicks);       

		textfield.func_146194_f();
		
		if(!ready){
			this.func_73732_a(this.field_146289_q, status, center, 21, 0xAAFFAA);
			// With the list cleared, the list section below disables every button and the text
			// field.
			arrDockList = null;
		}
		else{
			// An empty list string still yields one empty entry, which fails the field-count check
			// and draws no row.
			arrDockList = dockList.split(";");
			text("Ship Name:"		, -117, 21, 0xAAFFAA);
			text(wcData.name		,  -63, 21, 0xCCCCFF);
			text("Front:"			, -117, 43, 0xAAFFAA);
			text(wcData.front		,  -85, 43, 0xCCCCFF);
			text("Left:"			,  -58, 43, 0xAAFFAA);
			text(wcData.left		,  -31, 43, 0xCCCCFF);
			text("Up:"				,   0 , 43, 0xAAFFAA);
			text(wcData.up			,   28, 43, 0xCCCCFF);
			text("Back:"			,   59, 43, 0xAAFFAA);
			text(wcData.back		,   87, 43, 0xCCCCFF);
			                        
			text("Right:"			, -117, 53, 0xAAFFAA);
			text(wcData.right		,  -85, 53, 0xCCCCFF);
			text("Down:"			,  -58, 53, 0xAAFFAA);
			text(wcData.down		,  -31, 53, 0xCCCCFF);
			text("Mass:"			,   0 , 53, 0xAAFFAA);
			text(wcData.shipmass	,   28, 53, 0xCCCCFF);
			text("Turn:"			,   59, 53, 0xAAFFAA);
			text(getTurnText(wcData.direction), 87, 53, 0xCCCCFF);
                                    
		}			
		text("You are in dimension", -117, 63, 0xAAFFAA);
		text(WorldObj.field_73011_w.func_80007_l(), -11, 63, 0xFFFFCC);

		//list
		if(arrDockList != null && arrDockList.length>0){
			// Buttons 0 to 3 are re-enabled each frame; button 0 is then narrowed below, and
			// button 4 is set only from the selected row.
			for(int i = 0; i<4; i++)
				((GuiButton)field_146292_n.get(i)).field_146124_l = true;
			textfield.func_146184_c(true);
			
			thisDockName = "";
			//Find this station's name!
			for(int i = 0; i<arrDockList.length; i++){
				parts = arrDockList[i].split(",");
				if (parts.length == MAXITEMNUM && parts[9].equals("S")){
					thisDockName = parts[7];
				}
			}
			
			if (!thisDockName.isEmpty()){
				((GuiButton)field_146292_n.get(0)).field_146126_j = "Update";
				// "-" is the placeholder set in initGui; it is replaced only once, so text typed
				// afterwards is not overwritten on later frames.
				if (textfield.func_146179_b().equals("-"))
					textfield.func_146180_a(thisDockName);
				((GuiButton)field_146292_n.get(0)).field_146124_l = 
						!textfield.func_146179_b().equals(thisDockName) && 
						!textfield.func_146179_b().isEmpty();				
			} else {
				((GuiButton)field_146292_n.get(0)).field_146126_j = "Save new";
				if (textfield.func_146179_b().equals("-"))
					textfield.func_146180_a("");				
			}
			
			
			
			// Row i shows entry i + dstart; with dstart 3, row 0 shows the fourth entry. The
			// selection highlight is drawn even when that row is empty.
			for(int i = 0; i<MAXITEMNUM; i++){

				//selection
				if(index == i)
					func_73734_a(center+LISTX, LISTY+(i*11), (center+LISTX)+LISTW, (LISTY+i*11) + 11, 0xFF444488);
				
				if(arrDockList.length > i+dstart){
					parts = arrDockList[i+dstart].split(",");

					if (parts.length == (MAXITEMNUM)){
						
						if(index == i){
							// The selected name feeds Delete and Dock in the button handler.
							selectedDockName = parts[7];
							((GuiButton)field_146292_n.get(4)).field_146124_l = parts[9].equals("Y");
							
							if (((GuiButton)field_146292_n.get(4)).field_146124_l)
								((GuiButton)field_146292_n.get(4)).field_146126_j = EnumChatFormatting.YELLOW+"Dock !";
							else if (!thisDockName.isEmpty() && selectedDockName.equals(thisDockName))
								((GuiButton)field_146292_n.get(4)).field_146126_j = EnumChatFormatting.GRAY+"You are there";
							else 
								((GuiButton)field_146292_n.get(4)).field_146126_j = EnumChatFormatting.GRAY+"Out of range";
						}
		
						// "Y": reachable dock, "S": this station
						Color = 0x777777;
						if (parts[9].equals("Y")) 
							Color = 0x88FF88;
						if (parts[9].equals("S")) 
							Color = 0xFFFF00;
						
						this.func_73731_b(this.field_146289_q, parts[7], (center+LISTX) + 1, (LISTY+i*11) +2, Color);
					}
				}
			}
		}
		else
		{
			//Disable buttons and controls
			for(int i = 0; i<field_146292_n.size(); i++){
				((GuiButton)field_146292_n.get(i)).field_146124_l = false;
			}
			textfield.func_146184_c(false);
		}
				
		// The label reflects the two-click delete state.
		if (confirm) ((GuiButton)field_146292_n.get(3)).field_146126_j = "Really?";
		else ((GuiButton)field_146292_n.get(3)).field_146126_j = "Delete";
	}

	@SuppressWarnings("unchecked")
	@Override
	public void func_73866_w_() {
		// Data is loaded before the buttons exist, so the first frame can already show a status.
		loadData();
		int center = (this.field_146294_l / 2);
		
		// Buttons must be added in id order, because drawing addresses them by list position 0 to
		// 4.
		field_146292_n.clear();
		textfield = new GuiTextField(field_146289_q, center-118, 215, 218, 10);
		textfield.func_146195_b(true);
		// Dock names typed here are capped at 40 characters.
		textfield.func_146203_f(40);
		textfield.func_146180_a("-");
		
		                   field_146292_n.add(new GuiButton(0, center-118	,	193	, 58, 12	, "Save"  ));	
		                   field_146292_n.add(new GuiButton(1, center+99	,	82	, 19, 12	, "U"     ));
		                   field_146292_n.add(new GuiButton(2, center+99	,	180	, 19, 12	, "D"     ));
		                   field_146292_n.add(new GuiButton(3, center-59	,	193	, 60, 12    , "Delete"));
		                   field_146292_n.add(new GuiButton(4, center+2		,	193	, 96, 12    , "Dock!" ));
		
	}

	@Override
	public void func_73869_a(char c, int keyCode) {
		 // Lets the base screen handle keys first, then feeds the key to the text field.
		 super.func_73869_a(c, keyCode);
		textfield.func_146201_a(c, keyCode);
	}
	@Override
	public void func_73864_a(int x, int y, int mouseButton) {
		int center = (this.field_146294_l / 2);
		super.func_73864_a(x, y, mouseButton);
		textfield.func_146192_a(x, y, mouseButton);
		// Example: a click at y = 100 gives (100 - 82) / 11 = 1, the second row; keeping y below
		// 192 caps the row at 9. Clicks on rows with no entry are ignored.
		if(x > center+LISTX && x < center+LISTX+LISTW && y > LISTY && y < 192)
		{
			int tgt = (y - LISTY) / 11;
			if(arrDockList != null && arrDockList.length>dstart+tgt)
				index = tgt;
		}
	}

	@Override
	protected void func_146284_a(GuiButton guibutton) {
		
		// Button 0 saves the text field's name; arrDockList is re-split from dockList on the next
		// frame.
		if(guibutton.field_146127_k == 0 && !textfield.func_146179_b().isEmpty()) {
			TEntity.requestSaveDock(playerName, textfield.func_146179_b());
			arrDockList = null;
		}
		
		// Up moves the selection, and scrolls once it reaches the top row.
		if(guibutton.field_146127_k == 1){
			if(index > 0)
				index--;
			else if (dstart > 0)
				--dstart;
		}
			
		if(guibutton.field_146127_k == 2 && arrDockList != null){
			// Example: with 15 entries, index 9 and dstart 0, index cannot grow, but 14 > 9, so
			// dstart becomes 1.
			if(index < (MAXITEMNUM-1) && arrDockList.length-1 > index+dstart)
				++index;
			else if (arrDockList.length-1 > index+dstart)
				++dstart;
		}
		
		if(guibutton.field_146127_k == 3){
			if(!confirm) { 
				confirm = true; 
				return;
				}		
			// Deletes the dock in the row that was selected at draw time.
			TEntity.requestDeleteDock(playerName, selectedDockName);
			confirm = false;
			arrDockList = null;
			if(index > 0)
				index--;
			// If the field held the deleted name, the field and thisDockName are both cleared.
			if (selectedDockName.equals(textfield.func_146179_b())){
				textfield.func_146180_a("");
				thisDockName = "";
			}
		}
		
		if(guibutton.field_146127_k == 4){
			if(!selectedDockName.isEmpty()){
				TEntity.requestInitiateJump(playerName, selectedDockName);
				// Closes this screen after the jump request is sent.
				this.field_146297_k.field_71439_g.func_71053_j();
			} else {
				logLine("actionPerformed: target coords are invalid!");
			}
		}
	}
	
	//The game keeps running while the screen is open
	@Override
	public boolean func_73868_f()
	{
		return false;
	}

	
	/**
	 * Maps 0 to 3 to compass names; any other value, such as 5, gives "Invalid (5)".
	 */
	private String getTurnText(int turn){
		String r = "Invalid ("+turn+")";
		
		switch (turn){
			case TURN_S: r = "South"; break;
			case TURN_W: r = "West" ; break;
			case TURN_N: r = "North"; break;
			case TURN_E: r = "East" ; break;
		}
		
		return r;
	}
}
