/*
 * Record of a dock: its coordinates, owner, ship name, dock name and public flag, stored as one
 * comma-separated line. fillDataFromString accepts three layouts told apart by field count, and
 * toString always writes the nine-field one.
 */
package hu.TORNETIA.NVLWarpdriveExtensions.components.dataclasses;

public class NVLDockProperties {

    private NVLCoordinates Coords;
    private String Owner = "";
    private String DockName = "";
    private String ShipName = "";
    private boolean isPublic=false;

    public NVLDockProperties() {
        Coords = new NVLCoordinates();
    }

    public NVLDockProperties(NVLCoordinates newCoords, String newOwner, String newShipName, String newDockName, boolean newPublic) {
        Coords = new NVLCoordinates();
        setData(newCoords, newOwner, newShipName, newDockName,newPublic);
    }

    public NVLDockProperties(String line) {
        Coords = new NVLCoordinates();
        fillDataFromString(line);
    }

    /**
     * Fewer than 7 fields changes nothing. With 7 fields the layout is dim,x,y,z,owner,ship,dock,
     * and ori and the public flag keep their values. With 8 or more, a facing comes fifth, then
     * owner, ship and dock. Bad numbers throw NumberFormatException.
     */
    public void fillDataFromString(String line) {
        String[] params = line.split(",");

        if (params.length == 7) {
            Coords.dim = Integer.parseInt(params[0]);
            Coords.pos.setX(Integer.parseInt(params[1]));
            Coords.pos.setY(Integer.parseInt(params[2]));
            Coords.pos.setZ(Integer.parseInt(params[3]));

            Owner = params[4];
            ShipName = params[5];
            DockName = params[6];
        }
        
        if (params.length >= 8) {
            Coords.dim = Integer.parseInt(params[0]);
            Coords.pos.setX(Integer.parseInt(params[1]));
            Coords.pos.setY(Integer.parseInt(params[2]));
            Coords.pos.setZ(Integer.parseInt(params[3]));

            String temp = params[4];
          
            // The facing may be a constant name or a digit: 0 gives SOUTH, 1 WEST, 2 NORTH and 3
            // EAST, and anything else gives UP. Example: "2" gives NORTH.
            try {
                Coords.ori = NVLEnumFacing.valueOf(temp);
            } catch (IllegalArgumentException ex) {
                switch (temp) {
                    case "0":
                        Coords.ori = NVLEnumFacing.SOUTH;
                        break;
                    case "1":
                        Coords.ori = NVLEnumFacing.WEST;
                        break;
                    case "2":
                        Coords.ori = NVLEnumFacing.NORTH;
                        break;
                    case "3":
                        Coords.ori = NVLEnumFacing.EAST;
                        break;
                    default:
                        Coords.ori = NVLEnumFacing.UP;
                        break;
                }
            }

            Owner = params[5];
            ShipName = params[6];
            DockName = params[7];
        }

        // Only an exact "Y" sets public; with more than nine fields the flag keeps its value.
        if(params.length==9)
            isPublic=params[8].equals("Y");

        // In the eight-field layout a leading '!' on the owner marks the dock public, and every
        // '!' is then removed. Example: "!Crew" gives public with owner "Crew".
        if (params.length == 8) {
            isPublic = Owner.substring(0, 1).equals("!");
            Owner=Owner.replace("!", "");
        }
    }

    /**
     * Returns the held object, so changes made through it change this dock.
     */
    public NVLCoordinates getCoords() {
        return (Coords);
    }

    public String getOwnerName() {
        return (Owner);
    }

    public String getDockName() {
        return (DockName);
    }

    public String getShipName() {
        return (ShipName);
    }

    public boolean getPublic() {
        return (isPublic);
    }
    
    public void setData(NVLCoordinates newCoords, String newOwner, String newShipName, String newDockName,boolean newPublic) {
        // Copies the values into this dock's own Coords instead of keeping newCoords.
        Coords.copyCoordinates(newCoords);
        Owner = newOwner;
        // Commas in the dock and ship names become '_' so that toString still splits into 9 fields.
        // The owner is stored unchanged.
        DockName = newDockName.replace(',', '_');
        ShipName = newShipName.replace(',', '_');
        isPublic=newPublic;
    }

    public void updateDockName(String newDockName) {
        DockName = newDockName.replace(',', '_');
    }

    public void updateShipName(String newShipName) {
        ShipName = newShipName.replace(',', '_');
    }

    public void updateOrientation(NVLEnumFacing newOri) {
        Coords.ori = newOri;
    }

    public void updateOwner(String newOwner) {
        Owner = newOwner;
    }

    public void updatePublic(boolean newValue) {
        isPublic=newValue;
    }
    
    public boolean isValid() {
        return (Coords.isValid() && (!Owner.isEmpty()) && (!DockName.isEmpty()) && (!ShipName.isEmpty()));
    }

    /**
     * Writes dim,x,y,z,FACING,owner,ship,dock,Y or N, which fillDataFromString reads back through
     * its nine-field branch; coordinates are written even when they are not valid.
     */
    public String toString() {
        return (Coords.toStringNocheck() + "," + Owner + "," + ShipName + "," + DockName+","+(isPublic?"Y":"N"));
    }
}
