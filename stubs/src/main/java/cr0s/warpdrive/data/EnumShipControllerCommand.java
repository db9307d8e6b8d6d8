// Stand-in for WarpDrive's ship controller command list: only the commands the program names.
package cr0s.warpdrive.data;

public enum EnumShipControllerCommand {
    OFFLINE,
    IDLE,
    MANUAL,
    HYPERDRIVE,
    SUMMON
}
