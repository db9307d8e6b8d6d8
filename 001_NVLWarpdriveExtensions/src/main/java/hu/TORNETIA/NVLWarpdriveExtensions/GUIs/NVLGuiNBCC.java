/*
 * Paged screen for the nano BCC tile entity. Nine numbered buttons each pick a page of 81
 * container slots, laid out 9 by 9. Pages are switched by changing only the slots' x positions:
 * the current page is moved far off to the right and the chosen page is laid out in the grid. The
 * page number is drawn beside the buttons.
 */
package hu.TORNETIA.NVLWarpdriveExtensions.GUIs;

import hu.TORNETIA.NVLWarpdriveExtensions.Common.NVLCommonFunctions;
import hu.TORNETIA.NVLWarpdriveExtensions.Containers.NVLContainerNBCC;
import hu.TORNETIA.NVLWarpdriveExtensions.Entities.NVLEntityNanoBCC;
import hu.TORNETIA.NVLWarpdriveExtensions.NVLWarpdriveExtensions;

import net.minecraft.client.gui.GuiButton;
import net.minecraft.client.gui.inventory.GuiContainer;
import net.minecraft.entity.player.InventoryPlayer;
import net.minecraft.inventory.Slot;
import net.minecraft.util.ResourceLocation;

import org.lwjgl.opengl.GL11;

public class NVLGuiNBCC extends GuiContainer
{
    private NVLCommonFunctions logger;

    private static final ResourceLocation texture = new ResourceLocation(NVLWarpdriveExtensions.MODID.toLowerCase(), "textures/gui/nbccgui.png");

    /**
     * Static, so every new screen overwrites it, and moveSlots always works on the container of
     * the most recently built screen.
     */
    private static NVLContainerNBCC c;
    /**
     * Index of the page whose slots are now in the grid, from 0 to 8. The button IDs set it.
     */
    private int page = 0;

    public NVLGuiNBCC(InventoryPlayer inventoryPlayer, NVLEntityNanoBCC tileEntity, NVLCommonFunctions newLogger)
    {
        super(c = new NVLContainerNBCC(inventoryPlayer, tileEntity, newLogger));
        logger = newLogger;
        field_147000_g = 256;
        field_146999_f = 256;
    }

    private void logLine(String msg)
    {
        logger.logLine(this.getClass().getSimpleName(), msg);
    }

    @Override
    public void func_73866_w_()
    {
        super.func_73866_w_();
        int center = field_146294_l / 2;
        field_146292_n.clear();
        // Button IDs 0 to 8 are the page indexes and are labelled 1 to 9, 16 pixels apart.
        for(int i = 0; i < 9; i++)
        {
            field_146292_n.add(new GuiButton(i, center - 36 + i*16, 174, 16, 16, Integer.toString(i+1)));
        }
        field_146289_q.field_78288_b = 6;
    }

    @Override
    protected void func_146976_a(float partialTicks, int mouseX, int mouseY)
    {
        GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
        field_146297_k.field_71446_o.func_110577_a(texture);
        int wcenter = field_146294_l / 2;
        int hcenter = field_146295_m / 2;
        for(int i = 0; i < 9; i++)
        {
            // Assumes the first nine buttons are the page buttons added at init. Their y position
            // is set again every frame to 55 below the screen centre.
            GuiButton b = (GuiButton)field_146292_n.get(i);
            b.field_146129_i = hcenter + 55;
        }
        func_73729_b(wcenter - 128, hcenter - 128, 0, 0, 256, 256);
        func_73732_a(field_146289_q, Integer.toString(page + 1), wcenter - 50, hcenter + 59, 0xAAFFAA);
    }

    @Override
    protected void func_146284_a(GuiButton button)
    {
        // Hides the old page first and then shows the new one. Pressing the current page's button
        // hides it and shows it again, so it stays visible.
        moveSlots(page, true);
        moveSlots(button.field_146127_k, false);
        page = button.field_146127_k;
        super.func_146284_a(button);
    }

    // Slots of hidden pages are shifted off-screen, the shown page is laid out in the grid
    private void moveSlots(int page, boolean away)
    {
        Slot s = null;
        for(int y = 0; y < 9; y++)
        {
            for(int x = 0; x < 9; x++)
            {
                // Page p starts at slot 49 + 81p. Page 2, row 0, column 3 is slot 49 + 162 + 3 =
                // 214. Button 8 needs slots up to 49 + 648 + 80 = 777.
                s = c.func_75139_a(49 + page * (81) + y * 9 + x);
                // Only x changes, so rows keep their y positions. Column 3 is placed at 20 + 48 =
                // 68. A hidden page-2 slot goes to x 10162.
                s.field_75223_e = away ? 10000 + 81 * page : 20 + x * 16;
            }
        }
    }
}
