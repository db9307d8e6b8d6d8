// Stand-in for Minecraft 1.7.10 (no registry serves it): only what the program and the start call.
package net.minecraft.client.gui;

/** A one-line text box; typing goes to its end. */
public class GuiTextField extends Gui {
    public int field_146209_f;
    public int field_146210_g;
    public int field_146218_h;
    public int field_146219_i;
    private String text = "";
    private int maxLength = 32;
    private boolean focused;

    public GuiTextField(FontRenderer font, int x, int y, int width, int height) {
        field_146209_f = x;
        field_146210_g = y;
        field_146218_h = width;
        field_146219_i = height;
    }

    public void func_146180_a(String newText) {
        text = newText.length() > maxLength ? newText.substring(0, maxLength) : newText;
    }

    public String func_146179_b() {
        return text;
    }

    public void func_146203_f(int length) {
        maxLength = length;
        func_146180_a(text);
    }

    public void func_146195_b(boolean focus) {
        focused = focus;
    }

    public boolean func_146206_l() {
        return focused;
    }

    public void func_146205_d(boolean flag) {
    }

    public void func_146189_e(boolean flag) {
    }

    /** Backspace removes the last character; a printable one is added. */
    public boolean func_146201_a(char c, int key) {
        if (!focused) {
            return false;
        }
        if (c == 8 || key == 14) {
            if (!text.isEmpty()) {
                text = text.substring(0, text.length() - 1);
            }
        } else if (c >= ' ' && c != 127 && c != '\u00a7' && text.length() < maxLength) {
            text += c;
        } else {
            return false;
        }
        return true;
    }

    public void func_146194_f() {
    }
}
