// Stand-in for Minecraft 1.7.10 (no registry serves it): only what the program and the start call.
package net.minecraft.client.gui.inventory;

import cpw.mods.fml.common.FMLCommonHandler;
import cpw.mods.fml.relauncher.Side;

import net.minecraft.client.gui.GuiScreen;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.inventory.Container;
import net.minecraft.inventory.Slot;

public abstract class GuiContainer extends GuiScreen {
    protected int field_146999_f = 176;
    protected int field_147000_g = 166;
    public Container field_147002_h;
    protected int field_147003_i;
    protected int field_147009_r;

    public GuiContainer(Container container) {
        field_147002_h = container;
    }

    public void func_73866_w_() {
        super.func_73866_w_();
        field_147003_i = (field_146294_l - field_146999_f) / 2;
        field_147009_r = (field_146295_m - field_147000_g) / 2;
    }

    public void func_73863_a(int mouseX, int mouseY, float partialTicks) {
        func_146976_a(partialTicks, mouseX, mouseY);
        super.func_73863_a(mouseX, mouseY, partialTicks);
        func_146979_b(mouseX, mouseY);
    }

    protected abstract void func_146976_a(float partialTicks, int mouseX, int mouseY);

    protected void func_146979_b(int mouseX, int mouseY) {
    }

    /**
     * A click on a slot goes to the server as the game sends it: the server runs the click on the
     * player's open container (shift held: mode 1).
     */
    protected void func_73864_a(int mouseX, int mouseY, int button) {
        super.func_73864_a(mouseX, mouseY, button);
        EntityPlayer player = field_146297_k.field_71439_g;
        for (Object o : field_147002_h.field_75151_b) {
            Slot s = (Slot) o;
            int x = mouseX - field_147003_i - s.field_75223_e;
            int y = mouseY - field_147009_r - s.field_75221_f;
            if (x >= -1 && x < 17 && y >= -1 && y < 17 && player.field_71070_bA != null) {
                Side old = FMLCommonHandler.instance().setEffectiveSide(Side.SERVER);
                try {
                    player.field_71070_bA.func_75144_a(s.field_75222_d, button, shiftDown ? 1 : 0, player);
                } finally {
                    FMLCommonHandler.instance().setEffectiveSide(old);
                }
                return;
            }
        }
    }

    /** Whether shift is held during the next clicks. */
    public boolean shiftDown;
}
