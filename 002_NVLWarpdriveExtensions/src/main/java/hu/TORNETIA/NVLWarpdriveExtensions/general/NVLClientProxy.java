/*
 * Client-side proxy whose constructor sets the shared creative tab that the common loading steps
 * pass on when registering blocks and items.
 */
package hu.TORNETIA.NVLWarpdriveExtensions.general;

import hu.TORNETIA.NVLWarpdriveExtensions.client_only.NVLToolsTab;

public class NVLClientProxy extends NVLCommonProxy
{
  
    public NVLClientProxy() {
        NVLTab = NVLToolsTab.getNVLTab();
    }
}
