/*
 * Client help screen that pages through the recipe objects of RManager, one page per object, and
 * through the recipe variants within a page. Button presses only move page and rindex. The draw
 * method compares rindex with prevrindex, and when they differ it writes the target into slot 9
 * and the 3x3 matrix into slots 0–8 of the tile entity so the container shows them. A page change
 * resets rindex to 0 and prevrindex to -1, which forces that rewrite on the next draw. Button
 * visibility is set during drawing by list position, so the four buttons must keep the order they
 * are added in at init.
 */
package hu.TORNETIA.NVLWarpdriveExtensions.GUIs;

import hu.TORNETIA.NVLWarpdriveExtensions.Common.NVLCommonFunctions;
import hu.TORNETIA.NVLWarpdriveExtensions.Common.Recipes.NVLRecipeObjectRecipes;
import hu.TORNETIA.NVLWarpdriveExtensions.Containers.NVLContainerWDEHelp;
import hu.TORNETIA.NVLWarpdriveExtensions.Entities.NVLEntityWDEHelp;
import hu.TORNETIA.NVLWarpdriveExtensions.NVLWarpdriveExtensions;

import net.minecraft.client.gui.GuiButton;
import net.minecraft.client.gui.inventory.GuiContainer;
import net.minecraft.entity.player.InventoryPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.StatCollector;

import org.lwjgl.opengl.GL11;

public class NVLGuiWDEHelp extends GuiContainer {
	private NVLCommonFunctions logger;
	/**
	 * Stays -1 until the first draw reads the real count. Until then, rindex<rcount-1 is false, so
	 * the next-variant button does nothing.
	 */
	private int rcount=-1;		// Current recipe count
	private int page=0;			// Current page to display
	private int previouspage=-1;// Previous page
	private int rindex=0;		// Current recipe index (in the displayed page)
	private int prevrindex=-1;	// Previously displayed recipe index
	
	private NVLEntityWDEHelp e;
	private ResourceLocation bg = new ResourceLocation(NVLWarpdriveExtensions.MODID.toLowerCase(), "textures/gui/hg_uni.png");
	private String recipeKind="";
	
	public NVLGuiWDEHelp(InventoryPlayer invPlayer,
			NVLEntityWDEHelp tileEntity, NVLCommonFunctions newLogger) {
		super(new NVLContainerWDEHelp(invPlayer, tileEntity, newLogger));
		field_147000_g = 256;
		field_146999_f = 256;
		e=tileEntity;
		logger=newLogger;
	}
	private void logLine(String msg){
		logger.logLine(getClass().getSimpleName(), msg);
	}
	/*
	 *  Text output procedures.
	 *  These late calls to get the string support changing the active language  
	 */
	private void text(String s,int x, int y, int color){
		func_73731_b(field_146289_q, StatCollector.func_74837_a(s), field_146294_l/2+x, y, color);
	}
	/**
	 * Only s is translated; t is appended as is, such as the "2/3" variant counter.
	 */
	private void text(String s,String t,int x, int y, int color){
		func_73731_b(field_146289_q, StatCollector.func_74837_a(s)+t, field_146294_l/2+x, y, color);
	}

	/**
	 * Needed because buttons are added to the raw-typed button list.
	 */
	@SuppressWarnings("unchecked")
	@Override
	public void func_73866_w_() {
		// The parent makes this screen's container the player's open container.
		super.func_73866_w_();
		final int vcenter=field_146294_l/2;
		// Then sets the container origin by hand to the top edge, with the left edge matching the
		// centred 256-wide background.
		field_147009_r=0;
		// For example, a width of 480 gives a left edge of 240 - 128 = 112, matching the
		// background drawn at wcenter-128.
		field_147003_i=vcenter-128;
		field_146292_n.clear();
		// The list is cleared first, so positions 0–3 equal the button IDs used in the click
		// handler and the get(n) calls when drawing. Button 3 (next variant) sits above button 2
		// at y 130.
		field_146292_n.add(new GuiButton(0,vcenter-120,20,20,12,"<-"));
		field_146292_n.add(new GuiButton(1,vcenter+99,20,20,12,"->"));
		field_146292_n.add(new GuiButton(2,vcenter-30,170,20,12,"<-"));
		field_146292_n.add(new GuiButton(3,vcenter-30,130,20,12,"->"));
	
	}

	@Override
	protected void func_146284_a(GuiButton guibutton) {
		if (guibutton.field_146127_k==0){	// Previous page
			if (page>0){
				page--;
			}
		}
		if (guibutton.field_146127_k==1){	// Next page
			// Keeps page at most count-1. With no recipe objects, 0 < -1 is false and page stays
			// 0.
			if (page<NVLWarpdriveExtensions.RManager.getRecipeObjectCount()-1){
				page++;
			}
		}
		
		// This runs for every button. A page change made by button 0 or 1 therefore resets the
		// variant before the variant buttons are checked, while a variant button leaves page equal
		// to previouspage.
		if (page!=previouspage){
			rindex=0;	// Reset recipe index
			prevrindex=-1;
			previouspage=page;
		}
		
		if (guibutton.field_146127_k==2) {	// Previous recipe variant
			if (rindex>0){
				rindex--;
			}
		}
		if (guibutton.field_146127_k==3) {	// Next recipe variant
			// For example, with rcount 3, rindex moves 0→1→2 and then stops.
			if (rindex<rcount-1){
				rindex++;
			}
		}
	}

	/**
	 * Draws the background layer with the current recipe page.
	 */
	@Override
	protected void func_146976_a(float partialTicks, int mouseX, int mouseY) {
		GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
		field_146297_k.field_71446_o.func_110577_a(bg);
		int wcenter=this.field_146294_l/2;
		func_73729_b(wcenter + (-256 / 2), 10, 0, 0, 256, 256);
		
		// The count is read on every frame, so the page range check below uses the current number
		// of objects. With zero objects, nothing past the background is drawn and no button
		// visibility is updated.
		int objcount=NVLWarpdriveExtensions.RManager.getRecipeObjectCount();
		if (objcount>0) {
			if (page>=0&&page<objcount) {
				NVLRecipeObjectRecipes recipeObject=NVLWarpdriveExtensions.RManager.getRecipeObject(page);
				if (recipeObject!=null){
					rcount=recipeObject.getNumberOfRecipes();
					// The tile entity slots are rewritten only when the variant changes, not on
					// every frame. The initial prevrindex of -1 makes the first draw fill them.
					if (rindex!=prevrindex){
						// Show matching target
						e.setSlot(9,recipeObject.getTarget());	// Recipe results
						// Show crafing matrix
						ItemStack[] matrix=recipeObject.getMatrix(rindex);	// Recipe matrix
						recipeKind=recipeObject.getRecipeKindString(rindex);
						for (int i = 0; i < 9; i++) {
							// The matrix must have at least 9 entries, one for each crafting slot.
							e.setSlot(i,matrix[i]);
						}
						prevrindex=rindex;
						((GuiButton)field_146292_n.get(2)).field_146125_m=rcount>1&&rindex>0;
						((GuiButton)field_146292_n.get(3)).field_146125_m=rcount>1&&rindex<rcount-1;
					}
					String targetName=recipeObject.getTarget().func_82833_r();
					if (!targetName.isEmpty()){
						func_73732_a(field_146289_q, targetName, wcenter, 23, 0xFFFF00);
					}
					// The description key uses the target's unlocalized name minus its first five
					// characters. Literal backslash-n sequences in the translated text become line
					// breaks, and the text is wrapped to 236 pixels.
					String description=StatCollector.func_74837_a("HelpGui.Desc."+recipeObject.getTarget().func_77977_a().substring(5)).replace("\\n", "\n");
					if (!description.isEmpty()){
						field_146289_q.func_78279_b(description, wcenter-118, 40, 236, 0x00FFFFFF);
					}
					// One recipe shows a plain label. Otherwise a 1-based counter is shown; for
					// example, rindex 1 of 3 shows "2/3".
					if (rcount==1){
						text("HelpGui.Recipe",-118,145,0xFFFFDD);
					}
					else {
						text("HelpGui.Recipes",(rindex+1) + "/" + rcount,-118,145,0xFFFFDD);
					}
					// recipeKind holds the value from the last slot rewrite, which is always the
					// currently shown variant.
					text("HelpGui.RecipeKind."+recipeKind,-118,155,0xFFFFAA);
				}
			}
			((GuiButton)field_146292_n.get(0)).field_146125_m=objcount>1&&page>0;
			((GuiButton)field_146292_n.get(1)).field_146125_m=objcount>1&&page<objcount-1;
		}
	}

}
