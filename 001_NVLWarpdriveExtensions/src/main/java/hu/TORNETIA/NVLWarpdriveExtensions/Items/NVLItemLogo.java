/*
 * Declares a plain item named NVLItemLogo with the nvllogo texture and a stack limit of one, whose
 * only code is the setup in its constructor.
 */
package hu.TORNETIA.NVLWarpdriveExtensions.Items;

import hu.TORNETIA.NVLWarpdriveExtensions.Common.NVLCommonFunctions;
import hu.TORNETIA.NVLWarpdriveExtensions.Common.NVLItem;

public class NVLItemLogo  extends NVLItem{
    	
    public NVLItemLogo(NVLCommonFunctions common) {
        super(common);
        setItemName("NVLItemLogo");
        setTexture("nvllogo");
        func_77625_d(1); // max stacksize
    }
}
