// Stand-in for Minecraft 1.7.10 (no registry serves it): only what the program and the start call.
package net.minecraft.init;

import net.minecraft.item.Item;

/** The vanilla items the program's recipes name. */
public class Items {
    public static final Item field_151042_j = make("iron_ingot");
    public static final Item field_151043_k = make("gold_ingot");
    public static final Item field_151137_ax = make("redstone");

    private static Item make(String name) {
        Item i = new Item().func_77655_b(name);
        Item.field_150901_e.add(name, i);
        return i;
    }
}
