/*
 * Screen for the nano chest tile entity. It builds its own container from the player's inventory,
 * the tile entity and the logger, and draws a 256 by 256 background texture centred horizontally,
 * 10 pixels below the vertical centre. The foreground pass is overridden with an empty body, so
 * nothing is drawn over the slots.
 */
package hu.TORNETIA.NVLWarpdriveExtensions.GUIs;

import hu.TORNETIA.NVLWarpdriveExtensions.Common.NVLCommonFunctions;
import hu.TORNETIA.NVLWarpdriveExtensions.Containers.NVLContainerNanoChest;
import hu.TORNETIA.NVLWarpdriveExtensions.Entities.NVLEntityNanoChest;
import hu.TORNETIA.NVLWarpdriveExtensions.NVLWarpdriveExtensions;

import net.minecraft.client.gui.inventory.GuiContainer;
import net.minecraft.entity.player.InventoryPlayer;
import net.minecraft.util.ResourceLocation;

import org.lwjgl.opengl.GL11;

public class NVLGuiNanoChest extends GuiContainer
{
    private NVLCommonFunctions logger;

    private static final ResourceLocation texture = new ResourceLocation(NVLWarpdriveExtensions.MODID.toLowerCase(), "textures/gui/nanochestgui.png");

    public NVLGuiNanoChest(InventoryPlayer inventoryPlayer, NVLEntityNanoChest tileEntity, NVLCommonFunctions newLogger)
    {
        super(new NVLContainerNanoChest(inventoryPlayer, tileEntity, newLogger));
        logger = newLogger;
        // Both size fields match the 256 by 256 texture.
        field_147000_g = 256;
        field_146999_f = 256;
    }

    private void logLine(String msg)
    {
        // Prefixes messages with the runtime class's simple name.
        logger.logLine(this.getClass().getSimpleName(), msg);
    }

    /**
     * The empty body means no title or inventory labels are drawn on top of the slots.
     */
    @Override
    protected void func_146979_b(int x, int y)
    {
    }

    @Override
    protected void func_146976_a(float partialTicks, int mouseX, int mouseY)
    {
        GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
        field_146297_k.field_71446_o.func_110577_a(texture);
        int wcenter = field_146294_l / 2;
        int hcenter = field_146295_m / 2;
        // Half of 256 on each axis centres the texture, and the added 10 moves it down.
        func_73729_b(wcenter - 128, hcenter - 128 + 10, 0, 0, 256, 256);
    }
}
