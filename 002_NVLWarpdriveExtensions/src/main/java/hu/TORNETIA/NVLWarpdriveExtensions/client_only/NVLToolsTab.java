/*
 * Provides the creative inventory tab for the mod's items, with NVLItemRegistry.NVLItemLogo as its
 * item.
 */
package hu.TORNETIA.NVLWarpdriveExtensions.client_only;

import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import hu.TORNETIA.NVLWarpdriveExtensions.items.NVLItemRegistry;

import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.item.Item;

public class NVLToolsTab extends CreativeTabs {
    public NVLToolsTab () {
        super("NVLToolsTab");
    }

	@SideOnly(Side.CLIENT)
	@Override
    public Item func_78016_d() {
        return NVLItemRegistry.NVLItemLogo;
    }
    
	@SideOnly(Side.CLIENT)
    public static CreativeTabs getNVLTab() {
        CreativeTabs r=null;
    	// Reuses a tab labelled NVLToolsTab from the global tab array, taking the last match, so
    	// repeated calls give one shared tab; a new one is built only when none is found.
    	CreativeTabs tabs[]=field_78032_a;
        for(int i=0;i<tabs.length;i++) {
        	if("NVLToolsTab".equals(tabs[i].func_78013_b())) {
        		r=tabs[i];
        	}
        }
        if(r==null) {
        	r=new NVLToolsTab();
        }
    	
    	return r;
    }

}
