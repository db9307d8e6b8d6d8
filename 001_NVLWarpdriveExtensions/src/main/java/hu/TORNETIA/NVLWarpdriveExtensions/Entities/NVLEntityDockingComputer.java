/*
 * Links a block to a neighbouring WarpDrive ship controller and keeps a per-owner list of saved
 * docks. On the client, the request methods send this entity's own coordinates with an owner, a
 * dock name and a target name to the server. On the server, getControllerInfo scans the six
 * adjacent blocks for a controller, copies its saved state into WCData, and finds the ship core
 * beside that controller. The dock list, delete, save and jump methods all use that cached
 * controller and core position. doJump turns a stored dock position into front/up/right moves
 * relative to the core and writes them back into the controller.
 */
package hu.TORNETIA.NVLWarpdriveExtensions.Entities;

import cpw.mods.fml.common.FMLCommonHandler;

import cr0s.warpdrive.block.movement.TileEntityShipController;
import cr0s.warpdrive.block.movement.TileEntityShipCore;

import hu.TORNETIA.NVLWarpdriveExtensions.Blocks.NVLBlockDockingComputer;
import hu.TORNETIA.NVLWarpdriveExtensions.Common.NVLTileEntity;
import hu.TORNETIA.NVLWarpdriveExtensions.DataClasses.NVLCoordinates;
import hu.TORNETIA.NVLWarpdriveExtensions.DataClasses.NVLWarpControllerData;
import hu.TORNETIA.NVLWarpdriveExtensions.NVLWarpdriveExtensions;

import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.world.WorldServer;
import net.minecraftforge.common.DimensionManager;

/**
 * Holds the cached controller and core positions plus the ship name between calls, so
 * getControllerInfo must run before anything that reads WCData.name or WCoreCoords.
 */
public class NVLEntityDockingComputer extends NVLTileEntity {
    
    /**
     * Half-width of the cube around the core inside which a dock counts as near; the bounds are
     * strict, so a dock exactly 100 blocks away on any axis is not near.
     */
    public static final int DOCKINGRANGE = 100;
    private NVLWarpControllerData WCData;
    /**
     * Last ship name seen from the core. Empty means none is known yet; a different non-empty
     * value triggers a rename of the stored docks.
     */
    private String shipName = "";
    /**
     * Semicolon-separated dock entries, each the eight stored fields plus dimension name and near
     * flag, or "NOCORE". It is saved with the entity so the client can read it.
     */
    public String dockList = "";
    /**
     * Position of this entity itself, filled lazily by doFirstConfig.
     */
    private NVLCoordinates Coords = null; 
    private NVLCoordinates WCCoords = null;
    /**
     * Position of the ship core; its ori is the index of the controller side where the core was
     * found (0 to 3).
     */
    private NVLCoordinates WCoreCoords = null;
    
    public NVLEntityDockingComputer() {
        super();
        Coords = new NVLCoordinates();
        WCData = new NVLWarpControllerData();
        WCCoords = new NVLCoordinates();
        WCoreCoords = new NVLCoordinates();
        shipName = "";
    }

    
    /**
     * Runs lazily from the request, controller-scan and per-call update paths whenever Coords is
     * still invalid.
     */
    private void doFirstConfig() {
        Coords.getCoordsFromTileEntity(this);
    }
    
    public NVLWarpControllerData getWCData() {
        return WCData;
    }
    
    /**
     * Both the controller and the core must have been located by a server-side scan for this to be
     * true.
     */
    public Boolean hasValidConfig() {
        return WCCoords.isValid() && WCoreCoords.isValid();
    }
    
    public void setDockList(String newList) {
        dockList = newList;
    }
    
    public void decompileString(String line) {
        WCData.fillDataFromString(line);
    }
    
    // #########################################################################
    // Client requests to the server
    // #########################################################################
    
    public void requestSaveDock(String Owner, String newName) {
        // The four request methods differ only in the two name fields: save sends an empty target,
        // delete sends "DELETE", jump repeats the dock name as target, and update sends both
        // empty.
        sendRequestToServer(Owner, newName, "");
        
    }
    
    public void requestDeleteDock(String Owner, String dockName) {
        sendRequestToServer(Owner, dockName, "DELETE");
    }
    
    public void requestInitiateJump(String Owner, String dockName) {
        sendRequestToServer(Owner, dockName, dockName);
    }
    
    public void requestUpdate(String Owner) {
        sendRequestToServer(Owner, "", "");
    }
        
    /**
     * Does nothing outside the client side. Coords must be valid because the server uses them to
     * locate this entity.
     */
    private void sendRequestToServer(String Owner, String DockName, String TargetName) {
        if (FMLCommonHandler.instance().getEffectiveSide().isClient()) {
            if (!Coords.isValid()) doFirstConfig();
            if (Coords.isValid()) {
                // Marks the cached controller data as awaiting a server answer until the next
                // update replaces it.
                WCData.playerlist = "Request";
                NVLWarpdriveExtensions.channel.sendToServer(NVLWarpdriveExtensions.NVLPacketHandler.createDockServerPacket(Coords, Owner, DockName, TargetName));
                return;
            } else {
                logLine("sendRequestToServer: Coordinates are invalid!");
                return;
            }
        }
    }

    public void sendClientUpdate(EntityPlayerMP Player) {       
        field_145850_b.func_147471_g(field_145851_c, field_145848_d, field_145849_e);
    }
    
    public void deleteDock(String Owner, String DockName, EntityPlayerMP Player) {
         // Docks are keyed by owner, ship name and dock name, so WCData.name must already be
         // filled by a controller scan.
         NVLBlockDockingComputer.NVLDocks.removeDockByNames(Owner, WCData.name, DockName);
         sendDockListToClient(Owner, Player);
    }
    
    public void jumpToDock(String owner, String targetName) {
        // The local variable shadows the Coords field; only the looked-up target is used here.
        NVLCoordinates Coords = NVLBlockDockingComputer.NVLDocks.getDockCoordinatesByName(owner, WCData.name, targetName);
        if (Coords != null) {
            if (Coords.isValid()) doJump(Coords);
            else logLine("jumpToDock: target coordinates are invalid!");
         } else {
            logLine("jumpToDock: could not find dock for names: "+owner+","+WCData.name+","+targetName);
        }
    }

    public void updateDock(String owner, String newTargetName, EntityPlayerMP player) {
        // Stores the current core position as the dock, so saving while the core is unknown stores
        // whatever WCoreCoords holds.
        NVLBlockDockingComputer.NVLDocks.addDock(WCoreCoords, owner, WCData.name, newTargetName);
        sendDockListToClient(owner, player);
    }
    
    public void sendDockListToClient(String Owner, EntityPlayerMP player) {
        dockList = getDockList(Owner, player);
        sendClientUpdate(player);
    }
    
    private String getDockList(String Owner, EntityPlayerMP player) {
        // Refreshes WCData and WCoreCoords first, so the name comparison and the range test below
        // use current values.
        getControllerInfo();
        String r = "";
        // If the core reports a new name, stored docks are moved to it before listing, so docks
        // saved under the old name are kept.
        if (!shipName.equals(WCData.name) && !shipName.isEmpty()) {
            NVLBlockDockingComputer.NVLDocks.renameShip(Owner, shipName, WCData.name);
            shipName = WCData.name;
        }
        String temp = NVLBlockDockingComputer.NVLDocks.getDockList(Owner, WCData.name, Coords.dim);
        // An empty list splits into one empty entry, which fails the length check, is logged and
        // is skipped, giving an empty result.
        String[] list = temp.split(";");
        if (WCoreCoords.isValid()) {
            for (int i=0; i<list.length; i++) {
                String[] item = list[i].split(",");
                if (item.length == 8) {
                    int ddim = Integer.parseInt(item[0]);
                    // A dimension whose world is not loaded has no world; its number stands in.
                    WorldServer dworld = DimensionManager.getWorld(ddim);
                    String dname = dworld != null ? dworld.field_73011_w.func_80007_l() : "DIM" + ddim;
                    // N = other dimension or out of range, Y = within range of the core, S =
                    // exactly at the core position; S overrides Y.
                    String isNear = "N";
                    if (field_145850_b.field_73011_w.field_76574_g == ddim) {
                        int x = Integer.parseInt(item[1]);
                        int y = Integer.parseInt(item[2]);
                        int z = Integer.parseInt(item[3]);
                        // Example: core at (0,64,0), dock at (50,64,-20) in the same dimension
                        // lies inside every ±100 bound, so it is marked Y.
                        if ((x < WCoreCoords.x+DOCKINGRANGE) && (x > WCoreCoords.x-DOCKINGRANGE) &&
                                (y < WCoreCoords.y+DOCKINGRANGE) && (y > WCoreCoords.y-DOCKINGRANGE) &&
                                (z < WCoreCoords.z+DOCKINGRANGE) && (z > WCoreCoords.z-DOCKINGRANGE)) isNear="Y";
                        if ((x == WCoreCoords.x) && 
                                (y == WCoreCoords.y) &&
                                (z == WCoreCoords.z)) isNear="S";
                    }
                    // The original eight fields are kept unchanged and two are appended, giving
                    // ten fields per entry.
                    r += list[i]+","+dname+","+isNear+";";
                } else {
                    logLine("getDockList: item invalid, has "+item.length+" elements instead of 8: [" + list[i] + "]");
                }
            }
        } else {
            // Returned when no core was found, so the client gets a marker instead of a list.
            r = "NOCORE";
        }
        return r;
    }

    // #########################################################################
    // Interaction with WarpDrive
    // #########################################################################
    
    public void getControllerInfo() {
        // Every adjacent controller is loaded in turn, so if several touch this block the last one
        // checked (z-1) determines the data.
        if (FMLCommonHandler.instance().getEffectiveSide().isServer()) {
            if (!Coords.isValid()) doFirstConfig();
            TileEntity e;
            e = field_145850_b.func_147438_o(field_145851_c + 1, field_145848_d, field_145849_e);
            if (e != null) {
                if (e instanceof TileEntityShipController) {
                    loadControllerConfig((TileEntityShipController)e);
                }
            }
            e = field_145850_b.func_147438_o(field_145851_c - 1, field_145848_d, field_145849_e);
            if (e != null) {
                if (e instanceof TileEntityShipController) {
                    loadControllerConfig((TileEntityShipController)e);
                }
            }
            e = field_145850_b.func_147438_o(field_145851_c, field_145848_d + 1, field_145849_e);
            if (e != null) {
                if (e instanceof TileEntityShipController) {
                    loadControllerConfig((TileEntityShipController)e);
                }
            }
            e = field_145850_b.func_147438_o(field_145851_c, field_145848_d - 1, field_145849_e);
            if (e != null) {
                if (e instanceof TileEntityShipController) {
                    loadControllerConfig((TileEntityShipController)e);
                }
            }
            e = field_145850_b.func_147438_o(field_145851_c, field_145848_d, field_145849_e + 1);
            if (e != null) {
                if (e instanceof TileEntityShipController) {
                    loadControllerConfig((TileEntityShipController)e);
                }
            }
            e = field_145850_b.func_147438_o(field_145851_c, field_145848_d, field_145849_e - 1);
            if (e != null) {
                if (e instanceof TileEntityShipController) {
                    loadControllerConfig((TileEntityShipController)e);
                }
            }
        }
    }
    
    /**
     * Copies the controller's saved tag values into WCData, then locates the core next to the
     * controller and takes the ship name and mass from it.
     */
    private void loadControllerConfig(TileEntityShipController c) {
        WCCoords.dim = field_145850_b.field_73011_w.field_76574_g;
        WCCoords.x = c.field_145851_c;
        WCCoords.y = c.field_145848_d;
        WCCoords.z = c.field_145849_e;
        // Uses the controller's own save routine to fill a fresh tag, so its values are read by
        // tag key instead of through fields.
        NBTTagCompound tag = new NBTTagCompound();
        c.func_145841_b(tag);
        //merge everything needed into the NVLWarpControllerData data class from the controller properties
        WCData.mode = tag.func_74762_e("mode");
        WCData.front = tag.func_74762_e("front");
        WCData.right = tag.func_74762_e("right");
        WCData.up = tag.func_74762_e("up");
        WCData.back = tag.func_74762_e("back");
        WCData.left = tag.func_74762_e("left");
        WCData.down = tag.func_74762_e("down");
        WCData.distance = tag.func_74762_e("distance");
        WCData.direction = tag.func_74762_e("direction");
        WCData.playerlist = tag.func_74779_i("players");
        WCData.bfreq = tag.func_74779_i("bfreq");
        //get the data from the core
        TileEntityShipCore core = findCoreBlock();
        if (core != null) {
            WCData.name = core.shipName;
            WCData.shipmass = core.shipMass;
            // Only the first known name is remembered here; later changes are caught by the
            // comparison in getDockList.
            if (shipName.isEmpty()) shipName = WCData.name;
            // Overwrites the controller's direction with the side index where the core was found.
            WCData.direction = WCoreCoords.ori;
        } else { 
            logLine("loadControllerConfig: could not find Core!");
        }
        
    }

    /**
     * Checks one side of the controller: 0 is z+1, 1 is x-1, 2 is z-1, 3 is x+1. On a hit, it
     * records the core position with that index as its orientation.
     */
    private TileEntityShipCore getCoreByTurn(int turn) {
        TileEntity r = null;
        int x = WCCoords.x;
        int y = WCCoords.y;
        int z = WCCoords.z;
        switch(turn) {
            case 0:
                z++;
                break;
            case 1:
                x--;
                break;
            case 2:
                z--;
                break;
            case 3:
                x++;
                break;
        }      
        r = field_145850_b.func_147438_o(x, y, z);
        if (r != null) {
            if (r instanceof TileEntityShipCore) {
                //Core found
                WCoreCoords.setCoords(field_145850_b.field_73011_w.field_76574_g, x, y, z, turn);
            } else {
                r = null;
            }
        }
        return (TileEntityShipCore)r;
    }
    
    /**
     * Requires a known controller position. It tries sides 0 to 3 in order and stops at the first
     * core found.
     */
    private TileEntityShipCore findCoreBlock() {
        TileEntityShipCore r = null;
        if (WCCoords.isValid()) {
            // Cleared first so a failed search does not leave an old core position behind.
            WCoreCoords.reset();
            int i = 0;
            //now find the core next to the controller
            while ((i<4) && (r == null)) {
                r = getCoreByTurn(i);
                i++;            
            }
        }
        return r;
    }

    /**
     * Distance from source to target along the core's facing. Example: ori 0, core z=100, target
     * z=80 gives front 20; ori 1 uses tgtX - srcX instead.
     */
    private int transformToRelativeFront(int srcX, int srcZ, int tgtX, int tgtZ, int ori) {
        int r = 0;
        switch(ori) {
            case 0:
                r = srcZ - tgtZ;
                break;
            case 1:
                r = tgtX - srcX;
                break;
            case 2:
                r = tgtZ - srcZ;
                break;
            case 3:
                r = srcX - tgtX;
                break;
        }
        return r;
    }
    
    /**
     * Sideways distance for the same orientation. Example: ori 0, core x=10, target x=25 gives
     * right 15; ori 2 reverses the sign.
     */
    private int transformToRelativeRight(int srcX, int srcZ, int tgtX, int tgtZ, int ori) {
        int r = 0;
        switch(ori) {
            case 0:
                r = tgtX - srcX;
                break;
            case 1:
                r = tgtZ - srcZ;
                break;
            case 2:
                r = srcX - tgtX;
                break;
            case 3:
                r = srcZ - tgtZ;
                break;
        }
        return r;
    }
    
    /**
     * Builds the jump from the current core position to Target, puts it into the controller's
     * state, and sets the controller's jump flag.
     */
    public void doJump(NVLCoordinates Target) {
        
        // The orientation must be one of the four side indexes, because the transforms return 0
        // for any other value.
        if (WCCoords.isValid() && (WCoreCoords.ori >= 0) && (WCoreCoords.ori <4)) {
            TileEntity te = field_145850_b.func_147438_o(WCCoords.x, WCCoords.y, WCCoords.z);
            if (te != null) {
                if (te instanceof TileEntityShipController) {
                    TileEntityShipController wc = (TileEntityShipController) te;

                    // Searches for the core again so the move is computed from its current
                    // position and orientation, not from cached values.
                    TileEntityShipCore Core = findCoreBlock();
                    if (Core != null) {
                        NBTTagCompound t = new NBTTagCompound();
                        // Starts from the controller's full current state, so fields not changed
                        // below keep their values when the tag is loaded back.
                        wc.func_145841_b(t);
                        int front = transformToRelativeFront (WCoreCoords.x, WCoreCoords.z, Target.x, Target.z, WCoreCoords.ori);
                        t.func_74768_a("moveFront", front);                    
                        int up = Target.y - WCoreCoords.y; 
                        t.func_74768_a("moveUp", up);
                        int right = transformToRelativeRight (WCoreCoords.x, WCoreCoords.z, Target.x, Target.z, WCoreCoords.ori);
                        t.func_74768_a("moveRight", right);
                        // Adds 4 before the modulo to keep the step count non-negative. Example:
                        // target ori 1, core ori 3 gives (1-3+4)%4 = 2.
                        int turn = (Target.ori - WCoreCoords.ori + 4) % 4;
                        t.func_74774_a("rotationSteps", (byte)(turn));
                        t.func_74768_a("mode", 1);
                        // Loads the edited tag back into the controller; this must come before
                        // setting the jump flag so the jump uses the new moves.
                        wc.func_145839_a(t);
                        wc.setJumpFlag(true);
                    } else {
                        logLine("doJump: Could not find Core");
                    }
                } else {
                    logLine("doJump: wrong entity type "+te.toString());
                }
            } else {
                logLine("doJump: NULL entity at "+WCCoords.toString());
            }
        } else {
            logLine("doJump: Controller coordinates invalid!");
        }
    }

    // #########################################################################
    // Overridden TileEntity inherited methods
    // #########################################################################

    @Override
    public void func_145839_a(NBTTagCompound tag) {
        // Restores the fields from the same string keys the save method below writes.
        super.func_145839_a(tag);
        WCData.fillDataFromString(tag.func_74779_i("wcd"));
        shipName = tag.func_74779_i("sname");
        dockList = tag.func_74779_i("dlist");
        WCCoords.fillDataFromString(tag.func_74779_i("wcc"));
        WCoreCoords.fillDataFromString(tag.func_74779_i("wcoc"));
    }

    @Override
    public void func_145841_b(NBTTagCompound tag) {
        // Everything is stored as strings; the coordinate and controller objects are serialised
        // through their toString forms.
        super.func_145841_b(tag);
        tag.func_74778_a("wcd", WCData.toString());
        tag.func_74778_a("sname", shipName);
        tag.func_74778_a("dlist", dockList);
        tag.func_74778_a("wcc", WCCoords.toString());
        tag.func_74778_a("wcoc", WCoreCoords.toString());
    }

    @Override
    public void func_145845_h() {
        // Keeps retrying until this entity's own position becomes valid, then does nothing more.
        if (!Coords.isValid()) doFirstConfig();
    }
 

    
}
