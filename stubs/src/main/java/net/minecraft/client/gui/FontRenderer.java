// Stand-in for Minecraft 1.7.10 (no registry serves it): only what the program and the start call.
package net.minecraft.client.gui;

/** No renderer: drawing does nothing; a character is 6 pixels wide. */
public class FontRenderer {
    public int field_78288_b = 9;
    private boolean unicode;

    public int func_78276_b(String text, int x, int y, int color) {
        return x + func_78256_a(text);
    }

    public void func_78279_b(String text, int x, int y, int width, int color) {
    }

    public int func_78256_a(String text) {
        return text == null ? 0 : text.length() * 6;
    }

    public boolean func_82883_a() {
        return unicode;
    }

    public void func_78264_a(boolean flag) {
        unicode = flag;
    }
}
