package hu.TORNETIA.NVLWarpdriveExtensions.GUIs;

import hu.TORNETIA.NVLWarpdriveExtensions.Common.NVLCommonFunctions;
import hu.TORNETIA.NVLWarpdriveExtensions.Containers.NVLContainerWoodCompressor;
import hu.TORNETIA.NVLWarpdriveExtensions.Entities.NVLEntityWoodCompressor;
import hu.TORNETIA.NVLWarpdriveExtensions.NVLWarpdriveExtensions;

import net.minecraft.client.gui.inventory.GuiContainer;
import net.minecraft.entity.player.InventoryPlayer;
import net.minecraft.util.ResourceLocation;

import org.lwjgl.opengl.GL11;

/**
 * Container screen for the wood compressor that only draws its 256 by 256 background texture. The
 * slots and their behavior come from the container built in the constructor.
 */
public class NVLGuiWoodCompressor extends GuiContainer {
        private static ResourceLocation texture = null;

        public NVLGuiWoodCompressor(InventoryPlayer inventoryPlayer, NVLEntityWoodCompressor tileEntity,NVLCommonFunctions newLogger) {
                super(new NVLContainerWoodCompressor(inventoryPlayer, tileEntity,newLogger));
                // The static texture is reassigned on every construction; each call builds the
                // same location.
                texture = new ResourceLocation(NVLWarpdriveExtensions.MODID.toLowerCase(), "textures/gui/wcgui.png");
                field_147000_g = 256;field_146999_f = 256;
        }

        @Override
        protected void func_146976_a(float partialTicks, int mouseX, int mouseY) {
                GL11.glColor4f(1.0f, 1.0f, 1.0f, 1.0f);
            field_146297_k.field_71446_o.func_110577_a(texture);
            int wcenter = field_146294_l / 2;
            int hcenter = field_146295_m / 2;

            // Centered horizontally, and vertically offset 10 pixels below true center.
            func_73729_b(wcenter - 128, hcenter - 128 + 10, 0, 0, 256, 256);
        }
        /**
         * Empty override, so no text or labels are drawn over the slots.
         */
        @Override
        protected void func_146979_b(int mouseX, int mouseY) {
        }
}
