package hu.TORNETIA.NVLWarpdriveExtensions.Proxies;

import hu.TORNETIA.NVLWarpdriveExtensions.NVLWarpdriveExtensions;

/**
 * Server-side variant of NVLCommonProxy; it only adds an empty renderer registration.
 */
public class NVLServerProxy extends NVLCommonProxy {
    public void registerRenderers(NVLWarpdriveExtensions ins) {
        // No rendering on a dedicated server.
    }
}
