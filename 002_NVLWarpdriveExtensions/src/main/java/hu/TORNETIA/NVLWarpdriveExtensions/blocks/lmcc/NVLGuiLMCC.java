/*
 * A 256-pixel screen drawn over an NVLContainerLMCC for the same tile entity. It first shows scan
 * progress from the entity's scanState. Once the scan is done, it keeps a reference to the
 * entity's miner array and prints one offset text line per miner row. While open, it asks the
 * server for updates through requestUpdate.
 */
package hu.TORNETIA.NVLWarpdriveExtensions.blocks.lmcc;

import hu.TORNETIA.NVLWarpdriveExtensions.NVLWarpdriveExtensions;
import hu.TORNETIA.NVLWarpdriveExtensions.components.dataclasses.NVLMinerInfo;
import hu.TORNETIA.NVLWarpdriveExtensions.templates.NVLGuiContainer;

import net.minecraft.entity.player.InventoryPlayer;
import net.minecraft.util.ResourceLocation;

import org.lwjgl.opengl.GL11;

public class NVLGuiLMCC extends NVLGuiContainer {

    private final int OFFSETY = 10;
    private static final ResourceLocation texture = new ResourceLocation(NVLWarpdriveExtensions.MODID.toLowerCase(), "textures/gui/lmccgui.png");
    private NVLMinerInfo[] miners = null;
    private NVLEntityLMCC entity;
    /**
     * Shown above the miner rows until the scan ends, when it is cleared.
     */
    private String status = getLocalText("Scan");
    private int tickcount = 0;
    private String[] statusStrings = new String[NVLEntityLMCC.numOfMiners];

    public NVLGuiLMCC(InventoryPlayer inventoryPlayer, NVLEntityLMCC tileEntity) {
        super(new NVLContainerLMCC(inventoryPlayer, tileEntity));
        field_147000_g = 256;
        field_146999_f = 256;
        entity = tileEntity;
    }

    /**
     * Polled on every draw until the scan ends. After that the miner array is kept, and this
     * method is no longer called.
     */
    private void getStatus() {
        entity.requestUpdate();
        int scanState = entity.getScanState();
        if (scanState == -1) {
            miners = entity.getMiners();
            status = "";
        } else
            status = getLocalText("Scanning") + scanState;
    }

    private void getStrings() {
        entity.requestUpdate();
        // Valid miners get a text line relative to this entity; empty or invalid rows show a dash
        // line.
        for (int i = 0; i < miners.length; i++) {
            if ((miners[i] != null) && (miners[i].isValid()))
                statusStrings[i] = miners[i].getRelativeOffsetString(entity);
            else
                statusStrings[i] = "---------------------------------";
        }
        tickcount = 0;
    }

    @Override
    protected void func_146976_a(float partialTicks, int mouseX, int mouseY) {
        GL11.glColor4f(1.0f, 1.0f, 1.0f, 1.0f);
        this.field_146297_k.field_71446_o.func_110577_a(this.texture);
        int left = (this.field_146294_l / 2) - 128;
        // Centers the 256×256 texture horizontally and moves it OFFSETY pixels below the vertical
        // center.
        int top = (this.field_146295_m / 2) - 128 + OFFSETY;
        this.func_73729_b(left, top, 0, 0, 256, 256);

        func_73731_b(field_146289_q, status, left + 14, top + 32, 0xFFFFFF);
        func_73731_b(field_146289_q, getLocalText("Name"), left + 14, top + 22, 0xaaffaa);

        if (miners == null)
            getStatus();
        else {
            // Counts draw calls, so the text lines are rebuilt on every 22nd frame, when tickcount
            // reaches 21.
            if (tickcount++ > 20) {
                getStrings();
            }
            for (int i = 0; i < miners.length; i++) {
                // Rows are spaced 19 pixels apart, the same step as the container's slot rows.
                field_146289_q.func_78276_b(statusStrings[i], left + 16, top + 46 + i * 19, 0xFFFFCC);
            }
        }
    }

}
