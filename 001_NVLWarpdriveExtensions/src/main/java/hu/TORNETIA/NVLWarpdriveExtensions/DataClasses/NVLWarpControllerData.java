/*
 * Carries a ship controller's settings, namely mode, six extents, jump distance and direction,
 * mass, name, bfreq and player list, and converts them to and from a comma-separated line.
 * toString writes thirteen fields in the order fillDataFromString reads them.
 */
package hu.TORNETIA.NVLWarpdriveExtensions.DataClasses;

public class NVLWarpControllerData {

  public int mode;
  public int front;
  public int right;
  public int up;
  public int back;
  public int left;
  public int down;
  public int distance;
  public int direction;
  /**
   * Stays -1 until set by a constructor or a parsed line.
   */
  public int shipmass=-1;
  public String playerlist;

  public String bfreq;
  public String name="";
  
  public NVLWarpControllerData() {
  	super();
  }
  
  public NVLWarpControllerData(String line) {
  	super();
  	fillDataFromString(line);
  }
  public NVLWarpControllerData(NVLWarpControllerData CopyFrom) {
  	super();
  	mode=CopyFrom.mode;
  	front=CopyFrom.front;
  	right=CopyFrom.right;
  	up=CopyFrom.up;
  	back=CopyFrom.back;
  	left=CopyFrom.left;
  	down=CopyFrom.down;
  	distance=CopyFrom.distance;
  	direction=CopyFrom.direction;
  	name=CopyFrom.name;
  	bfreq=CopyFrom.bfreq;
  	playerlist=CopyFrom.playerlist;
  	shipmass=CopyFrom.shipmass;
  }  
  public NVLWarpControllerData(
  		int newmode
  		,int newfront
  		,int newright
  		,int newup
  		,int newback
  		,int newleft
  		,int newdown
  		,int newdistance
  		,int newdirection
  		,String newname
  		,String newbfreq
  		,String newplayerlist
  		,int newMass
  		) {
  	super();
  	mode=newmode;
  	front=newfront;
  	right=newright;
  	up=newup;
  	back=newback;
  	left=newleft;
  	down=newdown;
  	distance=newdistance;
  	direction=newdirection;
  	name=newname;
  	bfreq=newbfreq;
  	playerlist=newplayerlist;
  	shipmass=newMass;
  }

  public void fillDataFromString(String line) {
      // String.split drops trailing empty strings, so the appended marker keeps an empty player
      // list as field 12: a line ending in ",bfreq," splits into 14 parts with params[12] empty.
      // Any other count leaves the fields unchanged.
      String[] params = (line+",-").split(",");

      // mode, front, right, up, back, left, down, distance, direction, shipmass, name, bfreq, playerlist, trailing marker;
      if (params.length == 14) {
          mode = Integer.parseInt(params[0]);
          front = Integer.parseInt(params[1]);
          right = Integer.parseInt(params[2]);
          up = Integer.parseInt(params[3]);
          back = Integer.parseInt(params[4]);
          left = Integer.parseInt(params[5]);
          down = Integer.parseInt(params[6]);
          distance = Integer.parseInt(params[7]);
          direction = Integer.parseInt(params[8]);
          shipmass = Integer.parseInt(params[9]);
          name = params[10];
          bfreq = params[11];
          playerlist = params[12];
      }
  }

  @Override
  public String toString() {

      return  mode+""+ "," + front + "," + right + "," + up + ","  + back + "," + left + ","  + down + ","  + distance+ "," + direction + "," + shipmass + "," + name + "," + bfreq + "," + playerlist;
  }

  public boolean isValid() {
  	// Requires a name and every extent above zero; mode, distance, direction and mass are not
  	// checked.
  	return !name.isEmpty() && front>0 && back>0 && left>0 && right>0 && up>0 && down>0;
  }
}
