/*
 * Two-state button whose label follows its state: setState stores the flag and writes the true or
 * false text into the inherited field_146126_j, and toggleState flips the flag through setState.
 */
package hu.TORNETIA.NVLWarpdriveExtensions.client_only.gui_components;

public class NVLGuiBooleanButton extends NVLGuiButton {
	private String trueText="True";
	private String falseText="False";
	private Boolean myState=true;
	
	public NVLGuiBooleanButton(int id, int x, int y, int width, int height,
			String textTrue,String textFalse) {
		// The label starts empty while the state starts true, so setState must run once before the
		// text shows.
		super(id, x, y, width, height, "");
		trueText=textTrue;
		falseText=textFalse;
	}

	public NVLGuiBooleanButton(int id, int x, int y, int width, int height,
			String textTrue,String textFalse, String newName) {
		super(id, x, y, width, height, "", newName);
		trueText=textTrue;
		falseText=textFalse;
	}

	public void setState(Boolean newState) {
		if(newState) {
			myState=true;
			this.field_146126_j=trueText;
		} else {
			myState=false;
			this.field_146126_j=falseText;
		}
	}
	
	public void toggleState() {
		setState(!myState);
	}
	
	public Boolean getState() {
		return myState;
	}
}
