/*
 * Describes a dock: its position and orientation, owner, ship name and dock name, stored and
 * restored as a comma-separated line. Names passed through setData and the update methods have
 * commas turned into underscores, keeping the field count fixed.
 */
package hu.TORNETIA.NVLWarpdriveExtensions.DataClasses;

public class NVLDockProperties {
	/**
	 * Created in each constructor; getCoords returns this object itself, so changes made by the
	 * caller alter this dock.
	 */
	private NVLCoordinates Coords; //dim, x, y, z, and ori only
  private String Owner = "";
  private String DockName="";
  private String ShipName="";
  
  public NVLDockProperties() {
  	super();
  	Coords=new NVLCoordinates();
  }

	public NVLDockProperties(NVLCoordinates newCoords, String newOwner, String newShipName, String newDockName) {
  	super();
  	Coords=new NVLCoordinates();
  	setData(newCoords, newOwner, newShipName, newDockName);
  }
  
  public NVLDockProperties(String line) {
  	super();
  	Coords=new NVLCoordinates();
  	fillDataFromString(line);
  }

  public void fillDataFromString(String line) {
      // Seven fields carry no orientation and eight carry one; any other count changes nothing.
      String[] params = line.split(",");

      //dim, x, y, z, Owner, ShipName, DockName;
      if (params.length == 7) {
          Coords.dim = Integer.parseInt(params[0]);
          Coords.x = Integer.parseInt(params[1]);
          Coords.y = Integer.parseInt(params[2]);
          Coords.z = Integer.parseInt(params[3]);
          Owner = params[4];
          ShipName=params[5];
          DockName=params[6];

      }
      
      //dim, x, y, z, ori, Owner, ShipName, DockName;
      if (params.length == 8) {
          Coords.dim = Integer.parseInt(params[0]);
          Coords.x = Integer.parseInt(params[1]);
          Coords.y = Integer.parseInt(params[2]);
          Coords.z = Integer.parseInt(params[3]);
          Coords.ori = Integer.parseInt(params[4]);
          Owner = params[5];
          ShipName=params[6];
          DockName=params[7];
      }
  }

  public NVLCoordinates getCoords() {
  	return Coords;
  }
  
  public String getOwnerName() {
  	return Owner;
  }

  public String getDockName() {
  	return DockName;
  }

  public String getShipName() {
  	return ShipName;
  }
  
  public void setData(NVLCoordinates newCoords, String newOwner, String newShipName, String newDockName) {
  	// Copies the values, so the caller's coordinates object is not shared.
  	Coords.copyCoordinates(newCoords);
  	Owner=newOwner;
  	DockName=newDockName.replace(',', '_');
  	// Commas are replaced so the names cannot break the comma-separated form.
  	ShipName=newShipName.replace(',', '_');
  }
  
  public void updateDockName(String newDockName) {
  	DockName=newDockName.replace(',', '_');
  }
  
  public void updateShipName(String newShipName) {
  	ShipName=newShipName.replace(',', '_');
  }

  public void updateOrientation(int newOri) {
  	Coords.ori=newOri;
  }
  
  public boolean isValid() {
  	return Coords.isValid() && !Owner.isEmpty() && !DockName.isEmpty() && !ShipName.isEmpty();
  }

  @Override
  public String toString() {
      // Coordinates emit five fields, giving the eight-field form that fillDataFromString reads;
      // if y is out of range the line starts with invalid and has four fields, which that parser
      // ignores.
      return Coords.toString()+","+ Owner + "," + ShipName + "," + DockName;
  }
}
