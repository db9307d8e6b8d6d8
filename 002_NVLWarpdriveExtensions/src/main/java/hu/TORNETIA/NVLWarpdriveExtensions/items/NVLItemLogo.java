/*
 * Defines a single logo item with texture "nvllogo", kept out of the creative tab and shown
 * without help text.
 */
package hu.TORNETIA.NVLWarpdriveExtensions.items;

import hu.TORNETIA.NVLWarpdriveExtensions.templates.NVLItem;

public class NVLItemLogo extends NVLItem {
    public NVLItemLogo(){
        super();
        setItemName("NVLItemLogo");
        setTexture("nvllogo");
        func_77625_d(1);
        setRegisterCreativeTab(false);
        setDisplayHelp(false);
    }
}
