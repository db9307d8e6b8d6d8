package hu.TORNETIA.NVLWarpdriveExtensions.templates;

import hu.TORNETIA.NVLWarpdriveExtensions.components.interfaces.NVLInterfaceLogger;

/*
 * base class,
 * currently only logger interface
 */
public class NVLBaseClass implements NVLInterfaceLogger {
}
