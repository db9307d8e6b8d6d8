/*
 * Container screen for a large chest whose slots are split into ten pages of 126 (a 14 by 9 grid).
 * Ten numbered buttons select the page. Switching pages does not swap contents: moveSlots pushes
 * the old page's slots far off-screen on the x axis and lays out the new page's slots in the
 * visible grid.
 */
package hu.TORNETIA.NVLWarpdriveExtensions.GUIs;

import hu.TORNETIA.NVLWarpdriveExtensions.Common.NVLCommonFunctions;
import hu.TORNETIA.NVLWarpdriveExtensions.Containers.NVLContainerSuperNanoChest;
import hu.TORNETIA.NVLWarpdriveExtensions.Entities.NVLEntityNanoChest;
import hu.TORNETIA.NVLWarpdriveExtensions.NVLWarpdriveExtensions;

import net.minecraft.client.gui.GuiButton;
import net.minecraft.client.gui.inventory.GuiContainer;
import net.minecraft.entity.player.InventoryPlayer;
import net.minecraft.inventory.Slot;
import net.minecraft.util.ResourceLocation;

import org.lwjgl.opengl.GL11;

public class NVLGuiSuperNanoChest extends GuiContainer {
	private NVLCommonFunctions logger;
	
	private static final ResourceLocation texture = new ResourceLocation(NVLWarpdriveExtensions.MODID.toLowerCase(), "textures/gui/sncgui.png");

    /**
     * Kept so moveSlots can look up slots by index. It is reassigned by each constructor call.
     */
    private static NVLContainerSuperNanoChest c = null;

	private int page = 0;
	
	

	public NVLGuiSuperNanoChest(InventoryPlayer inventoryPlayer, NVLEntityNanoChest tileEntity,NVLCommonFunctions newLogger) {
	    super(c = new NVLContainerSuperNanoChest(inventoryPlayer, tileEntity,newLogger));
	    logger = newLogger;

	    field_147000_g = 256;
	    field_146999_f = 256;
	}
	
	private void logLine(final String msg){
		logger.logLine(getClass().getSimpleName(), msg);
	}
	
	@Override
	public void func_73866_w_(){
		super.func_73866_w_();
		
    	int i,center = field_146294_l / 2;
    	
    	field_146292_n.clear();
    	// Buttons 0 to 4 (labels 1 to 5) go in the left column and 5 to 9 (labels 6 to 10) in the
    	// right; each id is the page it selects.
    	for(i = 0 ; i < 5;i++) field_146292_n.add(new GuiButton(i,center - 112, 158 + i * 14, 30, 13, Integer.toString(i + 1)));
    	for(i = 0 ; i < 5;i++) field_146292_n.add(new GuiButton(5 + i, center + 82, 158 + i * 14, 30, 13, Integer.toString(i + 6)));
		
		// Tightens the shared font's line height for this screen; the close handler restores it.
		field_146289_q.field_78288_b = 6;
	}

	@Override
	public void func_146281_b(){
		// The font renderer is shared by every screen, so its line height goes back to the
		// standard 9 when this screen closes.
		field_146289_q.field_78288_b = 9;
		super.func_146281_b();
	}
	
	@Override
    protected void func_146976_a(float partialTicks, int mouseX, int mouseY) {
        GL11.glColor4f(1.0f, 1.0f, 1.0f, 1.0f);
        field_146297_k.field_71446_o.func_110577_a(texture);
        int wcenter = field_146294_l / 2;
        int hcenter = field_146295_m / 2;
        for(int i = 0; i < 5;i++){
	        GuiButton button = (GuiButton)field_146292_n.get(i);
	        // The buttons are re-positioned every frame against the screen's vertical center, so
	        // their initial y of 158 onward is overridden.
	        button.field_146129_i = hcenter + 38 + i * 14;
	        button = (GuiButton)field_146292_n.get(5 + i);
	        button.field_146129_i = hcenter + 38 + i * 14;
        }
        func_73729_b(wcenter - 128, hcenter - 128 + 10, 0, 0, 256, 256);
        func_73732_a(field_146289_q, Integer.toString(page + 1), wcenter,hcenter - 117, 0xAAFFAA);
    }
    
    @Override
    protected void func_146284_a(GuiButton button) {
    	// The current page is moved away before the new one is laid out; if the same page is
    	// clicked again, the second call brings it straight back.
    	moveSlots(page, true);
    	moveSlots(button.field_146127_k,false);
    	page = button.field_146127_k;
    	super.func_146284_a(button);
    }
	
    // Slots of hidden pages are shifted far off-screen, the shown page is laid out in a 14x9 grid
    private void moveSlots(int page,boolean away){
    	Slot slot = null;
    	for(int y = 0;y < 9;y++) for(int x = 0;x < 14;x++){
			// Slot index is page * 126 + row * 14 + column; for page 2, row 1, column 3 that is
			// 252 + 14 + 3 = 269.
			slot =	c.func_75139_a(page * 126 + y * 14 + x);
	    	// Only x is changed; y keeps the container's value. Hidden slots of page p sit at x =
	    	// 10000 + 126 * p, and visible ones at 16, 32, and so on up to 224.
	    	slot.field_75223_e = away ? (10000 + 126 * page) : (16 + x * 16);
    	}
    }
}
