/*
 * A larger nano chest whose inventory array holds ten pages of 14 by 9 slots, 1260 in all.
 */
package hu.TORNETIA.NVLWarpdriveExtensions.Entities;

import net.minecraft.item.ItemStack;

// ------------------------------------------------------- Main Class
public class NVLEntitySuperNanoChest extends NVLEntityNanoChest {

    public static final int SNCPAGES = 10;
    public static final int SNCWIDTH = 14;
    public static final int SNCHEIGHT = 9;
    public static final int SNCPAGESIZE = SNCWIDTH*SNCHEIGHT;   // 126
    public static final int SNC = SNCPAGESIZE*SNCPAGES;         // 1260

    public NVLEntitySuperNanoChest() {
        // Replaces whatever array the superclass set up with one of 1260 slots.
        Inv = new ItemStack[SNC];
    }
}
