/*
 * Client screen for the buffer. It builds an NVLContainerLTFBuffer for the player, uses a 256 by
 * 256 panel, and keeps the tile's coordinates and world so it can look the tile up again. While
 * drawing the background, it periodically has the tile send an update request and shows the farm
 * state as a localized name.
 */
package hu.TORNETIA.NVLWarpdriveExtensions.blocks.ltfb;

import hu.TORNETIA.NVLWarpdriveExtensions.NVLWarpdriveExtensions;
import hu.TORNETIA.NVLWarpdriveExtensions.templates.NVLGuiContainer;

import net.minecraft.entity.player.InventoryPlayer;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.ResourceLocation;
import net.minecraft.world.World;

import org.lwjgl.opengl.GL11;

public class NVLGuiLTFBuffer extends NVLGuiContainer {
    private final int OFFSETY = 10;
    private static final ResourceLocation texture = new ResourceLocation(NVLWarpdriveExtensions.MODID.toLowerCase(), "textures/gui/ltfbgui.png");
    private int tickCount = 0;
    private int x;
    private int y;
    private int z;
    private World world;
    private int state;
    /**
     * Indexed by the farm state code: 0 is StateIdle, 1 is StateWarmup and 6 is NoLTF, matching
     * the entity's constants.
     */
    private String[] states = {"StateIdle", "StateWarmup", "StateScan", "StateHarvest", "StateTap", "StatePlant", "NoLTF"};

    public NVLGuiLTFBuffer(InventoryPlayer inventoryPlayer, NVLEntityLTFBuffer tileEntity) {
        super(new NVLContainerLTFBuffer(inventoryPlayer, tileEntity));

        field_147000_g = 256;
        field_146999_f = 256;
        x = tileEntity.field_145851_c;
        y = tileEntity.field_145848_d;
        z = tileEntity.field_145849_e;
        world = tileEntity.func_145831_w();
    }

    private void requestUpdate(){
        TileEntity tileEntity = world.func_147438_o(x, y, z);
        if (tileEntity != null && tileEntity instanceof NVLEntityLTFBuffer){
            ((NVLEntityLTFBuffer)tileEntity).requestUpdate();
            state = ((NVLEntityLTFBuffer)tileEntity).getFarmState();
        }
    }

    @Override
    protected void func_146976_a(float partialTicks, int mouseX, int mouseY) {
        // The check passes when tickCount reads 21, so a lookup happens every 22nd background
        // draw; until one succeeds, state 0 shows StateIdle.
        if (tickCount++ > 20){
            requestUpdate();
            tickCount = 0;
        }
        GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
        field_146297_k.field_71446_o.func_110577_a(texture);

        // Subtracting 128 centres the 256-pixel panel.
        int guiLeft = (field_146294_l / 2) - 128;
        int guiTop = (field_146295_m / 2) - 128;

        func_73729_b(guiLeft, guiTop + OFFSETY, 0, 0, 256, 256);

        func_73734_a(guiLeft + 34, guiTop + 24 , guiLeft + 222, guiTop + 37, 0xFF000000);
        func_73732_a(field_146289_q, getLocalText(states[state]), guiLeft + 128, guiTop + 27, 0xFFFF00);
    }

}
