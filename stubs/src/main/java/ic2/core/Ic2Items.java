// Stand-in for IC2's item list: only the stacks the program reads. They stay null until IC2.register() fills them.
package ic2.core;

import net.minecraft.item.ItemStack;

public class Ic2Items {
    public static ItemStack rubberSapling;
    public static ItemStack ForgeHammer;
    public static ItemStack cutter;
}
