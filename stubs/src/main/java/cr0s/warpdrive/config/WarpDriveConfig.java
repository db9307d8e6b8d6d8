// Stand-in for WarpDrive's configuration: only the settings the program reads, with plain fixed values.
package cr0s.warpdrive.config;

public class WarpDriveConfig {
    /** Energy a ship core can hold at most. */
    public static int SHIP_MAX_ENERGY_STORED = 100000000;
    /** Smallest ship mass (in blocks) allowed to enter or leave hyperspace. */
    public static int SHIP_VOLUME_MIN_FOR_HYPERSPACE = 1200;
    /** Largest ship dimension allowed on one side of the controller. */
    public static int SHIP_MAX_SIDE_SIZE = 127;
}
