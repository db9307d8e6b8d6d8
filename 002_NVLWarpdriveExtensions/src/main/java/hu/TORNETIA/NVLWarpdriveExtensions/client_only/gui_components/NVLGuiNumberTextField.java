/*
 * Text field that accepts only decimal digits and reads or writes its content as an int.
 */
package hu.TORNETIA.NVLWarpdriveExtensions.client_only.gui_components;

import net.minecraft.client.gui.FontRenderer;
import net.minecraft.client.gui.GuiTextField;

public class NVLGuiNumberTextField extends GuiTextField {

    /**
     * Backspace is compared with the typed character, the other key constants with the key code.
     */
    public static final int KEY_BACKSPACE = 8;
    public static final int KEY_DEL       = 211;
    public static final int KEY_0         = 48;
    public static final int KEY_9         = 57;
    public static final int KEY_LEFT      = 203;
    public static final int KEY_RIGHT     = 205;

    public NVLGuiNumberTextField(FontRenderer f, int x, int y, int w, int h) {
        super(f, x, y, w, h);
    }

    @Override
    public boolean func_146201_a(char c, int i) {
        boolean r=false;
        // Any other key is dropped and reports false without reaching the base handler.
        if ((c >= '0' && c <= '9') || (c==KEY_BACKSPACE) || (i==KEY_LEFT) || (i==KEY_RIGHT) || (i == KEY_DEL)) {
            r=super.func_146201_a(c, i);
        }
        return r;
    }

    @Override
    public void func_146195_b(boolean value) {
        // Leaving an empty field writes "0", so an unfocused field holds a number.
        if(!value) {
            if(this.func_146179_b().isEmpty()) {
                this.func_146180_a("0");
            }
        }
        super.func_146195_b(value);
    }

    public int getValue() {
        // Text that doesn't parse, including empty text or a value beyond int range, gives -1.
        int r=-1;
        try {
            r=Integer.parseInt(func_146179_b());
        } catch(NumberFormatException e) {
            // non-numeric text yields -1
        }
        return r;
    }

    public void setValue(int value) {
        this.func_146180_a(Integer.toString(value));
    }
}
