/*
 * A client screen for a docking computer tile entity, with three pages: ship setup (0), simple
 * jump (1) and the dock list (2). A fourth view, page -1, shows only the status. Each draw call
 * reloads the tile's controller data through loadData once the world's func_82737_E value passes
 * nextUpdate, and that reload rebuilds the status line, crew names and dock list. The draw pass
 * then chooses the page from readiness, mode, validity and jump state, and enables each control
 * from the loaded copy. Clicks, keys and list selections become request calls on the stored
 * NVLEntityDockingComputer.
 */
package hu.TORNETIA.NVLWarpdriveExtensions.GUIs;

import cr0s.warpdrive.config.WarpDriveConfig;
import cr0s.warpdrive.data.EnumShipControllerCommand;

import hu.TORNETIA.NVLWarpdriveExtensions.NVLWarpdriveExtensions;
import hu.TORNETIA.NVLWarpdriveExtensions.Common.NVLCommonFunctions;
import hu.TORNETIA.NVLWarpdriveExtensions.Entities.NVLEntityDockingComputer;
import hu.TORNETIA.NVLWarpdriveExtensions.GUIs.components.NVLGuiBooleanButton;
import hu.TORNETIA.NVLWarpdriveExtensions.GUIs.components.NVLGuiColorListHelper;
import hu.TORNETIA.NVLWarpdriveExtensions.GUIs.components.NVLGuiNumberTextField;
import hu.TORNETIA.NVLWarpdriveExtensions.GUIs.components.NVLGuiPageHelper;
import hu.TORNETIA.NVLWarpdriveExtensions.wdinterfaces.nvlwdcontrollerdata;

import java.text.DecimalFormat;
import java.util.ArrayList;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiButton;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.StatCollector;
import net.minecraft.world.World;

import org.lwjgl.opengl.GL11;

/**
 * Every decision about pages and buttons reads the local copy in wcData, which only loadData
 * refreshes.
 */
public class NVLGuiDock extends GuiScreen {
	
	private NVLCommonFunctions logger;
	private static final int OFFSETY = 10;
	/**
	 * Indexed by page number; page -1 reuses index 1, as chosen in func_73863_a.
	 */
	private static final ResourceLocation[] textures = {
		new ResourceLocation(NVLWarpdriveExtensions.MODID.toLowerCase(), "textures/gui/dc_setup.png")
		,new ResourceLocation(NVLWarpdriveExtensions.MODID.toLowerCase(), "textures/gui/dc_jump.png")
		,new ResourceLocation(NVLWarpdriveExtensions.MODID.toLowerCase(), "textures/gui/dc_docks.png")
	};
	
	/**
	 * Static, so all instances share it, and each constructor rebuilds it. Index 0 means no
	 * change, 1 right, 2 back and 3 left, which is the value sent as the turn in sendJumpRequest.
	 */
	private static String[] rotationText;
	/**
	 * Must stay within 0 to 3 because it indexes rotationText; it is seeded from wcData.moveTurn.
	 */
	private int rotationTextIndex=0;
	
	// CORE DATA
	private nvlwdcontrollerdata   wcData= new nvlwdcontrollerdata();
	
	/**
	 * Compared with func_82737_E; setting it to zero forces a reload on the next draw.
	 */
	private long   nextUpdate = 0L;
	/**
	 * Assigned only in loadData; every request in func_146284_a goes through it.
	 */
	private NVLEntityDockingComputer TEntity=null;

	private int sx;
	/**
	 * Only sz gets the -1 initializer; the constructor overwrites all three.
	 */
	private int sy,sz=-1;
	/**
	 * Either one of the markers wait, Request or NOCORE, or a list of entries split by semicolons
	 * whose fields are split by commas. The initial value matches the searching branch of
	 * loadData.
	 */
	private String dockList="Request";
	private String playerName="";
	private String status="";
	/**
	 * True only when dockList held a real list; it gates the info block and button 4.
	 */
	private boolean ready=false;
	private boolean inJump=false;
	/**
	 * Holds the font's func_82883_a value from before func_78264_a(true) was applied;
	 * func_146281_b gives it back.
	 */
	private boolean isUnicode = false;
	/**
	 * Crew names from wcData.playerlist, with no empty names and no duplicates.
	 */
	private ArrayList<String> players = new ArrayList<String>();
	/**
	 * Position in players used by Summon; the enable rules for 10106 and 10107 keep it between 0
	 * and players.size()-1.
	 */
	private int pindex=0;
	
	/**
	 * func_73866_w_ can run again, since it restores the current page on rebuild. Without this
	 * flag a second run would save the font value already forced to true.
	 */
	private boolean firstRun=true;
	
	/**
	 * Fed by loadData, drawn by drawListHelper and clicked through func_73864_a, on page 2 only.
	 */
	private NVLGuiColorListHelper dockHelper;
	/**
	 * Owns the per-page buttons and fields; the getField and getButton indexes used below follow
	 * the creation order in func_73866_w_.
	 */
	private NVLGuiPageHelper pages;
	
	
	public NVLGuiDock(EntityPlayer player,World w,int x,int y,int z,NVLCommonFunctions common) {
		logger=common;
		sx =x;sy=y;sz=z;		
		// Loading waits until func_73866_w_, which resets nextUpdate to zero anyway.
		nextUpdate=w.func_82737_E()+10;
		
		playerName=player.getDisplayName();
		
		rotationText=new String[]{getLocalText("DockGui.NoChange"),getLocalText("DockGui.RotateRight"),getLocalText("DockGui.TurnBack"),getLocalText("DockGui.RotateLeft")};
		
		dockHelper=new NVLGuiColorListHelper(1,OFFSETY, 72, 236, 9, 20, "U");
		// Entries are coloured by their status letter; the page-2 code turns the same four letters
		// into the Dock, ShipThere, TooClose and OutOfRange labels.
		dockHelper.addColorReference("Y", 0x88FF88);
		dockHelper.addColorReference("S", 0xFFFF00);
		dockHelper.addColorReference("C", 0xFF8888);
		dockHelper.addColorReference("N", 0x888888);
		
		dockHelper.setDelimiter(",");
		// Field 2 of each comma-split entry is that status letter, the same value read as parts[2]
		// when drawing page 2.
		dockHelper.setDataIndex(2);
		
		// The header buttons use IDs 1 to 4; func_146284_a tells page controls apart by IDs from
		// 10000 up.
		pages=new NVLGuiPageHelper(3,10000,logger);
	}
		
	protected void logLine(String msg) {
		// Tags each message with the class name and coordinates, for example "NVLGuiDock at
		// 10.64.-3".
		logger.logLine(this.getClass().getSimpleName() + " at " + sx + "." + sy + "." + sz, msg);
	}
	
	/**
	 * Paints the list area, then a strip to its right that stops one button height short at each
	 * end. The bar is painted only when the list has entries. Every offset is relative to the
	 * panel origin.
	 */
	private void drawListHelper(NVLGuiColorListHelper h) {
		// ix and iy place a 256 by 256 panel with its middle at half of field_146294_l and
		// field_146295_m, moved down by OFFSETY. For example, 854 and 480 give ix 299 and iy 122.
		int ix=(field_146294_l / 2) - 128;
		int iy=OFFSETY+(field_146295_m / 2) - 128;
		this.func_73734_a(ix + h.getMainLeft(), iy + h.getMainTop(), ix + h.getMainRight(), iy + h.getMainBottom(), 0xFF222222 );
		this.func_73734_a(ix + h.getMainRight(), iy + h.getMainTop()+h.getButtonHeight(), ix + h.getMainRight()+14, iy + h.getMainBottom()-h.getButtonHeight(), 0xFF777777 );

		if (h.userList.size()>0) { this.func_73734_a(ix + h.getBarLeft(), iy + h.getBarTop(), ix + h.getBarRight(), iy + h.getBarBottom(), 0xFF444488 ); }
					
		h.drawItems(field_146289_q,field_146294_l,iy);
						
	}
	
	/**
	 * x and y are relative to the same panel origin as drawListHelper, so the layout numbers below
	 * stay fixed whatever the screen size.
	 */
	private void simpleText(String s,int x,int y, int color) {
		func_73731_b(this.field_146289_q, 
				s, 
				(this.field_146294_l / 2) - 128 + x, 
				OFFSETY+(this.field_146295_m / 2) - 128 + y , 
				color);
	}
	
	/**
	 * Treats s as a localization key, like getLocalText; text that is already final, such as the
	 * ship name or status, must go through simpleText instead.
	 */
	private void text(String s,int x,int y,int color) { simpleText(StatCollector.func_74837_a(s, new Object[0]),x,y,color); }
	
	private void text(int i,int x,int y, int color) { simpleText(Integer.toString(i),x,y,color); }	
	

	private void simpleCText(String s,int x,int y,int color) {
		this.func_73732_a(this.field_146289_q, 
				s, 
				(this.field_146294_l / 2) - 128 + x, 
				OFFSETY+(this.field_146295_m / 2) - 128 + y , 
				color);
	}	
	
	private void ctext(String s,int x,int y,int color) { simpleCText(StatCollector.func_74837_a(s, new Object[0]),x,y,color); }
	
	private static String getLocalText(String Code) {
		return StatCollector.func_74837_a(Code, new Object[0]);
	}
	
	/**
	 * Linear search of field_146292_n that stops at the first matching ID, or returns null when
	 * none matches.
	 */
	public GuiButton getButtonByID(int ID) {
		GuiButton r=null;
		
		for(int i=0;i<field_146292_n.size() && r==null;i++) {
			if (((GuiButton)field_146292_n.get(i)).field_146127_k==ID) {
				r= (GuiButton) field_146292_n.get(i);
			}
		}
		return r;
	}

	
	/**
	 * Reloads the screen's copy from the tile at the stored coordinates and rebuilds status,
	 * players and the dock list. It clears ready first, so any early marker state leaves the
	 * page-selection code showing page -1.
	 */
	private void loadData() {

		ready=false;
		
		TileEntity e=Minecraft.func_71410_x().field_71441_e.func_147438_o(sx, sy, sz);		
	
		if (e!=null) {
			// The cast requires the tile at sx, sy, sz to be a docking computer; any other tile
			// type throws ClassCastException here.
			TEntity = (NVLEntityDockingComputer)e;
			status="";
			wcData.copyDataFrom(TEntity.getWCData());
			dockList=TEntity.dockList;	
			
			inJump=false;			
			// The three marker strings only set a status message; only a real list reaches the
			// ready branch.
			if (dockList.equals("wait")) { status=getLocalText("DockGui.Request"); }
			else if (dockList.equals("Request")) { status=getLocalText("DockGui.Search"); }
			else if (dockList.equals("NOCORE")) { status=getLocalText("DockGui.NoCore"); }			
			else {
				ready=true;
				// Cleared only in the ready branch, so in the marker states players keeps its last
				// names.
				players.clear();
				dockHelper.importArray(dockList.split(";"));
				
				// Offline takes priority: neither the jump status nor the crew list is read in
				// that mode.
				if (wcData.mode.equals(EnumShipControllerCommand.OFFLINE.name())) {
					status=getLocalText("DockGui.Offline");
				}
				else {				
					
					if (wcData.enabled) {					
						
						status=getLocalText("DockGui.JumpInProgress");
						// Appends the pending move, for example " (10:0:-5 1)", ordered front,
						// vertical, horizontal, then turn.
						status+=" ("+wcData.moveFront+":"+wcData.moveVertical+":"+wcData.moveHoriz+" "+wcData.moveTurn+")";
						// Integer division by 20, so a cooldown of 59 shows 2.
						if (wcData.coreCooldown>0) { status+=" "+getLocalText("DockGui.CoolDown")+" "+wcData.coreCooldown/20; }
						if (wcData.coreWarmup>0) { status+=" "+getLocalText("DockGui.WarmUp")+" "+wcData.coreWarmup/20; }
						inJump=true;					
					}
					if (!wcData.playerlist.isEmpty()) {
						// The pipe is escaped because split takes a regex; "a||b|a" yields a and
						// b.
						for(String part: wcData.playerlist.split("\\|")) {
							if (!part.isEmpty()) { if (!players.contains(part)) { players.add(part); } }
						}
					}
				}
			}
			
			
			// Status is still empty only when the list is ready, the mode is not offline and no
			// jump is running. In that case the energy summary fills it.
			if (status.isEmpty()) {
				DecimalFormat df = new DecimalFormat("#%0.0");	
				// The float cast makes this floating-point division, so 500 of 2000 gives 0.25
				// rather than 0. A coreMaxEU of zero yields Infinity or NaN, not an exception.
				status="EU: "+df.format( (float)wcData.coreCurrentEU/wcData.coreMaxEU);
				
				if (wcData.coreIsolation>0.0D) {
					status+=", "+getLocalText("DockGui.Isolation")+" "+wcData.coreIsolation+"%";
				}
				if (wcData.coreCooldown>0) {
					status+=", "+getLocalText("DockGui.CoolDown")+" "+wcData.coreCooldown/20;
				}
			}
			
			
			
			// Asks the tile for fresh data on every reload, on behalf of this player.
			TEntity.requestUpdate(playerName);
			
		} else    	{ field_146297_k.field_71439_g.func_71053_j(); }
		
		
	}
	
	
	/**
	 * Rebuilds every control from scratch while keeping the page that was showing. loadData runs
	 * before the controls are created because the name field and the page-1 direction buttons are
	 * seeded from wcData.
	 */
	@SuppressWarnings("unchecked")
	@Override
    public void func_73866_w_() {

		int ix=(this.field_146294_l / 2) - 128;    	
		int iy=OFFSETY+(this.field_146295_m / 2) - 128;	
		
		// Read before pages.clear() so the rebuild can return to it through changePage below.
		int page=pages.getCurrentPageIndex();

		pages.clear();
		this.field_146292_n.clear();
		
    	loadData();
    	
    	// x,y,w,h
    	this.field_146292_n.add(new GuiButton(1, ix+10, iy+9 , 60,20, getLocalText("DockGui.ShipSetup")));
    	this.field_146292_n.add(new GuiButton(2, ix+70, iy+9, 65,20, getLocalText("DockGui.SimpleJump") ));
    	this.field_146292_n.add(new GuiButton(3, ix+134, iy+9, 50,20, getLocalText("DockGui.DockJump") ));
    	this.field_146292_n.add(new NVLGuiBooleanButton( (4), ix+181, iy+9, 65,20, getLocalText("DockGui.ShutDown"), getLocalText("DockGui.Startup") ));   	
    	
    	//List Buttons
    	dockHelper.setScreenDimensionsForButtons(this.field_146294_l, iy);
    	
    	// Every button that func_146284_a must handle goes into field_146292_n; the text fields
    	// are held only by pages.
    	this.field_146292_n.add(dockHelper.upButton);
    	pages.addButton(dockHelper.upButton,2);
    	this.field_146292_n.add(dockHelper.downButton);
    	pages.addButton(dockHelper.downButton,2);
    	
    	// After up and down, which are page-2 buttons 0 and 1, Add, Rename, Delete, Public and
    	// Dock become page-2 buttons 2 to 6.
    	this.field_146292_n.add(pages.createButton(ix+10,iy+171,30,20, getLocalText("DockGui.Add"), 2 )); // Add    	
    	this.field_146292_n.add(pages.createButton(ix+40,iy+171,40,20, getLocalText("DockGui.Rename"), 2 )); // Rename
    	// Delete starts unarmed; func_146284_a needs two clicks to delete.
    	this.field_146292_n.add(pages.createBooleanButton(ix+80,iy+171,40,20, getLocalText("DockGui.Really"), getLocalText("DockGui.Delete"), false, 2 ));
    	this.field_146292_n.add(pages.createBooleanButton(ix+120,iy+171,40,20, getLocalText("DockGui.Public"), getLocalText("DockGui.Private"), false, 2 ));
    	this.field_146292_n.add(pages.createButton(ix+160,iy+171,86,20, getLocalText("DockGui.Dock"), 2 )); // Dock    	
    	
    	pages.createTextField(field_146289_q, ix+10, iy+192, 218, 12,"",40,2);
    	
    	// == PAGE 0    	
    	// Side sizes
    	
    	pages.createNumberTextField(field_146289_q, ix+65, iy+83, 20, 11, 0, 3, 0);
    	// Creation order gives page-0 fields 0 to 5 the meanings front, back, left, right, up and
    	// down, as updateShipEditors and validateSetup read them.
    	pages.createNumberTextField(field_146289_q, ix+65, iy+170, 20, 11, 0, 3, 0);
    	pages.createNumberTextField(field_146289_q, ix+38, iy+131, 20, 11, 0, 3, 0);
    	pages.createNumberTextField(field_146289_q, ix+93, iy+131, 20, 11, 0, 3, 0);
    	pages.createNumberTextField(field_146289_q, ix+178, iy+98, 20, 11, 0, 3, 0);
    	pages.createNumberTextField(field_146289_q, ix+178, iy+160, 20, 11, 0, 3, 0);
    	
    	// Field 6 holds the ship name; validateSetup requires it to be non-empty.
    	pages.createTextField(field_146289_q, ix+56, iy+190, 124, 11,wcData.name, 30, 0);
    	
    	// func_146284_a handles this button as ID 10000, and validateSetup enables it.
    	this.field_146292_n.add(pages.createButton(ix+182, iy+184,60, 20, getLocalText("DockGui.Save"), 0 ) );
    	
    	// == PAGE 1    	    	
    	// Front - PM button + number
    	this.field_146292_n.add(pages.createBooleanButton(ix+68,iy+82,60, 20, getLocalText("DockGui.Forward"), getLocalText("DockGui.Backward"), wcData.moveFront >= 0, 1 ));
    	// Seeded with the signed move. changePage(1) rewrites it as the absolute value, and the
    	// direction button beside it carries the sign.
    	pages.createNumberTextField(field_146289_q, ix+136, iy+83, 32, 16, wcData.moveFront, 5, 1);
    	// Horizontal
    	this.field_146292_n.add(pages.createBooleanButton(ix+68,iy+102,60, 20, getLocalText("DockGui.Right"), getLocalText("DockGui.Left"), wcData.moveHoriz >= 0, 1 ));
    	pages.createNumberTextField(field_146289_q, ix+136, iy+103, 32, 16, wcData.moveHoriz, 5, 1);
    	// Vertical
    	this.field_146292_n.add(pages.createBooleanButton(ix+68,iy+122,60, 20, getLocalText("DockGui.Up"), getLocalText("DockGui.Down"), wcData.moveVertical >= 0, 1 ));
    	pages.createNumberTextField(field_146289_q, ix+136, iy+123, 32, 16, wcData.moveVertical, 5, 1);
    	
    	rotationTextIndex=wcData.moveTurn;
    	// Handled as ID 10103, which steps through rotationText.
    	this.field_146292_n.add( pages.createButton(ix+68,iy+142,60, 20, rotationText[rotationTextIndex], 1));
    	this.field_146292_n.add( pages.createButton(ix+135,iy+142,60, 20, getLocalText("DockGui.Jump"), 1));
    	
    	// Handled as ID 10105; its label and enabled state are rewritten every frame on page 1.
    	this.field_146292_n.add(pages.createButton(ix+48,iy+164,160, 20, getLocalText("DockGui.Hyperspace"), 1));
    	// The arrows are enabled from pindex's bounds as 10106 and 10107.
    	this.field_146292_n.add(pages.createButton(ix+10,iy+185,20, 20, "<", 1));
    	this.field_146292_n.add(pages.createButton(ix+105,iy+185,20, 20, ">", 1));
    	this.field_146292_n.add(pages.createButton(ix+126,iy+185,50, 20, getLocalText("DockGui.Summon"), 1));
    	this.field_146292_n.add(pages.createButton(ix+177,iy+185,70, 20, getLocalText("DockGui.SummonAll"), 1));

		// Restores the saved page and reseeds its editors from the freshly loaded data.
		changePage(page);
    	    	    
    	if (firstRun) {
    		firstRun=false;
	    	isUnicode=field_146289_q.func_82883_a();
	    	field_146289_q.func_78264_a(true);
    	}
    	
    	// Forces a reload and page choice on the first draw after any rebuild.
    	nextUpdate=0L;
    	
	}

	
	/**
	 * Reloads on schedule, picks the page, draws the background, header buttons and ship info,
	 * applies the enable rules of the current page, and finally draws the page controls.
	 */
	@Override
	public void func_73863_a(final int x, final int y, final float partialTicks) {
		
		GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
		int ix=(field_146294_l / 2) - 128;    	
		int iy=OFFSETY+(field_146295_m / 2) - 128;

		int page=pages.getCurrentPageIndex();
		
		// Read before the reload below, so this frame's page choice uses the validity of the
		// previous data.
		boolean validData=wcData.isValid();
		
		if (field_146297_k.field_71441_e.func_82737_E()>nextUpdate) {
			nextUpdate=field_146297_k.field_71441_e.func_82737_E()+10L;
			loadData();
			// Not ready or offline shows page -1; invalid data forces page 0; a running jump shows
			// page -1. Otherwise a screen still on page -1 moves to page 1, while pages 0 to 2 are
			// left alone.
			if (!ready || wcData.mode.equals(EnumShipControllerCommand.OFFLINE.name())) {
				if (page!=-1) { changePage(-1); }
			}	
			else if (!validData) { status=getLocalText("DockGui.NotConfigured"); if (page!=0) { changePage(0); }}
			else if (inJump) { if (page!=-1) { changePage(-1); }}
			else if (page==-1) { changePage(1); }				
		}		

		
		this.field_146297_k.field_71446_o.func_110577_a( textures [ (page<0)? 1 : page] );
		this.func_73729_b(ix, iy, 0, 0, 256, 256);
    	
		// Read again because the block above may have changed the page.
		page=pages.getCurrentPageIndex();
				
    	simpleCText(status,128,31,0xFFFF00);
    	
    	// The guard ensures the four header buttons have been created before IDs 1 to 4 are looked
    	// up.
    	if (field_146292_n.size()>3) {
	    	GuiButton btn = getButtonByID(1);
	    	if (btn!=null) {
	    		// A header tab is enabled only off its own page, in IDLE mode, with valid data;
	    		// this keeps navigation locked during a jump.
	    		btn.field_146124_l=(pages.getCurrentPageIndex()!=0 && wcData.mode.equals(EnumShipControllerCommand.IDLE.name()) && validData); 
	    		btn.func_146112_a(field_146297_k, x, y);
	    	}
	    	btn = getButtonByID(2);
	    	if (btn!=null) { 
	    		btn.field_146124_l=(pages.getCurrentPageIndex()!=1 && wcData.mode.equals(EnumShipControllerCommand.IDLE.name()) && validData); 
	    		btn.func_146112_a(field_146297_k, x, y);
	    	}
	    	btn = getButtonByID(3);
	    	if (btn!=null) { 
	    		btn.field_146124_l=(pages.getCurrentPageIndex()!=2 && wcData.mode.equals(EnumShipControllerCommand.IDLE.name()) && validData);
	    		btn.func_146112_a(field_146297_k, x, y);
	    	}
	    	btn = getButtonByID(4);
	    	
	    	if (btn!=null) {
	    		btn.field_146124_l=ready && validData; 
	    		((NVLGuiBooleanButton)btn).setState(!wcData.mode.equals(EnumShipControllerCommand.OFFLINE.name()));
	    		btn.func_146112_a(field_146297_k, x, y);
	    	}
    	}
    	
    	
    	if (ready) {
	    	
    		text("DockGui.ShipName",11,38,0xAAFFAA);
	    	simpleText(wcData.name, 50, 38, 0xCCCCFF);
	    	
	    	text("DockGui.Dimension",128,38,0xAAFFAA);
	    	simpleText(this.field_146297_k.field_71441_e.field_73011_w.func_80007_l(), 178, 38, 0xFFFFCC);
    	
	    	text("DockGui.Forward",11,45,0xAAFFAA);
	    	text(wcData.front, 43, 45, 0xCCCCFF);
	    	text("DockGui.Left", 70, 45, 0xAAFFAA);
	    	text(wcData.left, 97,45,0xCCCCFF);
	    	text("DockGui.Up", 128, 45, 0xAAFFAA);
	    	text(wcData.up, 156, 45, 0xCCCCFF);
	    	text("DockGui.Mass", 187, 45, 0xAAFFAA);
	    	text(wcData.shipmass, 215, 45, 0xCCCCFF);
	    	
	    	text("DockGui.Backward",11,52,0xAAFFAA);
    		text(wcData.back, 43, 52, 0xCCCCFF);
    		text("DockGui.Right", 70, 52, 0xAAFFAA);
    		text(wcData.right, 97,52,0xCCCCFF);
    		text("DockGui.Down", 128, 52, 0xAAFFAA);
	    	text(wcData.down, 156, 52, 0xCCCCFF);    
	    	text("DockGui.Turn", 187, 52, 0xAAFFAA);
	    	// Builds the localization key from the enum constant's name.
	    	text("DockGui.Facing.".concat(wcData.direction.name()), 215, 52, 0xCCCCFF);
	    	
    	}
		
		switch (page) {
		case 0:
			ctext("DockGui.ShipDimensions", 128,71,0xFFFFFF);
			
			text("DockGui.Forward",33,84,0xAAFFAA);			
			text("DockGui.Backward",33,171,0xAAFFAA);
    		ctext("DockGui.Left", 48, 121, 0xAAFFAA);
    		ctext("DockGui.Right", 103, 121, 0xAAFFAA);
			text("DockGui.Up",156,99,0xAAFFAA);
			text("DockGui.Down",156,161,0xAAFFAA);
			
			text("DockGui.ShipName",11,191,0xAAFFAA);
			
			break;
			
		case 1:
			
			ctext("DockGui.SimpleJumpSettings", 128,71,0xFFFFFF);
    		
    		// Shows the allowed distance range for each axis beside its editor.
    		text(wcData.getMinDistanceFront()+" - "+wcData.getMaxDistanceFront(),172,88,0xFFFFAA);
    		text(wcData.getMinDistanceHoriz()+" - "+wcData.getMaxDistanceHoriz(),172,108,0xFFFFAA);
    		text(wcData.getMinDistanceVert()+" - "+wcData.getMaxDistanceVert(),172,128,0xFFFFAA);   		
    		
    		    		
    		text( getLocalText("DockGui.TurnShip"), 28, 148, 0xAAFFAA);
    		
    		// Prev and next keep pindex inside players. Summon and Summon all need at least one
    		// name.
    		pages.getButtonByID(10106).field_146124_l=pindex>0;
    		pages.getButtonByID(10107).field_146124_l=pindex<players.size()-1;
    		pages.getButtonByID(10108).field_146124_l=players.size()>0;
    		pages.getButtonByID(10109).field_146124_l=players.size()>0;
    		
    		GuiButton hyper=pages.getButtonByID(10105);
    		
    		// Hyperspace needs either open space with a ship mass at or above the configured
    		// minimum, or already being in hyperspace.
    		if (wcData.inSpace) { 
    			if (wcData.shipmass>=WarpDriveConfig.SHIP_VOLUME_MIN_FOR_HYPERSPACE) { hyper.field_146124_l=true; hyper.field_146126_j= getLocalText("DockGui.Hyperspace"); }
    			else { hyper.field_146124_l=false; hyper.field_146126_j= getLocalText("DockGui.ShipTooSmall")+" ["+WarpDriveConfig.SHIP_VOLUME_MIN_FOR_HYPERSPACE+"]";}    			
    		}
    		else if (wcData.inHyperspace) { hyper.field_146124_l=true; hyper.field_146126_j=getLocalText("DockGui.LeaveHyperspace"); }
    		else { hyper.field_146124_l=false; hyper.field_146126_j=getLocalText("DockGui.NotInSpace"); }
    		
    		if (players.size()>0) {
    			this.func_73734_a(ix + 31, iy + 185, ix + 104, iy + 205, 0xFF000000 );
    			ctext(players.get(pindex), 67,190,0xAAFFAA);
    		} 
    		
    		// Runs every frame, so the Jump button follows typed values without a key hook.
    		validateJump();
    		
			break;
			
		// List Step
		case 2:
			
			drawListHelper(dockHelper);
			
			String sel=dockHelper.getSelectedItemRaw();
			
			if (!sel.isEmpty()) {
				String[] parts=sel.split(",");
				// Add is enabled for status Y or N, and only when the typed name differs from the
				// selection with " *" removed. For example, "Base *,Y,Y" with "Base" typed keeps
				// Add disabled.
				pages.getButton(2, 2).field_146124_l= (parts[2].equals("Y") || parts[2].equals("N")) && !pages.getField(2, 0).func_146179_b().equals( parts[0].replace(" *", "") );
				pages.getButton(2, 3).field_146124_l=!pages.getField(2, 0).func_146179_b().equals( parts[0].replace(" *", "") )	;	
				
				pages.getButton(2, 4).field_146124_l=true;
				pages.getButton(2, 5).field_146124_l=true;
				((NVLGuiBooleanButton)pages.getButton(2, 5)).setState(parts[1].equals("Y"));
				
				// Docking is offered only for status Y; S, C and N just relabel the disabled
				// button.
				pages.getButton(2, 6).field_146124_l=parts[2].equals("Y");
				
				switch (parts[2]) {
				case "Y": pages.getButton(2, 6).field_146126_j=getLocalText("DockGui.Dock"); break;
				case "S": pages.getButton(2, 6).field_146126_j=getLocalText("DockGui.ShipThere"); break;
				case "C": pages.getButton(2, 6).field_146126_j=getLocalText("DockGui.TooClose"); break;
				case "N": pages.getButton(2, 6).field_146126_j=getLocalText("DockGui.OutOfRange"); break;
				}
				
			}
			else {
				// With nothing selected only Add can be used, and only once a name is typed.
				pages.getButton(2, 2).field_146124_l= !pages.getField(2, 0).func_146179_b().isEmpty();	
				pages.getButton(2, 3).field_146124_l=false;	
				
				pages.getButton(2, 4).field_146124_l=false;
				pages.getButton(2, 5).field_146124_l=false;
				pages.getButton(2, 6).field_146124_l=false;				
			}
			
			break;
		}
		
		
		// Page controls are drawn last so they appear over the background and labels.
		pages.drawElements(x, y);
		
	}
	
	
	/**
	 * Entering page 0 or 1 reseeds its editors from wcData, replacing any unsaved edits.
	 */
	private void changePage(int newPage) {		
		pages.changePage(newPage);
		
		if (newPage==0) { updateShipEditors(); }		
		if (newPage==1) { updateSimpleJumpEditors(); } 
		
	}
	
	private void updateShipEditors() {
		((NVLGuiNumberTextField)pages.getField(0, 0)).setValue(wcData.front);
		((NVLGuiNumberTextField)pages.getField(0, 1)).setValue(wcData.back);
		((NVLGuiNumberTextField)pages.getField(0, 2)).setValue(wcData.left);
		((NVLGuiNumberTextField)pages.getField(0, 3)).setValue(wcData.right);
		((NVLGuiNumberTextField)pages.getField(0, 4)).setValue(wcData.up);
		((NVLGuiNumberTextField)pages.getField(0, 5)).setValue(wcData.down);
		pages.getField(0, 6).func_146180_a(wcData.name);
	}
	
	/**
	 * Splits each signed move into a magnitude and a direction; a moveFront of -12 gives field 12
	 * with the button state false.
	 */
	private void updateSimpleJumpEditors() {
		((NVLGuiNumberTextField)pages.getField(1, 0)).setValue( Math.abs(wcData.moveFront) );
		((NVLGuiBooleanButton)pages.getButton(1, 0)).setState(wcData.moveFront >= 0);	
		((NVLGuiNumberTextField)pages.getField(1, 1)).setValue( Math.abs(wcData.moveHoriz) );
		((NVLGuiBooleanButton)pages.getButton(1, 1)).setState(wcData.moveHoriz >= 0);	
		((NVLGuiNumberTextField)pages.getField(1, 2)).setValue( Math.abs(wcData.moveVertical) );
		((NVLGuiBooleanButton)pages.getButton(1, 2)).setState(wcData.moveVertical >= 0);	
		rotationTextIndex=wcData.moveTurn;
		pages.getButton(1, 3).field_146126_j=rotationText[rotationTextIndex];
	}
		
	/**
	 * Enables Save only when each side size is at most SHIP_MAX_SIDE_SIZE and the name is
	 * non-empty. Any exception from the casts or from getValue counts as invalid.
	 */
	private void validateSetup() {
		boolean r=true;
		
		try {
			for(int i=0;i<6 && r;i++) {
				if (((NVLGuiNumberTextField)pages.getField(0, i)).getValue()>WarpDriveConfig.SHIP_MAX_SIDE_SIZE) { r=false; }
			}
		}
		catch (Exception e) { r=false; }		
		
		if (pages.getField(0, 6).func_146179_b().isEmpty()) { r=false; }
		
		pages.getButtonByID(10000).field_146124_l=r;		
		
	}
	
	/**
	 * The Jump button is enabled when at least one axis value is inside its range. With front 150
	 * against 10 to 100 and horizontal 20 against 10 to 100, it is enabled.
	 */
	private void validateJump() {
		int num;
		boolean fb,hb,vb;
		
		num=((NVLGuiNumberTextField)pages.getField(1, 0)).getValue();
		fb=(num>=wcData.getMinDistanceFront() && num<=wcData.getMaxDistanceFront());
		num=((NVLGuiNumberTextField)pages.getField(1, 1)).getValue();
		hb=(num>=wcData.getMinDistanceHoriz() && num<=wcData.getMaxDistanceHoriz());
		num=((NVLGuiNumberTextField)pages.getField(1, 2)).getValue();
		vb=(num>=wcData.getMinDistanceVert() && num<=wcData.getMaxDistanceVert());
		
		pages.getButtonByID(10104).field_146124_l= fb || hb || vb;		
		
	}
	
	@Override
    public void func_73869_a(char c, int i) {
    	super.func_73869_a(c, i);
    	
    	int page=pages.getCurrentPageIndex();
    	
    	// Tab and the down arrow (key code 208) move focus to the next field rather than typing.
    	if (c==9 || i==208) { 
    		pages.activateNextField();
    		// Only page 0 revalidates here; page 1 is checked on every draw by validateJump.
    		if (page==0) { validateSetup(); }
    	}
    	else if (c==13) {
    		if (page==0) { validateSetup(); }
    	}    	
    	else {    		
    		// Other keys go to the focused field, then the setup page is revalidated.
    		pages.keyTyped(c, i);    		
    		if (page==0) { validateSetup(); }
    	}
    	
    }
	
	
	@Override
    public void func_73864_a(int x, int y, int btn) {
    	super.func_73864_a(x, y, btn);
    	
    	pages.mouseClicked(x, y);
    	
    	if (pages.getCurrentPageIndex()==2) {
    		
    		// The top offset passed here must match the iy used by drawListHelper, or clicks would
    		// hit the wrong rows.
    		if (dockHelper.handleClick(x,y,field_146294_l,OFFSETY+(field_146295_m/ 2) - 128)) {
    			// Copies the chosen name without its " *" marker into the name field and disarms
    			// Delete.
    			pages.getField(2, 0).func_146180_a(dockHelper.getSelectedItem().replace(" *", ""));
    			((NVLGuiBooleanButton)pages.getButton(2, 4)).setState(false);
    		}
    	}    	
    }
	
	
	@Override
    protected void func_146284_a(GuiButton  guibutton) {
    	
    	// The list helper sees every button ID first, so up and down are handled there.
    	dockHelper.handleButtons(guibutton.field_146127_k);

    	if (guibutton.field_146127_k==1) { changePage(0); }
    	if (guibutton.field_146127_k==2) { changePage(1); } 
    	if (guibutton.field_146127_k==3) { changePage(2); } 
    	    	
    	// The button's state is set each frame to "not offline", so clicking it while online
    	// passes true.
    	if (guibutton.field_146127_k==4) { TEntity.requestShutdown( !((NVLGuiBooleanButton)guibutton).getState() ); }    	

    	// Page 0
    	if (guibutton.field_146127_k==10000) {
    		// Sends the six side sizes, in front, back, left, right, up, down order, together with
    		// the name.
    		TEntity.sendShipUpdateRequest(
    			 ((NVLGuiNumberTextField)pages.getField(0, 0)).getValue()
    			,((NVLGuiNumberTextField)pages.getField(0, 1)).getValue()
    			,((NVLGuiNumberTextField)pages.getField(0, 2)).getValue()
    			,((NVLGuiNumberTextField)pages.getField(0, 3)).getValue()
    			,((NVLGuiNumberTextField)pages.getField(0, 4)).getValue()
    			,((NVLGuiNumberTextField)pages.getField(0, 5)).getValue()    			
    			,pages.getField(0, 6).func_146179_b() 
    		);   		
    	}    	
    	
    	// Page 1
    	if (guibutton.field_146127_k==10100) {
    		((NVLGuiBooleanButton)guibutton).toggleState();   		
    	}
    	if (guibutton.field_146127_k==10101) {
    		((NVLGuiBooleanButton)guibutton).toggleState();
    	}
    	
    	if (guibutton.field_146127_k==10102) {
    		((NVLGuiBooleanButton)guibutton).toggleState();
    	}
    	
    	if (guibutton.field_146127_k==10103) {
    		// Cycles 0 to 3 and wraps, so index 3 becomes 0.
    		rotationTextIndex=(rotationTextIndex+1)%4;
    		guibutton.field_146126_j=rotationText[rotationTextIndex];
    	}
    	
    	if (guibutton.field_146127_k==10104) {
    		int fwd=((NVLGuiNumberTextField)pages.getField(1, 0)).getValue();
    		// A false direction state negates the magnitude; Backward with 12 sends -12.
    		if (!((NVLGuiBooleanButton)pages.getButton(1, 0)).getState()) { fwd=0-fwd; }
    		int horiz=((NVLGuiNumberTextField)pages.getField(1, 1)).getValue();
    		if (!((NVLGuiBooleanButton)pages.getButton(1, 1)).getState()) { horiz=0-horiz; }
    		int vert=((NVLGuiNumberTextField)pages.getField(1, 2)).getValue();
    		if (!((NVLGuiBooleanButton)pages.getButton(1, 2)).getState()) { vert=0-vert; }    		
    		
    		TEntity.sendJumpRequest(fwd,horiz,vert,rotationTextIndex);
    	}
    	
    	if (guibutton.field_146127_k==10105) { TEntity.requestHyperjump(); }
    	
    	if (guibutton.field_146127_k==10108) {    		
    		
    			// Enabled only when players is non-empty, so pindex points at a name.
    			TEntity.requestSummonCrew( players.get(pindex) );   		
    	}
    	
    	if (guibutton.field_146127_k==10109) {   		
			// Sends the literal "-ALL-" in place of a player name.
			TEntity.requestSummonCrew( "-ALL-" );   		
	    }    	

    	
    	// Add and Rename do nothing while the name field is empty.
    	if (!pages.getField(2, 0).func_146179_b().isEmpty()) {
	    	if (guibutton.field_146127_k==10202) { TEntity.requestSaveDock(pages.getField(2, 0).func_146179_b()); }    	
	    	
	    	if (guibutton.field_146127_k==10203) { TEntity.requestUpdateDock(dockHelper.getSelectedItem().replace(" *", ""), pages.getField(2, 0).func_146179_b()); }    		
    	}
    	
    	// The first click arms Delete and the second deletes. Any other button disarms it through
    	// the else branch.
    	if (guibutton.field_146127_k==10204) { 
    		if (!((NVLGuiBooleanButton)guibutton).getState()) { ((NVLGuiBooleanButton)guibutton).setState(true); }
    		else {    			
    			TEntity.requestDeleteDock(dockHelper.getSelectedItem().replace(" *", ""));
    			// Empties the name field when it held the deleted dock's name.
    			if (dockHelper.getSelectedItem().replace(" *", "").equals( pages.getField(2, 0).func_146179_b() )) { pages.getField(2, 0).func_146180_a(""); }
    			((NVLGuiBooleanButton)guibutton).setState(false);
    		}  	
    	} else {
    		((NVLGuiBooleanButton)pages.getButton(2, 4)).setState(false);
    	}
    	
    	if (guibutton.field_146127_k==10205) { 
    		// Sends the opposite of the shown public flag, then flips the button to match.
    		TEntity.requestUpdateDockPublic(dockHelper.getSelectedItem().replace(" *", ""), !((NVLGuiBooleanButton)guibutton).getState() ); 
    		((NVLGuiBooleanButton)guibutton).toggleState();
    	}
    	
    	if (guibutton.field_146127_k==10206) { 
    		// Needs a selected entry; otherwise it only logs.
    		if (!dockHelper.getSelectedItem().isEmpty()) {	    		
    			TEntity.requestInitiateJump(dockHelper.getSelectedItem().replace(" *", ""));
	    	}
    		else { logLine("actionPerformed: target coords are invalid!"); } 
    	}
    	
    }
    
	
	
	@Override
    public boolean func_73868_f()    {
    	 return false;
    }
	
	@Override
    public void func_146281_b()    {
    	// Restores the font flag saved on the first init before the screen closes.
    	field_146289_q.func_78264_a(isUnicode);
    	super.func_146281_b();
    }
	
	
}
