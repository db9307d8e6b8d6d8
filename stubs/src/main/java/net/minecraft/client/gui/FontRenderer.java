// Stand-in for Minecraft 1.7.10 (no registry serves it): only what the program and the start call.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

/** No renderer: drawing only keeps the text drawn; a character is 6 pixels wide. */
public class FontRenderer {
    public int field_78288_b = 9;
    private boolean unicode;
    /** The text drawn since it was last cleared, in order. */
    public final List<String> drawn = new ArrayList<String>();

    public int func_78276_b(String text, int x, int y, int color) {
        drawn.add(text);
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
