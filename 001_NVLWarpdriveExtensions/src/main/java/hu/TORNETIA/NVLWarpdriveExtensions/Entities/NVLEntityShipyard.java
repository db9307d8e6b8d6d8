/*
 * A tile entity for a shipyard block that keeps an owner, a comma-separated engineer list and an
 * on/off flag, saving all three to NBT. The server side switches it on and off through turnOn and
 * turnOff, which write the block metadata and then call updateClients. The client side holds
 * copies of the state and tracks its pending request in nextUpdate, which the tick method
 * advances. setClientData ends that pending state, and isUserAllowed checks a name against the
 * engineer list.
 */
package hu.TORNETIA.NVLWarpdriveExtensions.Entities;

import cpw.mods.fml.common.FMLCommonHandler;

import hu.TORNETIA.NVLWarpdriveExtensions.Common.NVLCommonFunctions;
import hu.TORNETIA.NVLWarpdriveExtensions.Common.NVLTileEntity;
import hu.TORNETIA.NVLWarpdriveExtensions.DataClasses.NVLCoordinates;
import hu.TORNETIA.NVLWarpdriveExtensions.NVLWarpdriveExtensions;

import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.EnumChatFormatting;

import org.apache.commons.lang3.StringUtils;

// ------------------------------------------------------- Main Class
public class NVLEntityShipyard extends NVLTileEntity {

    protected NVLCoordinates SelfCoords;
    /**
     * Client request state: -1 means nothing has been sent yet, 0 means data has arrived from
     * setClientData, and a positive value is the world time after which the request timer is
     * re-armed.
     */
    protected long nextUpdate = -1;
    protected String ClientUsers = "";
    protected boolean Active = false;
    protected String EngineerList = "";
    protected String Owner = "";

    public NVLEntityShipyard() {
        SelfCoords = new NVLCoordinates();
    }

    /**
     * Runs from the tick while SelfCoords is invalid, so it repeats until the coordinates can be
     * read from this tile.
     */
    protected void doFirstConfig() {
        SelfCoords.getCoordsFromTileEntity(this);
        if (FMLCommonHandler.instance().getEffectiveSide().isClient()) sendUpdateRequestToServer();
    }

// Owner
    public void setOwner(String newOwner) {
        Owner = newOwner;
        if (FMLCommonHandler.instance().getEffectiveSide().isServer()) updateClients();
    }

// EngineerList
    public void setEngineerList(String newList) {
        EngineerList = newList;
        if (FMLCommonHandler.instance().getEffectiveSide().isServer()) updateClients();
    }

// -------------------------------------------------------  Control
    public boolean isActive() {
        return Active;
    }

// Client
    public String getClientOwner() {
        return Owner;
    }

    public String getClientUserList() {
        return ClientUsers;
    }

    public String getClientEngineerList() {
        return EngineerList;
    }

    /**
     * True while the client is still waiting for data, including the initial -1 state. It becomes
     * false only after setClientData sets nextUpdate to 0.
     */
    public Boolean getUpdateMode() {
        return nextUpdate != 0;
    }

    public int getClientEnergy() {
        return -2;
    }

// Control
    public Boolean isUserAllowed(String user) {
        boolean r = false;
        if (!EngineerList.isEmpty()) {
            String[] l = EngineerList.split(",");
            for (int i = 0; i < l.length && !r; i++) if (l[i].equals(user)) r = true;
        }
        return r;
    }

    public Boolean useTool() {
        return true;
    }

    public void sendUpdateRequestToServer() {
        if (FMLCommonHandler.instance().getEffectiveSide().isClient()) {
            // Re-arms the timer to five ticks ahead. The tick calls this again each time the timer
            // passes, until setClientData sets nextUpdate to 0.
            if (SelfCoords.isValid()) resetClientUpdateRequestCounter();
            else logLine("updateClient: self coordinates are invalid!");
        }
    }

    public void sendUpdateToServer(String newOwner, Boolean newActive, String newEngineerList, String newUserList) {
        if (FMLCommonHandler.instance().getEffectiveSide().isClient()) {
            if (SelfCoords.isValid()) resetClientUpdateRequestCounter();
            else logLine("updateClient: self coordinates are invalid!");
        }
    }

    public void setClientData(boolean newActive, String newUserList, int newEnergyAmount) {
        if (FMLCommonHandler.instance().getEffectiveSide().isClient()) {
            Active = newActive;
            ClientUsers = newUserList;
            nextUpdate = 0;
        }
    }

    protected void setMeta() {
        if (FMLCommonHandler.instance().getEffectiveSide().isServer()) {
            // Metadata is 0 when off and 11 when on. Flag 2 is passed to the world call.
            int m = 0;
            if (Active) m = 11;
            field_145850_b.func_72921_c(field_145851_c,field_145848_d,field_145849_e,m,2);
        }
    }


    /**
     * The player may be null, which turns the shipyard off without chat output. Clients are
     * updated only when the state actually changes.
     */
    public void turnOff(EntityPlayerMP p) {
        if (Active) {
            Active = false;
            setMeta();
            if (p != null) NVLCommonFunctions.addChatMessage(p, EnumChatFormatting.GREEN + "Shipyard successfully turned OFF");
            updateClients();
        }
        else if (p != null) NVLCommonFunctions.addChatMessage(p, EnumChatFormatting.AQUA +"Shipyard is already OFF");
    }

    public void turnOn(EntityPlayerMP p) {
        // The range scan runs before the state check, so a shipyard that is already on still pays
        // for the full scan.
        if (!scanForOtherShipyard()) {
            if (!Active) {
                Active = true;
                setMeta();
                NVLCommonFunctions.addChatMessage(p, EnumChatFormatting.GREEN + "Shipyard successfully turned ON");
                updateClients();
            } else NVLCommonFunctions.addChatMessage(p, EnumChatFormatting.AQUA + "Shipyard is already ON");
        }
        else NVLCommonFunctions.addChatMessage(p, EnumChatFormatting.RED + "Another active Shipyard found in range.\n" + EnumChatFormatting.RED + "Cannot activate!");
    }

    /**
     * Scans x and z from -100 to 99 around this block, and y within 100 of it clamped to 0..255.
     * That is up to 200*200*200 = 8,000,000 lookups. It stops at the first other active shipyard.
     */
    protected boolean scanForOtherShipyard() {
        boolean r = false;
        TileEntity e = null;
        for (int x = -100; x < 100 && !r; x++) {
            for (int z = -100; z < 100 && !r; z++) {
                // The y bounds depend only on this block's y, yet they are recomputed for every
                // x/z column.
                int miny = field_145848_d-100;
                if (miny < 0) miny = 0;
                int maxy = field_145848_d+100;
                if (maxy > 255) maxy = 256;
                for (int y = miny; y < maxy && !r; y++) {
                    e = field_145850_b.func_147438_o(field_145851_c+x,y,field_145849_e+z);
                    if (e != null && e != this && e instanceof NVLEntityShipyard) {
                        r = ((NVLEntityShipyard)e).isActive();
                    }
                }
            }
        }
        return r;
    }

    /**
     * Joins the server's returned name array into one comma-separated string, in the same format
     * as the engineer list.
     */
    protected String getUsers() {
        String[] Names = FMLCommonHandler.instance().getMinecraftServerInstance().func_71213_z();
        return StringUtils.join(Names,',');
    }

    public void updateClients() {
        if (FMLCommonHandler.instance().getEffectiveSide().isServer()) {
            if (SelfCoords.isValid()) {
            } else logLine("updateClients: self coordinates are invalid!");
        }
    }
    public void updateClient(EntityPlayerMP p) {
        if (FMLCommonHandler.instance().getEffectiveSide().isServer()) {
            if (SelfCoords.isValid()) {
            } else logLine("updateClient: self coordinates are invalid!");
        }
    }

// IO
    @Override
    public void func_145839_a(NBTTagCompound tag) {
        // Reads the same three keys that the write method below stores. Keeping the names
        // identical lets saved worlds reload.
        super.func_145839_a(tag);
        Owner = tag.func_74779_i("owner");
        EngineerList = tag.func_74779_i("eng");
        Active = tag.func_74767_n("act");
    }

    @Override
    public void func_145841_b(NBTTagCompound tag) {
        super.func_145841_b(tag);
        tag.func_74778_a("owner", Owner);
        tag.func_74778_a("eng", EngineerList);
        tag.func_74757_a("act", Active);
    }

    public void resetClientUpdateRequestCounter() {
        // The world time plus five gives the moment when the tick method next re-arms the request.
        nextUpdate = field_145850_b.func_82737_E()+5;
    }

// Tick
    @Override
    public void func_145845_h() {
        // This fires once on the client, when nextUpdate is still -1. It sends this block's
        // position and current metadata in a migration packet, then moves the counter to 0.
        if (FMLCommonHandler.instance().getEffectiveSide().isClient() && nextUpdate == -1) {
            int m = field_145850_b.func_72805_g(field_145851_c,field_145848_d,field_145849_e);
            NVLWarpdriveExtensions.channel.sendToServer(NVLWarpdriveExtensions.NVLPacketHandler.createMigrationPacket(field_145851_c,field_145848_d,field_145849_e,m));
            logLine("Replace request sent...");
            nextUpdate++;
        }
        if (!SelfCoords.isValid()) doFirstConfig();
        // Only a positive counter that has fallen behind world time triggers a retry, so 0
        // (served) and -1 (unsent) are skipped here.
        if (nextUpdate > 0 && nextUpdate < field_145850_b.func_82737_E()) sendUpdateRequestToServer();
}
}
