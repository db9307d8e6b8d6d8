package hu.TORNETIA.NVLWarpdriveExtensions.components.interfaces;

/**
 * NVLInterfaceGui interface.<br>
 * Implement base fields to use for GUI classes.<br>
 * To access, use "implements"
 */
public interface NVLInterfaceGui {
	/** Tab key */
	public final static int KEY_TAB			 = 9;
	/** Enter key */
	public final static int KEY_ENTER		 = 13;
	/** Backspace key */
	public final static int KEY_BACKSPACE	 = 8;
	/** Delete key */
	public final static int KEY_DEL			 = 211;
	/** '0' key */
	public final static int KEY_0			 = 48;
	/** '9' key */
	public final static int KEY_9			 = 57;
	/** Left key */
	public final static int KEY_LEFT		 = 203;
	/** Right key */
	public final static int KEY_RIGHT		 = 205;
	/** Up key */
	public final static int KEY_UP			 = 200;
	/** Down key */
	public final static int KEY_DOWN		 = 208;
}
