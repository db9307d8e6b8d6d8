// Stand-in for Minecraft 1.7.10 (no registry serves it): only what the program and the start call.
package net.minecraft.creativetab;

import net.minecraft.item.Item;

public abstract class CreativeTabs {
    public static CreativeTabs[] field_78032_a = new CreativeTabs[0];
    private final String label;

    public CreativeTabs(String label) {
        this.label = label;
        CreativeTabs[] tabs = new CreativeTabs[field_78032_a.length + 1];
        System.arraycopy(field_78032_a, 0, tabs, 0, field_78032_a.length);
        tabs[field_78032_a.length] = this;
        field_78032_a = tabs;
    }

    public String func_78013_b() {
        return label;
    }

    public abstract Item func_78016_d();
}
