package hu.TORNETIA.NVLWarpdriveExtensions.Proxies;

import hu.TORNETIA.NVLWarpdriveExtensions.NVLWarpdriveExtensions;

/**
 * Server-side variant of NVLCommonProxy; only renderer registration differs here.
 */
public class NVLServerProxy extends NVLCommonProxy {
    @Override
    public void registerRenderers(NVLWarpdriveExtensions ins) {
        // No rendering on a dedicated server.
    }
}
