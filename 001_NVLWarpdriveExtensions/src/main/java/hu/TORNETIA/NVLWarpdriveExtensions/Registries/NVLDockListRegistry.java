/*
 * Keeps the list of docks in memory, each with coordinates, owner, ship name and dock name, and
 * mirrors it in Docks.csv, one line per valid dock. loadDocks replaces the list from the file.
 * Every method that changes a dock rewrites the whole file through saveDocks. Before each read or
 * write, getFolder resolves the file and creates it if missing. Lookups always match on owner and
 * use matchShip for ship names, combined with coordinates, dock name or dimension.
 */
package hu.TORNETIA.NVLWarpdriveExtensions.Registries;

import hu.TORNETIA.NVLWarpdriveExtensions.Common.NVLCommonFunctions;
import hu.TORNETIA.NVLWarpdriveExtensions.DataClasses.NVLCoordinates;
import hu.TORNETIA.NVLWarpdriveExtensions.DataClasses.NVLDockProperties;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.ArrayList;

import net.minecraft.server.MinecraftServer;

public final class NVLDockListRegistry {
    private NVLCommonFunctions Logger = null;
    private File dbf;
    private static final String fileName = "Docks.csv";
    private ArrayList<NVLDockProperties> docks = new ArrayList<>();
    /**
     * Dedicated-server flag recorded at construction; getFolder compares it with the current
     * value.
     */
    private boolean ServerType;

    public NVLDockListRegistry(NVLCommonFunctions Common) {
        Logger = Common;
        ServerType = NVLCommonFunctions.isServerDedicated();
    }

    private void getFolder() {
        String baseFld = NVLCommonFunctions.createNVLFolder();
        // While the flag still matches, the path is resolved through the running MinecraftServer
        // via func_71209_f; otherwise it is a plain File built from the same path.
        if (ServerType == NVLCommonFunctions.isServerDedicated()) {
            dbf = MinecraftServer.func_71276_C().func_71209_f(baseFld + "/" + fileName);
        } else {
            dbf = new File(baseFld + "/" + fileName);
        }
        if (!dbf.exists()) {
            try {
                logLine("CreateFile result: " + dbf.createNewFile());
            } catch (java.io.IOException e) {
                logLine("CreateFile exception: " + e.toString());
            }//--catch (IOException)
        }
    }

    private void logLine(String msg) {
        Logger.logLine("NVLDocksRegistry", msg);
    }

    public void saveDocks() {
        try {
            getFolder();
            PrintWriter out = new PrintWriter(new FileWriter(dbf));
            // Only docks that report isValid are written, so an invalid entry drops out of the
            // file on the next save.
            for (NVLDockProperties d : docks)
                if (d.isValid()) {
                    out.println(d.toString());
                }
            out.close();
        } catch (IOException ex) {
            logLine("Exception: " + ex.toString());
        }
    }//--saveDocks

    public void loadDocks() {
        try {
            getFolder();
            // The file is opened before the list is cleared, so if opening fails the previous list
            // stays; lines that do not parse to a valid dock are skipped.
            BufferedReader bufferedreader = new BufferedReader(new FileReader(dbf));
            String line;
            docks.clear();
            while ((line = bufferedreader.readLine()) != null) {
                NVLDockProperties p = new NVLDockProperties(line);
                if (p.isValid()) {
                    docks.add(p);
                }
            }//--while
            bufferedreader.close();
            logLine("Loaded " + docks.size() + " dock data from " + dbf.getAbsolutePath());
        } catch (IOException ex) {
            logLine("Exception: " + ex.toString());
        }
    }

    public String getDockNameAt(NVLCoordinates Coords, String Owner, String shipName) {
        String r = "";
        // Scanning continues after a match, so with duplicates the last matching dock wins; an
        // empty string is returned when none matches.
        for (NVLDockProperties d : docks)
            if (d.getCoords().isMatch(Coords)) {
                if (d.getOwnerName().equals(Owner)) {
                    if (matchShip(d.getShipName(), shipName)) {
                        r = d.getDockName();
                    }
                }
            }
        return (r);
    }

    public NVLCoordinates getDockCoordinatesByName(String Owner, String shipName, String dockName) {
        NVLCoordinates r = null;
        for (NVLDockProperties d : docks)
            if (dockName.equals(d.getDockName())) {
                if (Owner.equals(d.getOwnerName())) {
                    if (matchShip(d.getShipName(), shipName)) {
                        // Returns a copy of the stored coordinates, or null if no dock matches.
                        r = new NVLCoordinates(d.getCoords());
                    }
                }
            }
        return (r);
    }

    public boolean addDock(NVLCoordinates newCoords, String newOwner, String newShipName, String newDockName) {
        boolean r = false;
        // An empty name from getDockNameAt means no dock exists for this owner and ship at these
        // coordinates, so a new one is added; otherwise the existing one is updated.
        if (getDockNameAt(newCoords, newOwner, newShipName).isEmpty()) {
            NVLDockProperties d = new NVLDockProperties(newCoords, newOwner, newShipName, newDockName);
            docks.add(d);
            saveDocks();
            r = true;
        } else {
            r = updateDock(newCoords, newOwner, newShipName, newDockName);
        }
        // Runs after the save, so orientations filled in here reach the file only on the next
        // saveDocks.
        updateOrientationOfShip(newOwner, newShipName, newCoords.ori);
        return (r);
    }//--addDock

    public boolean updateDock(NVLCoordinates coords, String Owner, String newShipName, String newDockName) {
        Boolean r = false;
        // Matches on coordinates and owner only, not ship. Empty new names leave the stored ones
        // unchanged, while orientation is always overwritten. The file is rewritten for each
        // match, and false is returned if nothing matched.
        for (NVLDockProperties d : docks)
            if (d.getCoords().isMatch(coords)) {
                if (d.getOwnerName().equals(Owner)) {
                    if (!newDockName.isEmpty()) {
                        d.updateDockName(newDockName);
                    }
                    if (!newShipName.isEmpty()) {
                        d.updateShipName(newShipName);
                    }
                    d.updateOrientation(coords.ori);
                    saveDocks();
                    r = true;
                }
            }
        updateOrientationOfShip(Owner, newShipName, coords.ori);
        return (r);
    }//--updateDock

    private void updateOrientationOfShip(String owner, String shipName, int newOri) {
        // Fills in orientation only for this ship's docks still at -1, leaving orientations
        // already set untouched.
        for (NVLDockProperties d : docks)
            if (matchShip(d.getShipName(), shipName) && owner.equals(d.getOwnerName()) && d.getCoords().ori == -1)
                d.updateOrientation(newOri);
    }

    public void renameShip(String Owner, String oldName, String newName) {
        for (NVLDockProperties d : docks)
            if (matchShip(d.getShipName(), oldName) && Owner.equals(d.getOwnerName()))
                d.updateShipName(newName);
        // Saves once, even when no dock was renamed.
        saveDocks();
    }

    public void removeDockByCoords(NVLCoordinates Coords, String Owner, String shipName) {
        for (int i = 0; i < docks.size(); i++) {
            NVLDockProperties d = docks.get(i);
            if (d.getCoords().isMatch(Coords)) {
                if (Owner.equals(d.getOwnerName())) {
                    if (matchShip(d.getShipName(), shipName)) {
                        docks.remove(i);
                        // Stepping back after a removal keeps the next dock from being skipped:
                        // with [A, B] and A matching at 0, i becomes -1 and then 0, which now
                        // holds B.
                        i--;
                        saveDocks();
                    }
                }
            }
        }
    }//--removeDockByCoords

    public void removeDockByNames(String Owner, String shipName, String dockName) {
        for (int i = 0; i < docks.size(); i++) {
            NVLDockProperties d = docks.get(i);
            if (dockName.equals(d.getDockName())) {
                if (matchShip(d.getShipName(), shipName)) {
                    if (Owner.equals(d.getOwnerName())) {
                        docks.remove(i);
                        i--;
                        saveDocks();
                    }
                }
            }
        }
    }//--removeDockByNames

    public String getDockList(String Owner, String shipName, int dimension) {
        String result = "";
        for (NVLDockProperties d : docks)
            if (Owner.equals(d.getOwnerName()))
                if (matchShip(d.getShipName(), shipName))
                    if (dimension == d.getCoords().dim)
                        result += d.toString() + ";";
        return (result);
    }

    /**
     * Ship names are stored with ',' as '_', so the name looked up is compared in that form.
     */
    private boolean matchShip(String stored, String shipName) {
        return stored.equals(shipName.replace(',', '_'));
    }
}
