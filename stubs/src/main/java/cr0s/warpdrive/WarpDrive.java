// Stand-in for WarpDrive's mod class: only registers the component item the program's recipes name;
// the host stand-in calls register() before starting the mod.
package cr0s.warpdrive;

import cpw.mods.fml.common.registry.GameRegistry;
import net.minecraft.item.Item;

public class WarpDrive {
    public static final String MODID = "WarpDrive";

    /** One item for all components; the item damage (metadata) selects the component. */
    public static Item itemComponent;

    private static boolean registered = false;

    public static void register() {
        if (registered) {
            return;
        }
        registered = true;
        itemComponent = new Item();
        GameRegistry.registerItem(itemComponent, "itemComponent", MODID);
    }
}
