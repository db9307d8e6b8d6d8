/*
 * Client screen for a docking computer, with a status line and three pages: ship setup, simple
 * jump and a list of saved docks. A read-only page -1 is shown while the computer is waiting,
 * offline or jumping. loadData copies the tile entity's controller data and dock string into
 * wcData, dockList, players and dockHelper. func_73863_a reloads that data every 10 ticks of
 * func_82737_E and picks the page from ready, mode, validity and inJump. func_73866_w_ rebuilds
 * every widget in a fixed order that the page and index lookups depend on. Button handlers turn
 * edits into request calls on the tile entity and do not change local data.
 */
package hu.TORNETIA.NVLWarpdriveExtensions.blocks.dc;

import cr0s.warpdrive.config.WarpDriveConfig;
import cr0s.warpdrive.data.EnumShipControllerCommand;

import hu.TORNETIA.NVLWarpdriveExtensions.NVLWarpdriveExtensions;
import hu.TORNETIA.NVLWarpdriveExtensions.client_only.gui_components.NVLGuiBooleanButton;
import hu.TORNETIA.NVLWarpdriveExtensions.client_only.gui_components.NVLGuiColorListHelper;
import hu.TORNETIA.NVLWarpdriveExtensions.client_only.gui_components.NVLGuiNumberTextField;
import hu.TORNETIA.NVLWarpdriveExtensions.client_only.gui_components.NVLGuiPageHelper;
import hu.TORNETIA.NVLWarpdriveExtensions.components.wdinterfaces.nvlwdcontrollerdata;
import hu.TORNETIA.NVLWarpdriveExtensions.templates.NVLGuiScreen;

import java.text.DecimalFormat;
import java.util.ArrayList;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiButton;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.ResourceLocation;
import net.minecraft.world.World;

import org.lwjgl.opengl.GL11;

/**
 * Page buttons are created through pages, so their IDs line up with getButton(page, index): for
 * example, 10204 pairs with getButton(2, 4).
 */
public class NVLGuiDock extends NVLGuiScreen
{
	/**
	 * Vertical shift added to every panel top so the 256x256 panel sits 10 pixels below centre.
	 */
	private static final int OFFSETY = 10;
	/**
	 * Background per page: 0 setup, 1 jump, 2 docks. Page -1 also draws index 1.
	 */
	private static final ResourceLocation[] textures = new ResourceLocation[] {
		new ResourceLocation(NVLWarpdriveExtensions.MODID.toLowerCase(), "textures/gui/dc_setup.png"),
		new ResourceLocation(NVLWarpdriveExtensions.MODID.toLowerCase(), "textures/gui/dc_jump.png"),
		new ResourceLocation(NVLWarpdriveExtensions.MODID.toLowerCase(), "textures/gui/dc_docks.png")
	};
	
	/**
	 * Static, but refilled in every constructor. Indexed by moveTurn and rotationTextIndex, which
	 * must stay in 0..3.
	 */
	private static String[] rotationText;
	private int rotationTextIndex = 0;

	private nvlwdcontrollerdata wcData = new nvlwdcontrollerdata();
	/**
	 * Tick value of func_82737_E after which the draw loop reloads data. Setting it to 0 forces a
	 * reload on the next frame.
	 */
	private long nextUpdate = 0;
	
	private NVLEntityDockingComputer TEntity = null;	
	
	private int sx, sy, sz = -1;
	/**
	 * Raw dock string from the tile entity. The values "wait", "Request" and "NOCORE" are states.
	 * Anything else is ';'-separated entries, each with ','-separated fields.
	 */
	private String dockList = "Request";
	private String playerName = "";
	
	private String status = "";
	/**
	 * True only when dockList held real entries, so the ship info block and page switching have
	 * data to use.
	 */
	private boolean ready = false;
	private boolean inJump = false;
	
	/**
	 * Font flag saved on first build so func_146281_b can restore it after this screen forces it
	 * on.
	 */
	private boolean isUnicode = false;
	
	private ArrayList<String> players = new ArrayList<String>();
	/**
	 * Selected crew member in players. loadData clamps it to the list bounds.
	 */
	private int pindex = 0;
	
	private boolean firstRun = true; 
    
    private NVLGuiColorListHelper dockHelper;
    private NVLGuiPageHelper pages;

	public NVLGuiDock(EntityPlayer player, World w, int x,int y,int z)
	{
		// Coordinates of the docking computer. loadData looks up the tile entity there on every
		// reload.
		sx = x;
		sy = y;
		sz = z;
		// First reload happens 10 ticks after opening. func_73866_w_ later resets this to 0.
		nextUpdate = w.func_82737_E() + 10;
		playerName = player.getDisplayName();

		rotationText = new String[] {
				getLocalText("NoChange"),
				getLocalText("RotateRight"),
				getLocalText("TurnBack"),
				getLocalText("RotateLeft")
		};

		// Entries are split on "," and field index 2 picks the colour: Y green, S yellow, C red, N
		// grey. The same codes are switched on when drawing page 2.
		dockHelper = new NVLGuiColorListHelper(1, OFFSETY, 72, 236, 9, 20, "U");
		dockHelper.addColorReference("Y", 0x88ff88);
		dockHelper.addColorReference("S", 0xffff00);
		dockHelper.addColorReference("C", 0xff8888);
		dockHelper.addColorReference("N", 0x888888);
		dockHelper.setDelimiter(",");
		dockHelper.setDataIndex(2);
		
		// Three pages with a base ID of 10000. The handler's IDs are 10000, 10100 to 10109, and
		// 10202 to 10206.
		pages = new NVLGuiPageHelper(3, 10000);
	}


	/**
	 * Draws the list's dark body, then a grey scrollbar track 14 pixels wide between the up and
	 * down buttons. The blue thumb is drawn only when userList has entries; the items come last.
	 */
	private void drawListHelper(NVLGuiColorListHelper h)
	{
		int guiLeft = (this.field_146294_l / 2) - 128;
		int guiTop = OFFSETY + (this.field_146295_m / 2) - 128;
		
      	func_73734_a(guiLeft + h.getMainLeft(), guiTop + h.getMainTop(), guiLeft + h.getMainRight(), guiTop + h.getMainBottom(), 0xff222222);
		func_73734_a(guiLeft + h.getMainRight(), guiTop + h.getMainTop() + h.getButtonHeight(), guiLeft + h.getMainRight() + 14, guiTop + h.getMainBottom() - h.getButtonHeight(), 0xff777777);

		if(h.userList.size()>0)
	    	func_73734_a(guiLeft + h.getBarLeft(), guiTop + h.getBarTop(), guiLeft + h.getBarRight(), guiTop + h.getBarBottom(), 0xff444488);
		
		h.drawItems(this.field_146289_q, this.field_146294_l, guiTop);
  	}

	
	/**
	 * Linear scan of field_146292_n that stops at the first button with a matching ID. Returns
	 * null when none matches.
	 */
	public GuiButton getButtonByID(int ID)
	{
		GuiButton r = null;
		for(int i=0;i< this.field_146292_n.size() && r==null;i++)
		{
			if(((GuiButton)this.field_146292_n.get(i)).field_146127_k == ID)
				r = ((GuiButton)this.field_146292_n.get(i));
		}
		return r;
	}

	/**
	 * Refreshes all local state from the tile entity at sx, sy, sz and clears ready first, so a
	 * state string leaves the screen not ready. Ends with requestUpdate so the tile entity can
	 * send fresh data for the next reload. If no tile entity is found, func_71053_j is called on
	 * the player instead.
	 */
	private void loadData()
	{
		ready = false;
		TileEntity e = Minecraft.func_71410_x().field_71441_e.func_147438_o(sx, sy, sz);
	      
		if(e != null)
		{
			TEntity = (NVLEntityDockingComputer)e;	
			status = "";
			
			wcData.copyDataFrom(TEntity.getWCData());
			dockList = TEntity.dockList;
			inJump = false;
			
		    // The three state strings only set the status text. The dock list, players and
		    // wcData-derived flags are left alone.
		    if(dockList.equals("wait")) status = getLocalText("Request");
		    else
		    if(dockList.equals("Request")) status = getLocalText("Search");
		    else
		    if(dockList.equals("NOCORE")) status = getLocalText("NoCore");
			else
		    {
		    	ready = true;
		    	players.clear();
		    	// Each ';' entry becomes one list item. players is cleared here so names from an
		    	// earlier reload do not linger.
		    	dockHelper.importArray(dockList.split(";"));
				
				if(wcData.mode.equals(EnumShipControllerCommand.OFFLINE.name()))
		    		status = getLocalText("Offline");
				else
				{
					if(wcData.enabled)
					{
						// Movement is shown as front:vertical:horizontal followed by the turn
						// index. Cooldown and warmup are divided by 20, so 60 shows as 3.
						status = getLocalText("JumpInProgress") + " (" + wcData.moveFront + ":" + wcData.moveVertical + ":" + wcData.moveHoriz + " " + wcData.moveTurn + ")";
   						if(wcData.coreCooldown>0)
   							status += " " + getLocalText("CoolDown") + " " + wcData.coreCooldown/20;
   						if(wcData.coreWarmup>0)
   							status += " " + getLocalText("WarmUp") + " " + wcData.coreWarmup/20;
   						

						inJump = true;
					}
					
					// Player names are ';'-separated. Empty names and duplicates are dropped.
					if(!wcData.playerlist.isEmpty())
					{
						String[] pl = wcData.playerlist.split(";");
						for(String s : pl)
							if(!s.isEmpty() && !players.contains(s))
								players.add(s);
					}
					// Keeps pindex inside players. With 2 players and pindex 3, min(3, 1) gives 1.
					// With no players, min(3, -1) is -1 and max raises it to 0, so players.get
					// must still be guarded by a size check.
					pindex = Math.max(0, Math.min(pindex, players.size() - 1));
				}	
		    }

		    // Only reached with an empty status, meaning real data that is neither offline nor
		    // jumping. It shows the charge ratio, plus isolation and cooldown when they are
		    // positive.
		    if(status.isEmpty())
		    {
				DecimalFormat df = new DecimalFormat("#%0.0");
				status = "EU: " + df.format((float)wcData.coreCurrentEU / (float)wcData.coreMaxEU);	    	
   				if(wcData.coreIsolation > 0)
   					status += ", " + getLocalText("Isolation") + " " + wcData.coreIsolation + "%";
   				if(wcData.coreCooldown > 0)
   					status += ", " + getLocalText("CoolDown") + " " + wcData.coreCooldown/20;
		    }
		   
		    TEntity.requestUpdate(playerName);
		}
		else
	      field_146297_k.field_71439_g.func_71053_j();
	}
	

	/**
	 * Rebuilds every widget from scratch while keeping the current page index. Creation order
	 * matters: it fixes the page-2 button positions used with getButton(2, n) and the field
	 * indices used by updateShipEditors, validateSetup and the handlers.
	 */
	public void func_73866_w_()
	{
		//base setup		
		int guiLeft = (this.field_146294_l / 2) - 128;
		// Same panel origin as func_73863_a and drawListHelper. The three must agree, or clicks
		// and drawings drift apart.
		int guiTop = (this.field_146295_m / 2) - 128 + OFFSETY;

		int page = pages.getCurrentPageIndex();
		
		//clean up
		pages.clear();
		// Clears the screen's button list before re-adding everything, so a resize does not
		// duplicate buttons.
		this.field_146292_n.clear();

		//load data
		loadData();
		
		//page independent buttons/fields 
		this.field_146292_n.add(new GuiButton(1, guiLeft + 10, guiTop + 9, 60, 20, getLocalText("ShipSetup")));
		// Buttons 1 to 4 belong to no page and are always in field_146292_n. func_73863_a sets
		// their enabled flags each frame.
		this.field_146292_n.add(new GuiButton(2, guiLeft + 70, guiTop + 9, 65, 20, getLocalText("SimpleJump")));
		this.field_146292_n.add(new GuiButton(3, guiLeft + 134, guiTop + 9, 50, 20, getLocalText("DockJump")));
		this.field_146292_n.add(new NVLGuiBooleanButton(4, guiLeft + 181, guiTop + 9, 65, 20, getLocalText("ShutDown"), getLocalText("Startup")));
		
		//page 2 items
		dockHelper.setScreenDimensionsForButtons(this.field_146294_l, guiTop);
		
		// The list scroll buttons are registered with pages for page 2 ahead of the Add to Dock
		// buttons, which then take positions 2 to 6 on that page.
		this.field_146292_n.add(dockHelper.upButton);
		pages.addButton(dockHelper.upButton, 2);
		this.field_146292_n.add(dockHelper.downButton);
		pages.addButton(dockHelper.downButton, 2);
		
		this.field_146292_n.add(pages.createButton(guiLeft + 10, guiTop + 171, 30, 20, getLocalText("Add"), 2));
		this.field_146292_n.add(pages.createButton(guiLeft + 40, guiTop + 171, 40, 20, getLocalText("Rename"), 2));
		// The delete button starts disarmed. The handler arms it on the first click and deletes on
		// the second.
		this.field_146292_n.add(pages.createBooleanButton(guiLeft + 80, guiTop + 171, 40, 20, getLocalText("Really"), getLocalText("Delete"), false, 2));
		this.field_146292_n.add(pages.createBooleanButton(guiLeft + 120, guiTop + 171, 40, 20, getLocalText("Public"), getLocalText("Private"), false, 2));
		this.field_146292_n.add(pages.createButton(guiLeft + 160, guiTop + 171, 86, 20, getLocalText("Dock"), 2));
	
		pages.createTextField(this.field_146289_q, guiLeft + 10, guiTop + 192, 218, 12, "", 40, 2);
		
		//page 0 location and setup
		pages.createNumberTextField(this.field_146289_q, guiLeft + 65, guiTop + 83, 20, 11, 0, 3, 0);
		// Page-0 number fields, in index order: front, back, left, right, up, down. They start at
		// 0 and are filled by updateShipEditors when changePage(0) runs.
		pages.createNumberTextField(this.field_146289_q, guiLeft + 65, guiTop + 170, 20, 11, 0, 3, 0);
		pages.createNumberTextField(this.field_146289_q, guiLeft + 38, guiTop + 131, 20, 11, 0, 3, 0);
		pages.createNumberTextField(this.field_146289_q, guiLeft + 93, guiTop + 131, 20, 11, 0, 3, 0);
		pages.createNumberTextField(this.field_146289_q, guiLeft + 178, guiTop + 98, 20, 11, 0, 3, 0);
		pages.createNumberTextField(this.field_146289_q, guiLeft + 178, guiTop + 160, 20, 11, 0, 3, 0);
		
		pages.createTextField(this.field_146289_q, guiLeft +56, guiTop +190, 124, 11, wcData.name, 30, 0);
		
		this.field_146292_n.add(pages.createButton(guiLeft + 182, guiTop + 184, 60, 20, getLocalText("Save"), 0));
		
		//page 1 jump settings
		this.field_146292_n.add(pages.createBooleanButton(guiLeft + 68, guiTop + 82, 60, 20, getLocalText("Forward"), getLocalText("Backward"), wcData.moveFront >= 0, 1));
		// Jump fields start from the signed move values, which updateSimpleJumpEditors later
		// replaces with absolute values. The direction buttons beside them carry the sign.
		pages.createNumberTextField(this.field_146289_q, guiLeft + 136, guiTop + 83, 32, 16, wcData.moveFront, 5, 1);
		
		this.field_146292_n.add(pages.createBooleanButton(guiLeft + 68, guiTop + 102, 60, 20, getLocalText("Right"), getLocalText("Left"), wcData.moveHoriz >= 0, 1));
		pages.createNumberTextField(this.field_146289_q, guiLeft + 136, guiTop + 103, 32, 16, wcData.moveHoriz, 5, 1);

		this.field_146292_n.add(pages.createBooleanButton(guiLeft + 68, guiTop + 122, 60, 20, getLocalText("Up"), getLocalText("Down"), wcData.moveVertical >= 0, 1));
		pages.createNumberTextField(this.field_146289_q, guiLeft + 136, guiTop + 123, 32, 16, wcData.moveVertical, 5, 1);

		// Assumes moveTurn is 0..3. Any other value would overrun rotationText here.
		this.rotationTextIndex = wcData.moveTurn;
		this.field_146292_n.add(pages.createButton(guiLeft + 68, guiTop + 142, 60, 20, rotationText[this.rotationTextIndex], 1));
		
		this.field_146292_n.add(pages.createButton(guiLeft + 135, guiTop + 142, 60, 20, getLocalText("Jump"), 1));
		
		this.field_146292_n.add(pages.createButton(guiLeft + 48, guiTop + 164, 160, 20, getLocalText("Hyperspace"), 1));
		
		this.field_146292_n.add(pages.createButton(guiLeft + 10, guiTop + 185, 20, 20, "<", 1));
		this.field_146292_n.add(pages.createButton(guiLeft + 105, guiTop + 185, 20, 20, ">", 1));
		
		this.field_146292_n.add(pages.createButton(guiLeft + 126, guiTop + 185, 50, 20, getLocalText("Summon"), 1));
		this.field_146292_n.add(pages.createButton(guiLeft + 177, guiTop + 185, 70, 20, getLocalText("SummonAll"), 1));
		
		//apply page and data
		changePage(page);

		// Saved only once, so a rebuild after a resize does not record the already-forced state as
		// the original.
		if(firstRun)
		{
			firstRun = false;
			isUnicode = field_146289_q.func_82883_a();
			field_146289_q.func_78264_a(true);
		}
		
		// Forces a reload on the next frame, which also reapplies the automatic page choice.
		nextUpdate = 0;
	}


	/**
	 * Each frame: a throttled reload with page selection, background, status, the four top
	 * buttons, the ship info block, page-specific labels and enabling, then the page widgets.
	 */
	public void func_73863_a(int x, int y, float f)
	{
		GL11.glColor4f(1f, 1f, 1f, 1f);
		final int guiLeft = (this.field_146294_l / 2) - 128;
		final int guiTop = OFFSETY + ((this.field_146295_m / 2) - 128);
		
		int currentPage = pages.getCurrentPageIndex();
		
		// Taken before any reload below, so this frame uses validity from the previously loaded
		// data.
		boolean validData = wcData.isValid();
	   
		//periodic data update
	    if(this.field_146297_k.field_71441_e.func_82737_E() > nextUpdate)
	    {
	    	nextUpdate = this.field_146297_k.field_71441_e.func_82737_E() + 10;
	    	loadData();

	    	//change page to what we need
	    	if(!ready || wcData.mode.equals(EnumShipControllerCommand.OFFLINE.name()))
	    	{
	    		if(currentPage!=-1)
	    			changePage(-1);
	    	}
	    	else
	    	{
	    		if(!validData)
				{
 				    status = getLocalText("NotConfigured");
					if(currentPage!=0)
						changePage(0);
				}
				else
				if(inJump)
				{
					if(currentPage!=-1)
						changePage(-1);
				}
				else
				if(currentPage==-1)
					changePage(1);
	    	}
	    }
	    
	    //draw background
	    this.field_146297_k.field_71446_o.func_110577_a(textures[currentPage < 0 ? 1 : currentPage]);
		// The texture was picked from the page index taken before any change above, so a switch
		// shows its new background one frame later.
		func_73729_b(guiLeft, guiTop, 0 , 0, 256, 256);
		
		// Re-read after a possible changePage, so the widgets below match the page now active.
		currentPage = pages.getCurrentPageIndex();
	
	    //always display status, this corrects display for active, non "dock" pages
		ctext(this.status, 128, 31, 0xffff00);
		
		//button activation/availability and drawing
		if(this.field_146292_n.size() > 3)
		{
			//move to other pages
			GuiButton btn = getButtonByID(1);
			if(btn!=null) {
				// Page buttons 1 to 3 are enabled only when not already on their page, mode is
				// IDLE and data is valid. Button 4 shows startup or shutdown from the OFFLINE
				// mode.
				btn.field_146124_l = currentPage!=0 && wcData.mode.equals(EnumShipControllerCommand.IDLE.name()) && validData;
				btn.func_146112_a(this.field_146297_k, x, y);
			}
			
			btn = getButtonByID(2);
			if(btn!=null) {
				btn.field_146124_l = currentPage!=1 && wcData.mode.equals(EnumShipControllerCommand.IDLE.name()) && validData;
				btn.func_146112_a(this.field_146297_k, x, y);
			}
			
			btn = getButtonByID(3);
			if(btn!=null) {
				btn.field_146124_l = currentPage!=2 && wcData.mode.equals(EnumShipControllerCommand.IDLE.name()) && validData;
				btn.func_146112_a(this.field_146297_k, x, y);
			}			
			
			//shutdown/startup
			btn = getButtonByID(4);
			if(btn!=null) {
				btn.field_146124_l = ready && validData;
				((NVLGuiBooleanButton)btn).setState(!wcData.mode.equals(EnumShipControllerCommand.OFFLINE.name()));
				btn.func_146112_a(this.field_146297_k, x, y);
			}

		}

		if(this.ready)
		{
			ttext("ShipName", 11, 38, 0xaaffaa);
			text(wcData.name, 50, 38, 0xccccff);
			
			ttext("Dimension", 128, 38, 0xaaffaa);
    		// Name of the client world's provider, drawn in the dimension slot.
    		text(this.field_146297_k.field_71441_e.field_73011_w.func_80007_l(), 178, 38, 0xffffcc);
			
			ttext("Forward", 11, 45, 0xaaffaa);
			text(Integer.toString(wcData.front), 45, 45, 0xccccff);
			ttext("Left", 70, 45, 0xaaffaa);
			text(Integer.toString(wcData.left), 97, 45, 0xccccff);
			ttext("Up", 128, 45, 0xaaffaa);
			text(Integer.toString(wcData.up), 156, 45, 0xccccff);
			ttext("Mass", 187, 45, 0xaaffaa);
			text(Integer.toString(wcData.shipmass), 215, 45, 0xccccff);

			ttext("Backward", 11, 52, 0xaaffaa);
			text(Integer.toString(wcData.back), 45, 52, 0xccccff);
			ttext("Right", 70, 52, 0xaaffaa);
			text(Integer.toString(wcData.right), 97, 52, 0xccccff);
			ttext("Down", 128, 52, 0xaaffaa);
			text(Integer.toString(wcData.down), 156, 52, 0xccccff);
			ttext("Turn", 187, 52, 0xaaffaa);
			// The facing is shown through a translation key built from the enum name.
			ttext("Facing.".concat(wcData.direction.name()), 215, 52, 0xccccff);
		}

		switch(currentPage)
		{
			case 0:
				cttext("ShipDimensions",128,71, 0xffffff);
				
				ttext("Forward", 33, 84, 0xaaffaa);
				ttext("Backward", 33, 171, 0xaaffaa);
				cttext("Left", 48, 121, 0xaaffaa);
				cttext("Right", 103, 121, 0xaaffaa);
				ttext("Up", 156, 99, 0xaaffaa);
				ttext("Down", 156, 161, 0xaaffaa);
				ttext("ShipName", 11, 191, 0xaaffaa);
				break;
				
			case 1:
				cttext("SimpleJumpSettings", 128, 71, 0xffffff);
				
    			/*simple jump*/
    			text(wcData.getMinDistanceFront() +" - " + wcData.getMaxDistanceFront(), 172, 88, 0xffffaa);
    			text(wcData.getMinDistanceHoriz() +" - " + wcData.getMaxDistanceHoriz(), 172, 108, 0xffffaa);
    			text(wcData.getMinDistanceVert() +" - " + wcData.getMaxDistanceVert(), 172, 128, 0xffffaa);
    			
    			ttext("TurnShip", 28, 148, 0xaaffaa);

				// Previous and next are enabled only when they stay inside players. Summon and
				// summon all need at least one player.
				pages.getButtonByID(10106).field_146124_l = pindex>0;
				pages.getButtonByID(10107).field_146124_l = pindex<players.size() - 1;
				pages.getButtonByID(10108).field_146124_l = players.size()>0;
				pages.getButtonByID(10109).field_146124_l = players.size()>0;
				
				GuiButton hyper = pages.getButtonByID(10105); 
				// Hyperspace is offered in space only when shipmass reaches the configured
				// minimum; otherwise the label shows that minimum. Inside hyperspace the same
				// button leaves it. Elsewhere it is disabled.
				if(wcData.inSpace)
				{
					if(wcData.shipmass >= WarpDriveConfig.SHIP_VOLUME_MIN_FOR_HYPERSPACE)
					{
						hyper.field_146124_l = true;
						hyper.field_146126_j = getLocalText("Hyperspace");
					}
					else
					{
						hyper.field_146124_l = false;
						hyper.field_146126_j = getLocalText("ShipTooSmall") + " [" + WarpDriveConfig.SHIP_VOLUME_MIN_FOR_HYPERSPACE + "]";
					}
				}
				else 
				if(wcData.inHyperspace) 
				{
					hyper.field_146124_l = true;
					hyper.field_146126_j = getLocalText("LeaveHyperspace");
				}
				else
				{
					hyper.field_146124_l = false;
					hyper.field_146126_j = getLocalText("NotInSpace");
				}
				
				//display summon name
				if(players.size()>0)
				{
    				func_73734_a(guiLeft + 31, guiTop + 185, guiLeft + 104, guiTop + 205, 0xff000000);
    				ctext(players.get(pindex), 67, 190, 0xaaffaa);
				}
								
				// Runs every frame on page 1, because typing on this page does not trigger
				// validation.
				validateJump();
				break;
				
			case 2:
				drawListHelper(dockHelper);

				//Dock entry highlight mess
				String sel = dockHelper.getSelectedItemRaw();
						
				// The raw entry is name (possibly ending " *"), public flag and status code, split
				// on ",". Add needs status Y or N and a typed name that differs from the entry.
				// Rename needs only a differing name.
				if(!sel.isEmpty())
				{
					String[] parts = sel.split(",");
					pages.getButton(2, 2).field_146124_l = (parts[2].equals("Y") || parts[2].equals("N")) && !pages.getField(2,0).func_146179_b().equals(parts[0].replace(" *", ""));
					pages.getButton(2, 3).field_146124_l = !pages.getField(2,0).func_146179_b().equals(parts[0].replace(" *", ""));
							
					pages.getButton(2, 4).field_146124_l = true;
					pages.getButton(2, 5).field_146124_l = true;
					((NVLGuiBooleanButton)pages.getButton(2, 5)).setState(parts[1].equals("Y"));
					// Dock is enabled only for status Y. For other codes its label explains why,
					// matching the colour codes set in the constructor.
					pages.getButton(2, 6).field_146124_l = parts[2].equals("Y");
					
					switch(parts[2])
					{
						case "Y": pages.getButton(2, 6).field_146126_j = getLocalText("Dock"); break;
						case "S": pages.getButton(2, 6).field_146126_j = getLocalText("ShipThere"); break;
						case "C": pages.getButton(2, 6).field_146126_j = getLocalText("TooClose"); break;
						case "N": pages.getButton(2, 6).field_146126_j = getLocalText("OutOfRange"); break;					
					}
				}
				else
				{
					// With no selection, only Add can be enabled, and only when a name has been
					// typed.
					pages.getButton(2, 2).field_146124_l = !pages.getField(2,0).func_146179_b().isEmpty();
					pages.getButton(2, 3).field_146124_l = false;
							
					pages.getButton(2, 4).field_146124_l = false;
					pages.getButton(2, 5).field_146124_l = false;
					pages.getButton(2, 6).field_146124_l = false;
				}
				
				break;
		}		
		
		pages.drawElements(x, y);
	}

	
	/**** page setup/draw *****************************************/
	private void changePage(int newPage)
	{
		pages.changePage(newPage);
		
		if(newPage == 0)
			updateShipEditors();
		
		if(newPage == 1)
			updateSimpleJumpEditors();
	}
	
	/**
	 * Field indices 0 to 5 follow the creation order in func_73866_w_.
	 */
	private void updateShipEditors()
	{
		((NVLGuiNumberTextField)pages.getField(0, 0)).setValue(wcData.front);
		((NVLGuiNumberTextField)pages.getField(0, 1)).setValue(wcData.back);
		((NVLGuiNumberTextField)pages.getField(0, 2)).setValue(wcData.left);
		((NVLGuiNumberTextField)pages.getField(0, 3)).setValue(wcData.right);
		((NVLGuiNumberTextField)pages.getField(0, 4)).setValue(wcData.up);
		((NVLGuiNumberTextField)pages.getField(0, 5)).setValue(wcData.down);
		pages.getField(0, 6).func_146180_a(wcData.name);		
	}

	/**
	 * Each axis is split into a magnitude field and a direction button. For example, moveFront -12
	 * gives 12 with Backward, and 0 counts as Forward.
	 */
	private void updateSimpleJumpEditors()
	{
		((NVLGuiNumberTextField)pages.getField(1, 0)).setValue(Math.abs(wcData.moveFront));
		((NVLGuiBooleanButton)pages.getButton(1, 0)).setState(wcData.moveFront>=0);

		((NVLGuiNumberTextField)pages.getField(1, 1)).setValue(Math.abs(wcData.moveHoriz));
		((NVLGuiBooleanButton)pages.getButton(1, 1)).setState(wcData.moveHoriz>=0);

		((NVLGuiNumberTextField)pages.getField(1, 2)).setValue(Math.abs(wcData.moveVertical));
		((NVLGuiBooleanButton)pages.getButton(1, 2)).setState(wcData.moveVertical>=0);

		rotationTextIndex = wcData.moveTurn;
		pages.getButton(1, 3).field_146126_j = rotationText[rotationTextIndex];
	}
	
	/**
	 * Save (10000) is enabled only when all six sizes are at most SHIP_MAX_SIDE_SIZE and the name
	 * is not empty. Any exception while reading the fields also disables it.
	 */
	private void validateSetup()
	{
		boolean r = true;
		try
		{		
			for(int i = 0; i < 6 && r; i++)
			{
				if(((NVLGuiNumberTextField)pages.getField(0, i)).getValue() > WarpDriveConfig.SHIP_MAX_SIDE_SIZE)
					r = false;
			}		
		} catch(Exception e){
			r = false;
		}

		if(pages.getField(0, 6).func_146179_b().isEmpty())
			r = false;
		
		pages.getButtonByID(10000).field_146124_l = r;
	}

	/**
	 * Jump (10104) is enabled when any one axis is within its min..max range. For example, front 0
	 * with a minimum of 1 fails, but a horizontal 20 within 10..50 still enables it.
	 */
	private void validateJump()
	{
		int num = ((NVLGuiNumberTextField)pages.getField(1, 0)).getValue();
		boolean fb = (num >= wcData.getMinDistanceFront() && num <= wcData.getMaxDistanceFront());
		
		num = ((NVLGuiNumberTextField)pages.getField(1, 1)).getValue();
		boolean hb = (num >= wcData.getMinDistanceHoriz() && num <= wcData.getMaxDistanceHoriz());

		num = ((NVLGuiNumberTextField)pages.getField(1, 2)).getValue();
		boolean vb = (num >= wcData.getMinDistanceVert() && num <= wcData.getMaxDistanceVert());
		
		pages.getButtonByID(10104).field_146124_l = fb || hb || vb; 
	}
	

	/*** keyboard/mouse handling ***************************************/	
	@Override
    public void func_73869_a(char c, int i)
    {
        // Base handling runs first. Then Tab or down moves focus, Enter only revalidates, and any
        // other key goes to the focused field.
        super.func_73869_a(c, i);

        int page = pages.getCurrentPageIndex();
        
        // Tab or the down arrow (key code 208) moves focus to the next field. On the setup page this
        // also revalidates.
        if(c == '\t' || i == KEY_DOWN)
        {
    		pages.activateNextField();

    		if(page == 0)
    			validateSetup();
        }
        else
        if(c == '\r')
        {
        	if(page == 0)
    			validateSetup();
        }
        else
        {
        	pages.keyTyped(c, i);

        	// On the setup page, ordinary keystrokes revalidate, so an emptied name disables Save.
        	if(page == 0)
        		validateSetup();
        }
    }	

	
    @Override
    public void func_73864_a(int x, int y, int btn)
    {
        super.func_73864_a(x, y, btn);
        
        pages.mouseClicked(x, y);
        
        // The list's top is given as the panel top, computed the same way as guiTop. When the list
        // takes the click, the selected name without " *" is copied into the name field and the
        // delete button is disarmed.
        if(pages.getCurrentPageIndex() == 2 && dockHelper.handleClick(x, y, this.field_146294_l, this.field_146295_m/2 - 128 + OFFSETY))
        {
        	pages.getField(2, 0).func_146180_a(dockHelper.getSelectedItem().replace(" *", ""));

        	((NVLGuiBooleanButton)pages.getButton(2, 4)).setState(false);
        }
    }

    
	@Override
    protected void func_146284_a(GuiButton guibutton)
    {
    	// Every button is passed to the list helper first, so its scroll buttons are handled
    	// there.
    	dockHelper.handleButtons(guibutton.field_146127_k);
    	
        if(guibutton.field_146127_k == 1)
        	changePage(0);
    	
        if(guibutton.field_146127_k == 2)
        	changePage(1);
    	
        if(guibutton.field_146127_k == 3)
        	changePage(2);
        
        if(guibutton.field_146127_k == 4) //power
        	TEntity.requestShutdown(!((NVLGuiBooleanButton)guibutton).getState());

        if(guibutton.field_146127_k == 10000) //save ship dimensions
        {
        	TEntity.sendShipUpdateRequest(
        			((NVLGuiNumberTextField)pages.getField(0, 0)).getValue(),
        			((NVLGuiNumberTextField)pages.getField(0, 1)).getValue(),
        			((NVLGuiNumberTextField)pages.getField(0, 2)).getValue(),
        			((NVLGuiNumberTextField)pages.getField(0, 3)).getValue(),
        			((NVLGuiNumberTextField)pages.getField(0, 4)).getValue(),
        			((NVLGuiNumberTextField)pages.getField(0, 5)).getValue(),
        			pages.getField(0, 6).func_146179_b());
        }

        if(guibutton.field_146127_k == 10100) //toggle front
			((NVLGuiBooleanButton)guibutton).toggleState();

        if(guibutton.field_146127_k == 10101) //toggle horizontal
			((NVLGuiBooleanButton)guibutton).toggleState();

        if(guibutton.field_146127_k == 10102) //toggle vertical
        	((NVLGuiBooleanButton)guibutton).toggleState();

        if(guibutton.field_146127_k == 10103) //toggle rotation
        {
        	// Cycles 0 to 3 and wraps, so 3 becomes 0. The index is sent with the jump request.
        	rotationTextIndex += 1;
        	rotationTextIndex %= 4;
        	guibutton.field_146126_j = rotationText[rotationTextIndex];
        }
        
        if(guibutton.field_146127_k == 10104) //request jump
        {
            int fwd = ((NVLGuiNumberTextField)pages.getField(1, 0)).getValue();
            // The field holds a magnitude, and a false direction button negates it. For example,
            // 12 with Backward sends -12.
            if(!((NVLGuiBooleanButton)pages.getButton(1, 0)).getState()) fwd = 0 - fwd;
        	
            int horiz = ((NVLGuiNumberTextField)pages.getField(1, 1)).getValue();
            if(!((NVLGuiBooleanButton)pages.getButton(1, 1)).getState()) horiz = 0 - horiz;

            int vert = ((NVLGuiNumberTextField)pages.getField(1, 2)).getValue();
            if(!((NVLGuiBooleanButton)pages.getButton(1, 2)).getState()) vert = 0 - vert;
        	
            TEntity.sendJumpRequest(fwd, horiz, vert, rotationTextIndex);        	
        }

        if(guibutton.field_146127_k == 10105) //request hyperspace
        	TEntity.requestHyperjump();
        
        if(guibutton.field_146127_k == 10106) //previous crew member
        	pindex--;

        if(guibutton.field_146127_k == 10107) //next crew member
        	pindex++;

        if(guibutton.field_146127_k == 10108) //summon
        	TEntity.requestSummonCrew(players.get(pindex));

        if(guibutton.field_146127_k == 10109) //summon all
        	TEntity.requestSummonCrew("-ALL-");

        // Add and Rename need a typed name. Empty names are dropped here with no message.
        if(!pages.getField(2, 0).func_146179_b().isEmpty())
        {
        	if(guibutton.field_146127_k == 10202) //save new dock
        		TEntity.requestSaveDock(pages.getField(2, 0).func_146179_b());
        	
        	if(guibutton.field_146127_k == 10203) //rename dock
        		TEntity.requestUpdateDock(dockHelper.getSelectedItem().replace(" *", ""), pages.getField(2, 0).func_146179_b());
        }

        if(guibutton.field_146127_k == 10204) //delete
        {
        	// Two-step delete: the first click only arms the button. The second sends the request,
        	// clears the name field if it held the deleted name, and disarms it.
        	if(!((NVLGuiBooleanButton)guibutton).getState())
        		((NVLGuiBooleanButton)guibutton).setState(true);
        	else
        	{
        		TEntity.requestDeleteDock(dockHelper.getSelectedItem().replace(" *", ""));
        		if(dockHelper.getSelectedItem().replace(" *", "").equals(pages.getField(2, 0).func_146179_b()))
        			pages.getField(2, 0).func_146180_a("");
        		((NVLGuiBooleanButton)guibutton).setState(false);
        	}
        }
        else
        	((NVLGuiBooleanButton)pages.getButton(2, 4)).setState(false);

        if(guibutton.field_146127_k == 10205) //toggle public
        {
        	// Sends the flipped public flag, then flips the button locally without waiting for the
        	// next reload.
        	TEntity.requestUpdateDockPublic(dockHelper.getSelectedItem().replace(" *", ""), !((NVLGuiBooleanButton)guibutton).getState());
        	((NVLGuiBooleanButton)guibutton).toggleState();
        }
        
        if(guibutton.field_146127_k == 10206) //initiate jump
        {
        	// The docking jump needs a selected entry. Otherwise it only writes a log line.
        	if(!dockHelper.getSelectedItem().isEmpty())
        		TEntity.requestInitiateJump(dockHelper.getSelectedItem().replace(" *", ""));
        	else
        		logLine("actionPerformed: target coords are invalid!");
        }
    }

	
	@Override
    public boolean func_73868_f()
	{
        // Always returns false.
        return false;
    }

	
	@Override
    public void func_146281_b()
    {
		// Restores the font flag saved on first build before the base close logic runs.
		field_146289_q.func_78264_a(isUnicode);
        super.func_146281_b();
    }
}
