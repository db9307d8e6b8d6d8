// Stand-in for Minecraft 1.7.10 (no registry serves it): only what the program and the start call.
package net.minecraft.client;

import net.minecraft.client.gui.FontRenderer;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.client.renderer.texture.TextureManager;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.World;

/** The client of single player: its player, world and screen; it shares the server's world. */
public class Minecraft {
    private static Minecraft instance;
    public World field_71441_e;
    public EntityPlayerMP field_71439_g;
    public GuiScreen field_71462_r;
    public final TextureManager field_71446_o = new TextureManager();
    public final FontRenderer field_71466_p = new FontRenderer();
    private final MinecraftServer integratedServer;

    public Minecraft(MinecraftServer integratedServer) {
        instance = this;
        this.integratedServer = integratedServer;
    }

    public static Minecraft func_71410_x() {
        return instance;
    }

    public MinecraftServer func_71401_C() {
        return integratedServer;
    }

    public TextureManager func_110434_K() {
        return field_71446_o;
    }

    /** Shows a screen (null closes it) at the size of a 854x480 window at scale 2. */
    public void func_147108_a(GuiScreen screen) {
        if (field_71462_r != null) {
            field_71462_r.func_146281_b();
        }
        field_71462_r = screen;
        if (screen != null) {
            screen.func_146280_a(this, 427, 240);
        }
    }
}
