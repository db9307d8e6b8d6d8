/*
 * Screen for the LTF buffer tile entity. It builds its own container from the player's inventory,
 * the tile entity and the logger, and draws only a 256 by 256 background texture, centred
 * horizontally and placed 10 pixels below the vertical centre. It draws no text and has no
 * buttons.
 */
package hu.TORNETIA.NVLWarpdriveExtensions.GUIs;

import hu.TORNETIA.NVLWarpdriveExtensions.Common.NVLCommonFunctions;
import hu.TORNETIA.NVLWarpdriveExtensions.Containers.NVLContainerLTFBuffer;
import hu.TORNETIA.NVLWarpdriveExtensions.Entities.NVLEntityLTFBuffer;
import hu.TORNETIA.NVLWarpdriveExtensions.NVLWarpdriveExtensions;

import net.minecraft.client.gui.inventory.GuiContainer;
import net.minecraft.entity.player.InventoryPlayer;
import net.minecraft.util.ResourceLocation;

import org.lwjgl.opengl.GL11;

public class NVLGuiLTFBuffer extends GuiContainer
{
    private NVLCommonFunctions logger;

    private static final ResourceLocation texture = new ResourceLocation(NVLWarpdriveExtensions.MODID.toLowerCase(), "textures/gui/ltfbgui.png");

    public NVLGuiLTFBuffer(InventoryPlayer inventoryPlayer, NVLEntityLTFBuffer tileEntity, NVLCommonFunctions newLogger)
    {
        super(new NVLContainerLTFBuffer(inventoryPlayer, tileEntity, newLogger));
        logger = newLogger;
        // Both size fields are 256, matching the texture size drawn in the background pass.
        field_147000_g = 256;
        field_146999_f = 256;
    }

    private void logLine(String msg)
    {
        // Prefixes messages with the runtime class's simple name.
        logger.logLine(this.getClass().getSimpleName(), msg);
    }

    @Override
    protected void func_146976_a(float partialTicks, int mouseX, int mouseY)
    {
        GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
        field_146297_k.field_71446_o.func_110577_a(texture);
        int wcenter = field_146294_l / 2;
        int hcenter = field_146295_m / 2;
        // The 128 offsets are half the 256 texture size, which centres it. The extra 10 shifts it
        // down.
        func_73729_b(wcenter - 128, hcenter - 128 + 10, 0, 0, 256, 256);
    }
}
