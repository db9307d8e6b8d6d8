/*
 * Server-side proxy that inherits every common loading step and does not set the creative tab.
 */
package hu.TORNETIA.NVLWarpdriveExtensions.general;

public class NVLServerProxy extends NVLCommonProxy {

}
