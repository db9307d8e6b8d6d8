/*
 * Client-side screen for the shipyard block at the coordinates passed to the constructor. Every 10
 * ticks of world time it re-reads the block's tile entity: owner, active state, energy, and the
 * engineer and user lists. The lists arrive as comma-separated strings and are split into arrays.
 * The owner gets controls to toggle the block, edit the engineer list and scroll both lists, while
 * any other player only gets the ownership button. Each change goes out through sendUpdateToServer
 * and sets UpdateMode, which disables every control until loadData sees the entity finish
 * updating.
 */
package hu.TORNETIA.NVLWarpdriveExtensions.GUIs;

import hu.TORNETIA.NVLWarpdriveExtensions.Entities.NVLEntityShipyard;
import hu.TORNETIA.NVLWarpdriveExtensions.Entities.NVLEntityShipyard_IC2;
import hu.TORNETIA.NVLWarpdriveExtensions.NVLWarpdriveExtensions;

import net.minecraft.client.gui.GuiButton;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.client.gui.GuiTextField;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.ResourceLocation;
import net.minecraft.world.World;

import org.lwjgl.opengl.GL11;

public class NVLGuiShipyard extends GuiScreen {
	/**
	 * Number of visible rows in each list; it also bounds user-list scrolling, so the last scroll
	 * position shows the final seven names.
	 */
	private static final int MAXITEMNUM = 7;
	private static final ResourceLocation texture = new ResourceLocation(NVLWarpdriveExtensions.MODID.toLowerCase(), "textures/gui/shipyardgui.png");
	
	private World WorldObj;
	private int sx,sy,sz = -1;
	/**
	 * World time at which the next loadData runs. The constructor sets it 10 ticks ahead, so the
	 * first frames show "Reading data..." because UpdateMode starts true.
	 */
	private long nextUpdate = 0;
	
	private NVLEntityShipyard TEntity = null;
	
	private GuiTextField textfield;
	
	/**
	 * An empty source string still splits into a one-element array holding "", so the length
	 * checks below pass and the loops skip empty entries.
	 */
	private String[] ArrEngineerList = null;
	private String[] ArrUserList = null;
	/**
	 * EngStart is the first visible engineer entry and EngIndex is the highlighted row relative to
	 * it, so the selected entry is ArrEngineerList[EngStart + EngIndex]. UserIndex is the first
	 * visible user entry.
	 */
	private int EngIndex = 0,EngStart = 0,UserIndex = 0;
	/**
	 * Set by the first Delete click; the second click performs the removal, which turns the Delete
	 * button into a two-step confirm.
	 */
	private boolean Confirm = false;
	private String OwnerName = "",PlayerName = "";
	private boolean State = false;
	private int EU = 0;
	
	private boolean UpdateMode = true;
	
	public NVLGuiShipyard(final EntityPlayer player,World w,int x,int y,int z) {
		WorldObj = w;
		sx = x;sy = y;sz = z;
		nextUpdate = WorldObj.func_82737_E() + 10;
		
		PlayerName = player.getDisplayName();
	}

	private void logLine(final String msg){
		NVLWarpdriveExtensions.NVLCommon.logLine(getClass().getSimpleName()+" at "+sx+"."+sy+"."+sz, msg);
	}
	
	private void loadData() {
		// If the block is missing or of another type, TEntity stays null and the displayed fields
		// keep their previous values.
		TEntity = null;
		TileEntity e = WorldObj.func_147438_o(sx, sy, sz);
		if(e != null){
			if(e instanceof NVLEntityShipyard || e instanceof NVLEntityShipyard_IC2) TEntity = (NVLEntityShipyard)e;
			else logLine("loadData: wrong entity type: "+e.toString());
		}else logLine("loadData: NULL Entity");
		
		if(TEntity != null){
			State = TEntity.isActive(); 
			EU = TEntity.getClientEnergy();
			ArrEngineerList = TEntity.getClientEngineerList().split(",");
			
			OwnerName = TEntity.getClientOwner();
			ArrUserList = TEntity.getClientUserList().split(",");
			
			// Once cleared, UpdateMode stays false until a button sets it again, so a later update
			// flag on the entity does not lock the screen.
			if(UpdateMode) UpdateMode = TEntity.getUpdateMode();
			// While the entity is not mid-update, each poll also asks the server for fresh data.
			if(!TEntity.getUpdateMode()) TEntity.sendUpdateRequestToServer();
		}
	}
	
    @Override
    public void func_73863_a(int x, int y, float partialTicks) {
    	int Color = 0,i;
    	
    	// Throttles polling so loadData runs at most once per 10 ticks instead of every frame.
    	if(WorldObj.func_82737_E() > nextUpdate){
    		nextUpdate = WorldObj.func_82737_E() + 10;
    		loadData();
    	}
    	
    	field_146297_k.field_71446_o.func_110577_a(texture);
    	GL11.glColor4f(1.0f, 1.0f, 1.0f, 1.0f);
    	int center = field_146294_l / 2;
    	func_73729_b(center - 128, 10, 0, 0, 256, 256);
    	
    	super.func_73863_a(x, y, partialTicks);
    	
    	textfield.func_146194_f();
    	
    	// While an update is pending, the text field and every button are disabled so no second
    	// change can be sent on stale data.
    	if(UpdateMode){
        	func_73731_b(field_146289_q, "Reading data...", center - 69, 23, 0xAAFFAA);
        	textfield.func_146184_c(false);
        	for(i = 0;i < field_146292_n.size();i++) ((GuiButton)field_146292_n.get(i)).field_146124_l = false;
    	}
    	else {
        	func_73731_b(field_146289_q, "Owner: "+(OwnerName.isEmpty() ? "No Owner" : OwnerName), center - 69, 23, 0xAAFFAA);
        	func_73731_b(field_146289_q, State ? "Active" : "Inactive", center - 69, 33, 0xAAFFFF);
        	// An energy value of -2 suppresses the EU line.
        	if(EU != -2) func_73731_b(field_146289_q, "EU: "+EU, center - 69, 43, 0xFFFFAA);

        	if(OwnerName.equals(PlayerName)){
        		textfield.func_146184_c(true);
        		((GuiButton)field_146292_n.get(0)).field_146126_j = "Drop Owner.";
        		((GuiButton)field_146292_n.get(1)).field_146126_j = State ? "Turn Offline" : "Turn Online";
        		// Buttons 0 to 5 are enabled for the owner, then 6 and 7 are gated by scroll
        		// position. With 10 users, UserIndex 3 equals 10 - 7, so the down button (7) is
        		// disabled.
        		for(i = 0;i < 6;i++) ((GuiButton)field_146292_n.get(i)).field_146124_l = true;
        		((GuiButton)field_146292_n.get(6)).field_146124_l = UserIndex > 0;
        		((GuiButton)field_146292_n.get(7)).field_146124_l = UserIndex < ArrUserList.length - MAXITEMNUM;
        		
    	        if(ArrEngineerList != null && ArrEngineerList.length > 0){
    	        	for(i = 0;i < MAXITEMNUM;i++){
    	        		// The highlight bar is drawn for row EngIndex even when no entry fills
    	        		// that row.
    	        		if(EngIndex == i) func_73734_a(center - 117, 78 + i * 11, center - 33, 78 + i * 11 + 11, 0xFF444488);
    	        		if(ArrEngineerList.length > i + EngStart){
    	        			Color = 0x77ffff;
    	        			func_73731_b(field_146289_q, ArrEngineerList[EngStart + i], center - 114, 79 + i * 11 + 1, Color);
    	        		}
    	        	}
    	        }
    	        if(ArrUserList != null && ArrUserList.length > 0){
    	        	for(i = 0;i < MAXITEMNUM;i++){
    	        		if(ArrUserList.length > i + UserIndex) func_73731_b(field_146289_q, ArrUserList[UserIndex + i], center + 8, 79 + i * 11 + 1, 0xFFFFAA);
    	        	}
    	        }
        		
        	}
        	else{
        		// Non-owners see only the ownership button; the loop disables every button from
        		// index 1 on.
        		textfield.func_146184_c(false);
        		((GuiButton)field_146292_n.get(0)).field_146126_j = "Get Ownership";
        		((GuiButton)field_146292_n.get(0)).field_146124_l = true;
        		for(i = 1;i < field_146292_n.size();i++) ((GuiButton)field_146292_n.get(i)).field_146124_l = false;
        	}
        	// The Delete label reflects the armed confirm state each frame.
        	if(Confirm) ((GuiButton)field_146292_n.get(4)).field_146126_j = "Really?";
        	else ((GuiButton)field_146292_n.get(4)).field_146126_j = "Delete";
    	}
    }

    @Override
    public void func_73866_w_() {
    	int center = field_146294_l / 2;
    	
    	field_146292_n.clear();
    	// Rebuilt on every init, so typed text is lost when the screen is resized.
    	textfield = new GuiTextField(field_146289_q, center - 16, 170, 90, 10);
    	textfield.func_146195_b(true);
    	textfield.func_146203_f(16);
    	textfield.func_146180_a("");
    	
    	// Each button's id equals its list position, and the draw code addresses buttons by list
    	// index, so this order must not change.
    	field_146292_n.add(new GuiButton(0, center + 41, 22, 77, 14, "Get Ownership"));
    	field_146292_n.add(new GuiButton(1, center + 41, 38, 77, 14, "Activate"));
    	field_146292_n.add(new GuiButton(2, center - 32, 78, 12, 12, "U"));
    	field_146292_n.add(new GuiButton(3, center - 32, 145, 12, 12, "D"));
    	field_146292_n.add(new GuiButton(4, center - 32, 110, 36, 18, "Delete"));
    	field_146292_n.add(new GuiButton(5, center + 82, 169, 36, 12, "Add"));

    	field_146292_n.add(new GuiButton(6, center + 106, 78, 12, 12, "U"));
    	field_146292_n.add(new GuiButton(7, center + 106, 145, 12, 12, "D"));
	}

    @Override
    public void func_73869_a(char c, int i) {
    	super.func_73869_a(c, i);
    	textfield.func_146201_a(c, i);    	
    }
    
    @Override
    public void func_73864_a(int x, int y, int btn) {
    	int tgt,center = field_146294_l / 2;
    	super.func_73864_a(x, y, btn);
    	textfield.func_146192_a(x, y, btn);    	
    	// The click area covers the seven engineer rows, each 11 pixels high. A click at y = 100
    	// gives (100 - 78) / 11 = 2, the third visible row, and it is taken only if an entry
    	// exists there.
    	if(x > center - 116 && x < center - 33 && y > 78 && y < 155){
    		tgt = (y - 78) / 11;
    		if(ArrEngineerList != null && ArrEngineerList.length > EngStart + tgt) EngIndex = tgt;
    	}
    }
    
    @Override
    protected void func_146284_a(GuiButton guibutton) {    	
    	if(guibutton.field_146127_k == 0){
    		// With no owner, the player's name is sent as the new owner; otherwise the marker
    		// "-DELETE-" is sent in the owner argument.
    		if(OwnerName.isEmpty()) TEntity.sendUpdateToServer(PlayerName, State, "", "");
    		else TEntity.sendUpdateToServer("-DELETE-", State, "", "");
    		UpdateMode = true;
    	}
    	if(guibutton.field_146127_k == 1 && OwnerName.equals(PlayerName)){
    		// Sends the inverted state with the "-SETSTATE-" marker in the last argument; the
    		// owner argument is left empty.
    		TEntity.sendUpdateToServer("", !State, "", "-SETSTATE-");
    		UpdateMode = true;
    	}
    	if(guibutton.field_146127_k == 2){
    		if(EngIndex > 0) EngIndex--;
    		else if(EngStart > 0) EngStart--;
    	}

    	if(guibutton.field_146127_k == 3 && ArrEngineerList != null){
    		// The highlight moves down until the last visible row (index 6), then the window
    		// scrolls. With 10 engineers, EngIndex 6 and EngStart 0, 9 > 6, so EngStart becomes 1,
    		// showing entries 1 to 7 with entry 7 still highlighted.
    		if(EngIndex < 6 && ArrEngineerList.length - 1 > EngIndex + EngStart) EngIndex++;
    		else if(ArrEngineerList.length - 1 > EngIndex + EngStart) EngStart++;
    	}
    	// Buttons 6 and 7 scroll the user list one row; UserIndex is its first visible row.
    	if(guibutton.field_146127_k == 6 && UserIndex > 0) UserIndex--;
    	if(guibutton.field_146127_k == 7 && ArrUserList != null && ArrUserList.length - MAXITEMNUM > UserIndex) UserIndex++;
    	if(guibutton.field_146127_k == 4){
    		// The first click only arms Confirm; the removal happens on the next click of this
    		// button.
    		if(!Confirm) Confirm = true;
    		else{
    			if(ArrEngineerList.length > EngIndex + EngStart){
    				String t = "";
    				if(ArrEngineerList.length > 1){
						// Rebuilds the list without the selected absolute entry. For "a,b,c" with
						// EngStart 0 and EngIndex 1, t becomes "a,c".
						for(int i = 0;i < ArrEngineerList.length;i++) if(!ArrEngineerList[i].isEmpty() && i != EngIndex + EngStart) t += (t.isEmpty() ? "" : ",") + ArrEngineerList[i];
    				}
					// An empty result is sent as "-DELETE-" rather than an empty string.
					if(t.isEmpty()) t="-DELETE-";
				    TEntity.sendUpdateToServer("", State, t, "");
		    		UpdateMode = true;
					textfield.func_146180_a("");
    			}
    			// Disarmed after the second click whether or not an entry was removed.
    			Confirm = false;
    		}
    	}
    	
    	if(guibutton.field_146127_k == 5 && OwnerName.equals(PlayerName)){
    		if(!textfield.func_146179_b().isEmpty()){
				String t = "";
    			// The current non-empty entries are joined with commas, the typed name is
    			// appended, and the whole list is sent back.
    			if(ArrEngineerList != null) for(int i = 0;i < ArrEngineerList.length;i++) if(!ArrEngineerList[i].isEmpty()) t += (i == 0 ? "" : ",") + ArrEngineerList[i];
    			t += (t.isEmpty() ? "" : ",") + textfield.func_146179_b();
    			TEntity.sendUpdateToServer("", State, t, "");
	    		UpdateMode = true;
				textfield.func_146180_a("");
    		}
    	}
    }
    
    @Override
    public boolean func_73868_f() {
        return false;
    }
    
}
