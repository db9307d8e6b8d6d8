/*
 * Recipe browser screen. Buttons 0 and 1 page through the recipe objects held by RManager, and
 * buttons 2 and 3 step through the recipes of the current object. When the selected recipe
 * changes, the draw pass writes the target item into slot 9 and the 3x3 ingredient matrix into
 * slots 0 to 8 of the tile entity, so the container's slots show them. The draw pass also
 * refreshes rcount, which the next-recipe button reads as its upper bound.
 */
package hu.TORNETIA.NVLWarpdriveExtensions.GUIs;

import hu.TORNETIA.NVLWarpdriveExtensions.Common.NVLCommonFunctions;
import hu.TORNETIA.NVLWarpdriveExtensions.Containers.NVLContainerWDEHelp;
import hu.TORNETIA.NVLWarpdriveExtensions.DataClasses.Recipes.NVLRecipeObjectRecipes;
import hu.TORNETIA.NVLWarpdriveExtensions.Entities.NVLEntityWDEHelp;
import hu.TORNETIA.NVLWarpdriveExtensions.NVLWarpdriveExtensions;

import net.minecraft.client.gui.GuiButton;
import net.minecraft.client.gui.inventory.GuiContainer;
import net.minecraft.entity.player.InventoryPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.util.ResourceLocation;

import org.lwjgl.opengl.GL11;

public class NVLGuiWDEHelp extends GuiContainer {

    private NVLCommonFunctions logger;
    /**
     * previouspage and prevrindex start at -1 so the first draw loads recipe 0 of page 0; setting
     * prevrindex back to -1 forces a reload.
     */
    private int rcount = -1,page = 0,previouspage = -1,rindex = 0,prevrindex = -1;
    private NVLEntityWDEHelp e;
    private ResourceLocation bg = new ResourceLocation(NVLWarpdriveExtensions.MODID.toLowerCase(), "textures/gui/hg_uni.png");
    private String recipeKind = "";
    
    
    public NVLGuiWDEHelp(InventoryPlayer inventoryPlayer, NVLEntityWDEHelp tileEntity,NVLCommonFunctions newLogger) {
        super(new NVLContainerWDEHelp(inventoryPlayer, tileEntity,newLogger));
        field_147000_g = 256;field_146999_f = 256;
        e = tileEntity;
        logger = newLogger;
    }

    private void logLine(final String msg){
		logger.logLine(getClass().getSimpleName(), msg);
	}
    
    @Override
    public void func_73866_w_() {
    	int vcenter = field_146294_l / 2;
        // The container origin's x matches the background drawn at wcenter - 128.
        field_147009_r = 0;field_147003_i = vcenter - 128;

        field_146292_n.clear();
    	field_146292_n.add(new GuiButton(0, vcenter - 120, 20, 20, 12, "<-"));
    	field_146292_n.add(new GuiButton(1, vcenter + 99, 20, 20, 12, "->"));
    	field_146292_n.add(new GuiButton(2, vcenter - 30, 170, 20, 12, "<-"));
    	field_146292_n.add(new GuiButton(3, vcenter - 30, 130, 20, 12, "->"));
	}
    
    @Override
    protected void func_146284_a(GuiButton guibutton) {
    	if(guibutton.field_146127_k == 0 && page > 0) page--;
    	// Upper bound comes from the live object count, so paging stops at the last object.
    	if(guibutton.field_146127_k == 1 && page < NVLWarpdriveExtensions.RManager.getRecipeObjectCount() - 1) page++;
    	
    	if(page != previouspage) {
    		// A page change resets to the first recipe and clears prevrindex, so the next frame
    		// reloads slots for the new object.
    		rindex = 0;prevrindex = -1;previouspage = page;
    	}
    	if(guibutton.field_146127_k == 2 && rindex > 0) rindex--;
    	// rcount is the recipe count read during the last draw, so this bound lags one frame
    	// behind a page change.
    	if(guibutton.field_146127_k == 3 && rindex < rcount-1) rindex++;
    }
	
	@Override
	protected void func_146976_a(float partialTicks, int mouseX, int mouseY){
        GL11.glColor4f(1,1,1,1);
        field_146297_k.field_71446_o.func_110577_a(bg);
        int wcenter = field_146294_l / 2;
        func_73729_b(wcenter - 128, 10, 0, 0, 256, 256);
    	
        int objcount = NVLWarpdriveExtensions.RManager.getRecipeObjectCount();

        if(objcount > 0){
        	if(page >= 0 && page < objcount){
    	        NVLRecipeObjectRecipes recipeObject = NVLWarpdriveExtensions.RManager.getRecipeObject(page);
    	        if(recipeObject != null){
    	            rcount = recipeObject.getNumberOfRecipes();
    	       		// Slots and labels are rewritten only when the recipe index changes, not on
    	       		// every frame.
    	       		if(rindex != prevrindex) {
    	       			e.setSlot(9,recipeObject.getTarget());
    	       			ItemStack[] matrix = recipeObject.getMatrix(rindex);
    	       			recipeKind = "A "+recipeObject.getRecipeKindString(rindex)+" recipe";
	    	    	    // The matrix is read as exactly nine entries, one per grid slot 0 to 8.
	    	    	    for(int i = 0;i < 9;i++) e.setSlot(i, matrix[i]);
    	       			prevrindex = rindex;
    	       			((GuiButton)field_146292_n.get(2)).field_146125_m = rcount > 1 && rindex > 0;
    	       			((GuiButton)field_146292_n.get(3)).field_146125_m = rcount > 1 && rindex < rcount - 1;
    	       		}
        	        
        	        String targetName = recipeObject.getTarget().func_82833_r();
        	        if(!targetName.isEmpty()) func_73732_a(field_146289_q, targetName, wcenter, 23, 0xAAFFAA);
	
        	        String description = recipeObject.getDescription();
        	        if(!description.isEmpty()) field_146289_q.func_78279_b(description, wcenter - 118, 40, 236, 0xFFFFFF);
        	        // With one recipe no counter is shown; otherwise the counter is 1-based, e.g.
        	        // rindex 1 of 3 gives "Crafting recipes: 2/3".
        	        if(rcount == 1) func_73731_b(field_146289_q, "Crafting recipe: ", wcenter - 118, 145, 0xFFFFDD);
        	        else func_73731_b(field_146289_q, "Crafting recipes: "+(rindex+1)+"/"+rcount, wcenter - 118, 145, 0xFFFFDD);
        	        func_73731_b(field_146289_q, recipeKind, wcenter - 118, 155, 0xFFFFAA);
    	        }
        	}
    		((GuiButton)field_146292_n.get(0)).field_146125_m = objcount > 1 && page > 0;
    		((GuiButton)field_146292_n.get(1)).field_146125_m = objcount > 1 && page < objcount-1;
        }
	}
}
