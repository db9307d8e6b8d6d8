/*
 * Keeps the list of docks in memory and mirrors it to Docks.csv in the mod data folder. Each dock
 * has coordinates, owner, ship name, dock name and a public flag. loadDocks replaces the list with
 * the valid lines of the file, and the methods that change docks write the whole list back through
 * saveDocks. Lookups compare ships with matchShip and owners with matchOwner. addDock falls back
 * to updateDock for an occupied position, and both pass the new orientation to the ship's docks
 * that face UP.
 */
package hu.TORNETIA.NVLWarpdriveExtensions.general;

import hu.TORNETIA.NVLWarpdriveExtensions.components.dataclasses.NVLCoordinates;
import hu.TORNETIA.NVLWarpdriveExtensions.components.dataclasses.NVLDockProperties;
import hu.TORNETIA.NVLWarpdriveExtensions.components.dataclasses.NVLEnumFacing;
import hu.TORNETIA.NVLWarpdriveExtensions.components.modules.NVLModuleFileHandler;
import hu.TORNETIA.NVLWarpdriveExtensions.templates.NVLBaseClass;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.ArrayList;

public final class NVLDockListRegistry extends NVLBaseClass {

    private final static String fileName = "Docks.csv";
    /**
     * Set by getFolder; every load and save resolves it again before using it.
     */
    private File dbf;
    private ArrayList<NVLDockProperties> docks = new ArrayList<>();
    
    /**
     * Makes sure the file exists before use, so a first load reads an empty file instead of
     * failing to open it; the createNewFile result is only logged.
     */
    private void getFolder() {
        String baseFld = NVLModuleFileHandler.createNVLDataFolder();
        dbf = new File(baseFld + "/" + fileName);
        if (!(dbf.exists())) {
            try {
                logLine("CreateFile  [" + dbf.getAbsolutePath() + "]: " + dbf.createNewFile());
            } catch (IOException e) {
                logLine("CreateFile exception: " + e.toString());
            }
        }
    }

    /**
     * FileWriter truncates the file, so each save rewrites every dock, one toString line each.
     * Docks failing isValid stay in memory but are left out of the file.
     */
    public void saveDocks() {
        try {
            getFolder();
            PrintWriter out = new PrintWriter(new FileWriter(dbf));
            for (NVLDockProperties d:docks) {
                if (d.isValid()) {
                    out.println(d.toString());
                }   
            }
            out.close();
        } catch (IOException ex) {
            logLine("Exception: " + ex.toString());
        }
    }

    /**
     * If the file cannot be opened, the exception comes before clear(), so the previous list is
     * kept. Lines that parse to an invalid dock are skipped.
     */
    public void loadDocks() {
        try {
            getFolder();
            BufferedReader bufferedreader = new BufferedReader(new FileReader(dbf));
            String line;
            docks.clear();
            while ((line = bufferedreader.readLine()) != null) {
                NVLDockProperties p = new NVLDockProperties(line);
                if (p.isValid()) {
                    docks.add(p);
                }
            }
            bufferedreader.close();
        } catch (IOException ex) {
            logLine("Exception: " + ex.toString());
        }
    }

    /**
     * Returns the dock name of the last match, or "" when no dock matches; addDock treats "" as a
     * free position.
     */
    public String getDockNameAt(NVLCoordinates Coords, String Owner, String shipName) {
        String r = "";

        for (NVLDockProperties d:docks) {
            if  (d.getCoords().isMatch(Coords) && 
                 (matchOwner(d.getOwnerName(),Owner) && 
                  matchShip(d.getShipName(),shipName))) {
                     r = d.getDockName();
                 }
        }
        return r;
    }
    
    /**
     * Unlike getDockNameAt, the owner must be equal exactly unless the dock is public. Returns a
     * copy of the last match's coordinates, or null if nothing matches.
     */
    public NVLCoordinates getDockCoordinatesByName(String Owner, String shipName, String dockName) {
        NVLCoordinates r = null;
        for (NVLDockProperties d:docks) {
             if ((dockName.equals(d.getDockName())) && 
                     (Owner.equals(d.getOwnerName()) ||
                         d.getPublic()) &&
                         (matchShip(d.getShipName(),shipName))) {
                 r = new NVLCoordinates(d.getCoords());
             }
         }
        return r;
    }

    /**
     * Returns true when a new dock is stored, otherwise the result of updateDock. The list may be
     * saved several times, here and in updateOrientationOfShip.
     */
    public boolean addDock(NVLCoordinates newCoords, String newOwner, String newShipName, String newDockName, boolean isPublic) {
        boolean r = false;
        if (getDockNameAt(newCoords, newOwner, newShipName).isEmpty()) {
            NVLDockProperties d = new NVLDockProperties(newCoords, newOwner, newShipName, newDockName, isPublic);
            docks.add(d);
            saveDocks();
            r = true;
        } else {
            // updateDock matches only on coordinates and owner, so an existing dock here can take
            // the new ship name as well.
            r = updateDock(newCoords, newOwner, newShipName, newDockName);
        }
        updateOrientationOfShip(newOwner, newShipName, newCoords.ori);
        return r;
    }

    /**
     * The owner is overwritten with the caller's form, so a stored "!abc" becomes "abc" after a
     * rename by "abc". The list is saved once per renamed dock.
     */
    public void renameDock(String owner, String oldName, String newName, String shipName) {
        for (NVLDockProperties d:docks) {
            if ((matchShip(d.getShipName(),shipName)) && 
                (matchOwner(owner,d.getOwnerName())) &&
                (d.getDockName().equals(oldName))) {
                    d.updateDockName(newName);
                    d.updateOwner(owner);
                    saveDocks();
                }
          }
    }
    
    /**
     * An empty new name or ship name leaves that field as it was. Orientation is still passed on
     * to the ship even when no dock matched and false is returned.
     */
    public boolean updateDock(NVLCoordinates coords, String Owner, String newShipName, String newDockName) {
        Boolean r = false;
        for (NVLDockProperties d:docks) {
            if (d.getCoords().isMatch(coords) && matchOwner(d.getOwnerName(),Owner) ) {
                if (!newDockName.isEmpty()) {
                    d.updateDockName(newDockName);
                }
                if (!newShipName.isEmpty()) {
                    d.updateShipName(newShipName);
                }
                d.updateOwner(Owner);
                d.updateOrientation(coords.ori);
                saveDocks();
                r = true;
            }
        }
        updateOrientationOfShip(Owner, newShipName, coords.ori);
        return r;
    }
    /**
     * Requires exact owner equality, so the "!"-prefixed form that matchOwner accepts is not
     * enough here.
     */
    public boolean updateDockPublic(String shipName, String ownerName, String dockName, boolean newValue) {
        Boolean r = false;
        for (NVLDockProperties d:docks) {
            if ((matchShip(d.getShipName(),shipName)) && (d.getDockName().equals(dockName)) && (d.getOwnerName().equals(ownerName)))
                {
                d.updatePublic(newValue);
                saveDocks();
                r = true;
            }
        }
        return r;
    }
    /**
     * The list is saved even when no dock changed.
     */
    private void updateOrientationOfShip(String owner, String shipName, NVLEnumFacing newOri){
        // only docks of the ship facing UP take over the new orientation
        for (NVLDockProperties d:docks) {
            if ( matchShip(d.getShipName(),shipName) && matchOwner(d.getOwnerName(),owner) && 
                    d.getCoords().ori==NVLEnumFacing.UP ) {
                d.updateOrientation(newOri);
            }
        }
        saveDocks();
    }
    
    /**
     * No owner check: the docks of every owner whose ship name matches are renamed, and the list
     * is always saved.
     */
    public void renameShip(String oldName, String newName) {
        for (NVLDockProperties d:docks) {
            if (matchShip(d.getShipName(),oldName)) {
                d.updateShipName(newName);
            }
        }
        saveDocks();
    }

    public void removeDockByCoords(NVLCoordinates Coords, String Owner, String shipName) {

        for (int i = 0; i < docks.size(); i++) {
            NVLDockProperties d = docks.get(i);
            if ((d.getCoords().isMatch(Coords)) && (matchOwner(d.getOwnerName(),Owner)) && (matchShip(d.getShipName(),shipName))) {
                 // Stepping i back after remove keeps the loop on the element that moved into slot
                 // i. For example, after removing index 2, the next pass reads the former index 3
                 // at index 2. The list is saved after each removal.
                 docks.remove(i--);
                 saveDocks();
             }
        }
    }
    
    public void removeDockByNames(String Owner, String shipName, String dockName) {
        for (int i = 0; i < docks.size(); i++) {
            NVLDockProperties d = docks.get(i);
            if ((dockName.equals(d.getDockName())) && (matchShip(d.getShipName(),shipName) && (matchOwner(d.getOwnerName(),Owner))))  {
                 // Same index step-back as in removeDockByCoords, so adjacent matches are all
                 // removed.
                 docks.remove(i--);
                 saveDocks();
            }
        }
    }

    /**
     * Each matching dock adds its toString plus ";" to the result, for example "a;b;" for two
     * docks, and "" for none. Only docks in the given dimension are listed, and only those owned
     * exactly by Owner or marked public.
     */
    public String getDockList(String Owner, String shipName, int dimension) {
            String result = "";
            for (NVLDockProperties d:docks) {
                if ((Owner.equals(d.getOwnerName()) || d.getPublic()) && 
                        (matchShip(d.getShipName(),shipName)) && (dimension == d.getCoords().dim))
                {
                    result += d.toString() + ";"; // The row is ready
                }
            }
            return result;
        }
    
    // ship names are stored with ',' as '_', so the name looked up is compared in that form
    private Boolean matchShip(String stored, String shipName) {
        // For example, a lookup of "Star,One" matches a stored "Star_One", and a stored name that
        // contains a comma can never match.
        return stored.equals(shipName.replace(',', '_'));
    }

    // owners match directly or when one of them is the "!"-prefixed form of the other
    private Boolean matchOwner(String one, String two) {
        // For example, "abc" matches "!abc" in either argument order.
        return ((one.equals(two)) ||
                (one.equals("!".concat(two))) ||
                (two.equals("!".concat(one))));
    }
    
}
