/*
 * Load creates and registers the logo item, one direction item per facing index 0 to 5, and one
 * control item per variantNames entry.
 */
package hu.TORNETIA.NVLWarpdriveExtensions.items;

import hu.TORNETIA.NVLWarpdriveExtensions.components.NVLRegistryHandler;

import net.minecraft.util.EnumFacing;

public class NVLItemRegistry {
    public static NVLItemLogo NVLItemLogo;
    public static NVLItemDirections[] NVLItemDirections=new NVLItemDirections[6];
    /**
     * Sized from variantNames, so index i holds the control whose id is i. Entries stay null until
     * Load runs.
     */
    public static NVLItemControls[] NVLControls=new NVLItemControls[NVLItemControls.variantNames.length];

    public static void Load(){
        NVLItemLogo=new NVLItemLogo();
        NVLRegistryHandler.addItem(NVLItemLogo);
        for(int i=0;i<6;i++){
            NVLItemDirections[i]=new NVLItemDirections(EnumFacing.func_82600_a(i));
            NVLRegistryHandler.addItem(NVLItemDirections[i]);
        }
        for(int i=0;i<NVLItemControls.variantNames.length;i++){
            NVLControls[i]=new NVLItemControls(i);
            NVLRegistryHandler.addItem(NVLControls[i]);
        }
    }
}
