// Stand-in for Minecraft 1.7.10 (no registry serves it): only what the program and the start call.
package net.minecraft.init;

import net.minecraft.block.Block;
import net.minecraft.item.ItemBlock;

/** The vanilla blocks the program and its recipes name, registered with their item forms. */
public class Blocks {
    public static final Block field_150350_a = make("air");
    public static final Block field_150348_b = make("stone");
    public static final Block field_150345_g = make("sapling");
    public static final Block field_150486_ae = make("chest");
    public static final Block field_150410_aZ = make("glass_pane");
    public static final Block field_150379_bu = make("redstone_lamp");

    private static Block make(String name) {
        Block b = new Block(null).func_149663_c(name);
        Block.field_149771_c.add(name, b);
        net.minecraft.item.Item.field_150901_e.add(name, new ItemBlock(b));
        return b;
    }
}
